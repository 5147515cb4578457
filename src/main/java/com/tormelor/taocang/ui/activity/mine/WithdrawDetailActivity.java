/*
 * Shows a confirmation screen after a withdrawal request, with a short progress list and a link to
 * the bill detail screen. initData builds the list locally from two fixed entries instead of
 * loading it from a request. Only the first entry has a timestamp, taken from the device clock
 * when the screen opens.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.WithdrawInfoAdapter;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.data.bean.WithdrawInfoBean;
import com.tormelor.taocang.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailActivity extends BaseActivity {

    @BindView(R.id.rv_withdraw)
    RecyclerView rvWithdraw;
    @BindView(R.id.tv_go_to_check_bill_schedule)
    TextView tvGoToCheckBillSchedule;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        View inTitleBar = findViewById(R.id.rl_bar_tao);
        inTitleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tvTitleName = (TextView) inTitleBar.findViewById(R.id.tv_title_name);
        tvTitleName.setText(getString(R.string.withdraw_schedule));
    }

    private void initData() {

        List<WithdrawInfoBean> withdrawInfoBeans = new ArrayList<>();
        // The timestamp records when this screen is created, not when the request was accepted, so
        // a recreated activity shows a new time.
        String dateTime = DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        withdrawInfoBeans.add(new WithdrawInfoBean("提现申请已提交，等待工作人员处理", "预计 3 个工作日到账", dateTime));
        // The second entry has empty detail and time strings, so the adapter receives blanks for
        // those cells.
        withdrawInfoBeans.add(new WithdrawInfoBean("提现申请中", "", ""));

        // The list is vertical and not reversed, so the first entry is at the top.
        rvWithdraw.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        WithdrawInfoAdapter withdrawInfoAdapter = new WithdrawInfoAdapter(mContext, R.layout.item_withdraw_schedule_info, withdrawInfoBeans);
        rvWithdraw.setAdapter(withdrawInfoAdapter);
    }

    @OnClick(R.id.tv_go_to_check_bill_schedule)
    public void onViewClicked() {
        // Starts the bill detail screen without finishing this one, so back returns here.
        startActivity(new Intent(mContext, BillDetailActivity.class));
    }
}
