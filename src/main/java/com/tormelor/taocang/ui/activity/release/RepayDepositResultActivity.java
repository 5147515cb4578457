/*
 * Shows the result screen after a deposit step, with a white title bar and two ways out. The back
 * arrow opens MainActivity through its intent factory, and the continue row opens
 * MineWarehouseActivity. Both paths call finish, so this screen is removed once the user leaves
 * it.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.MineWarehouseActivity;

/**
 * 仓单产品结果页
 */
public class RepayDepositResultActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The back arrow does not simply return to the previous screen. It builds a MainActivity
     * intent by passing 2 to the factory, starts it, and then finishes this activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = MainActivity.getMainActivityIntent(mContext, 2);
            startActivity(intent);
            finish();
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById returns null for
        // header_layout and ll_continue_view until a content view exists.
        setContentView(R.layout.activity_repay_deposit_result);
        initView();
        initData();

    }

    private void initView() {
        View titleBar = findViewById(R.id.header_layout);
        titleBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        TextView tv_title = titleBar.findViewById(R.id.tv_title);
        ImageView iv_back = titleBar.findViewById(R.id.iv_back);
        tv_title.setText(getString(R.string.property_deposit));

        LinearLayout rlContinue =  findViewById(R.id.ll_continue_view);

        iv_back.setOnClickListener(backClickListener);
        // The activity itself handles the continue row through onClick, while the back arrow uses
        // the separate listener field.
        rlContinue.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        // Only the continue row is registered with this listener, so any other view id falls
        // through with no action.
        if (view.getId() == R.id.ll_continue_view) {
            Intent intent=new Intent(mContext, MineWarehouseActivity.class);
            startActivity(intent);
            finish();
        }
    }

    private void initData() {

    }

}
