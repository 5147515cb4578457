/*
 * Refund detail screen with a white title bar showing the refund detail title. Tapping the
 * back-to-warehouse view, which the generated binding wires up, opens MinePurseActivity and closes
 * this screen.
 */
package com.tormelor.taocang.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;

public class RefundDetailActivity extends BaseActivity {
    LinearLayout llBackToWarehouse;

    private void initView(){
        View titleView = findViewById(R.id.rl_title);
        titleView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        final TextView titleTextView = titleView.findViewById(R.id.tv_title);
        titleTextView.setText(getString(R.string.refund_detail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void onViewClicked() {
        Intent intent = new Intent(mContext,MinePurseActivity.class);
        startActivity(intent);
        // Finishing after starting the purse screen removes this screen from the back stack, so
        // pressing back from the purse screen does not return here.
        finish();
    }
}
