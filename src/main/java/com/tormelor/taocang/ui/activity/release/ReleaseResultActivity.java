/*
 * Shows the screen after a release and offers two ways out. The back arrow starts MainActivity
 * through its getMainActivityIntent helper with 2, and the my-order view starts
 * MineWarehouseActivity. Both then finish this activity, so returning from the next screen does
 * not land here again.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.ui.activity.home.MainActivity;
import com.tormelor.taocang.ui.activity.mine.MineWarehouseActivity;

public class ReleaseResultActivity extends BaseActivity implements View.OnClickListener {

    private void initData() {
        // The title is found inside the title_bar view, so the layout must contain tv_title within
        // it.
        TextView tvTitle = findViewById(R.id.title_bar).findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.release_result));
    }

    private void initView() {
        // iv_back is also looked up inside title_bar, while tv_my_order is looked up on the whole
        // content.
        ImageView ivBack = findViewById(R.id.title_bar).findViewById(R.id.iv_back);
        TextView tvMore = findViewById(R.id.tv_my_order);
        tvMore.setOnClickListener(this);
        // backClickListener is a field initializer, so it already exists when onCreate calls
        // initView.
        ivBack.setOnClickListener(backClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_success);
        initView();
        initData();
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = MainActivity.getMainActivityIntent(mContext, 2);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void onClick(View v) {
        // Only tv_my_order is registered with this listener; any other id falls to the default
        // branch and does nothing.
        switch (v.getId()) {
            case R.id.tv_my_order:
                Intent intent = new Intent(mContext, MineWarehouseActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;

        }
    }
}
