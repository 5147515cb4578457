/*
 * Pay-result screen with two actions. Returning home opens MainActivity with argument 0, and
 * checking the order opens the buyer order list with 0. Either way, this activity then finishes.
 */
package com.tormelor.taocang.ui.activity.explorer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.MineOrderAsBuyerActivity;

/**
 * Shown after an order is paid. Both exits finish this screen, so back never returns to it.
 */
public class PayResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        // tv_title is searched inside title_layout only, so another view with the same id
        // elsewhere in the layout is not picked up.
        TextView tvTitle = findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.tv_pay_result));
        findViewById(R.id.tv_back_to_home_page).setOnClickListener(this);
        findViewById(R.id.tv_check_order).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back_to_home_page:
                startActivity(MainActivity.getMainActivityIntent(mContext, 0));
                break;
            case R.id.tv_check_order:
                MineOrderAsBuyerActivity.startActivity(mContext, 0);
                break;
            default:
                break;
        }
        // Runs after every branch, default included, so any click delivered here closes the
        // screen.
        finish();
    }
}
