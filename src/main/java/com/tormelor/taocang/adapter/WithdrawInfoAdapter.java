/*
 * Draws withdrawal progress rows as a vertical timeline whose first row is highlighted. Each row
 * shows a status, an optional hint and an optional date, and the markers and connecting line
 * depend on the row's position and the list size.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelor.taocang.R;
import com.tormelor.taocang.data.bean.WithdrawInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Name: WithdrawInfoAdapter
 * @Describe: 提现账单流水明细适配器
 */
public class WithdrawInfoAdapter extends BaseQuickAdapter<WithdrawInfoBean, BaseViewHolder> {

    private Context context;
    private List<WithdrawInfoBean> items;

    public WithdrawInfoAdapter(Context context, int layoutResId, @Nullable List<WithdrawInfoBean> data) {
        // A null list is replaced before the super call, and the assignment to data lets items
        // below hold the same list the base adapter uses.
        super(layoutResId, data = (data == null ? new ArrayList<WithdrawInfoBean>() : data));
        this.context = context;
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawInfoBean item) {
        // Row 0 uses the running colour for its status text, and every other row uses the gray
        // one.
        int time_color = context.getResources().getColor(helper.getLayoutPosition() == 0 ?
                R.color.color_withdraw_running : R.color.color_withdraw_info_gray);
        // With 3 items, row 0 shows the dot and a line, row 1 the oval and a line, and row 2 the
        // oval without a line; a single item shows neither marker and no line.
        helper.setGone(R.id.iv_dot, helper.getLayoutPosition() == 0 && items.size() > 1);
        helper.setGone(R.id.iv_oval, helper.getLayoutPosition() != 0 && items.size() > 1);
        helper.setGone(R.id.view_line, helper.getLayoutPosition() != items.size() - 1);
        // setGone shows the view when the condition is true, so the hint and date views appear
        // only when their text is non-empty.
        helper.setGone(R.id.tv_info, !TextUtils.isEmpty(item.getBillHint()));
        helper.setGone(R.id.tv_time, !TextUtils.isEmpty(item.getDate()));
        helper.setTextColor(R.id.tv_type, time_color);
        helper.setText(R.id.tv_type, item.getBillStatus());
        helper.setText(R.id.tv_info, item.getBillHint());
        helper.setText(R.id.tv_time, item.getDate());
    }
}
