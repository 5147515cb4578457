/*
 * Shows a group that is still waiting for members, using two serialized objects from the launching
 * intent's extras. onCreate sets the title and then calls initData. initData fills the main buyer
 * and the collection item from whichever object is present. It then wires the join button to open
 * the order screen in "joinGroup" mode, passing the extras along, and to close this screen.
 */
package com.tormelor.taocang.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.data.callback.GetCollectAllGroupListCallback;
import com.tormelor.taocang.data.callback.GetGroupDetailCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.text.DecimalFormat;

/**
 * A group that is still waiting for members: its main buyer and the collection. The join button
 * passes the same extras ("collectDetail", "group_order_main_buyer") on to the order screen.
 */
public class WaitJoinGroupOrderInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_join_group_order_info);
        TextView tvTitle = findViewById(R.id.title_layout).findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.tv_join_group));
        initData();
    }

    private void initData() {
        final Bundle extras = getIntent().getExtras();
        // Without extras nothing is filled and the join button gets no listener, so tapping it
        // does nothing.
        if (extras == null) {
            return;
        }
        GetCollectAllGroupListCallback.DataBean.ListBean mainBuyer =
                (GetCollectAllGroupListCallback.DataBean.ListBean) extras.getSerializable("group_order_main_buyer");
        GetGroupDetailCallback.DataBean collectDetail =
                (GetGroupDetailCallback.DataBean) extras.getSerializable("collectDetail");
        // Each object fills its views only when present, and a missing one leaves those views as
        // the layout set them. The need count is appended to the string resource and followed by
        // 人, so a count of 2 gives that text plus "2人".
        if (mainBuyer != null) {
            GlideUtils.loadPhotoWithTransformation(mContext, mainBuyer.getAvatar(),
                    (ImageView) findViewById(R.id.iv_main_buyer), 0);
            ((TextView) findViewById(R.id.tv_nickname)).setText(mainBuyer.getNickname());
            ((TextView) findViewById(R.id.need_num)).setText(
                    getString(R.string.item_need_people) + mainBuyer.getNeedNum() + "人");
        }
        // The discount price is kept in hundredths and shown with two decimals, so 12345 becomes
        // ￥123.45. The value 5 becomes ￥0.05, because the pattern keeps at least one integer
        // digit.
        if (collectDetail != null) {
            // Only the first file's URL becomes the cover image, and an empty or null list leaves
            // the image view untouched.
            if (collectDetail.getFileList() != null && collectDetail.getFileList().size() > 0) {
                GlideUtils.loadPhotoWithTransformation(mContext, collectDetail.getFileList().get(0).getUrl(),
                        (ImageView) findViewById(R.id.iv_image), 0);
            }
            ((TextView) findViewById(R.id.tv_product_title)).setText(collectDetail.getTitle());
            ((TextView) findViewById(R.id.tv_price)).setText(
                    "￥" + new DecimalFormat("##0.00").format(collectDetail.getDiscountPrice() / 100.0));
        }
        findViewById(R.id.tv_join_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = EnsureTakeGroupOrderActivity.startActivity(mContext, "joinGroup");
                // The whole received bundle, both serialized objects included, goes to the order
                // screen unchanged.
                intent.putExtras(extras);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from the order
                // screen does not return here.
                finish();
            }
        });
    }
}
