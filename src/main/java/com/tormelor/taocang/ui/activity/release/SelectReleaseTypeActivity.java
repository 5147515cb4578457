/*
 * Shows the shared category list in a four-column grid. Picking a category opens
 * ReleaseOrderActivity with the saleArea received by this screen and the chosen category id, then
 * closes this screen. initView must run before initData, because initData attaches the adapter to
 * the RecyclerView that initView looks up.
 */
package com.tormelor.taocang.ui.activity.release;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.adapter.CategoryAdapter;
import com.tormelor.taocang.base.BaseActivity;
import com.tormelor.taocang.base.BaseRecyclerAdapter;
import com.tormelor.taocang.common.AppGlobals;
import com.tormelor.taocang.data.callback.CollectCateCallback;

/**
 * 选择发布类别
 */
public class SelectReleaseTypeActivity extends  BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView rvCollectType;
    private CategoryAdapter collectTypeAdapter;
    private static String TAG = SelectReleaseTypeActivity.class.getSimpleName();
    /**
     * Read from the incoming extra "saleArea" and passed on unchanged to the next screen; it is -1
     * when the caller supplied none.
     */
    private int saleArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_category);
        // Plays the slide-up enter animation together with anim_null for the screen underneath.
        overridePendingTransition(R.anim.slide_up_in, R.anim.anim_null);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        saleArea = intent.getIntExtra("saleArea",-1);
        collectTypeAdapter = new CategoryAdapter(mContext);
        // The grid shows whatever AppGlobals.collectCateList holds at this moment; the list is not
        // fetched or refreshed here.
        collectTypeAdapter.addList(AppGlobals.collectCateList);
        rvCollectType.setAdapter(collectTypeAdapter);

        collectTypeAdapter.setOnItemClickListener(this);
    }

    private void initView() {

        rvCollectType = findViewById(R.id.rv_collect_type);
        // A span count of 4 lays the categories out four per row; for example, ten items fill rows
        // of 4, 4 and 2.
        rvCollectType.setLayoutManager(new GridLayoutManager(mContext, 4));
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectReleaseTypeActivity.this.finish();
            }
        });

    }

    /**
     * recyclerview 点击事件
     */
    @Override
    public void onItemClick(View view, int position) {
        // The cast assumes every adapter item is a CollectCateCallback.DataBean, which holds as
        // long as the adapter is filled only from collectCateList.
        CollectCateCallback.DataBean item = (CollectCateCallback.DataBean) collectTypeAdapter.getItem(position);
        Intent intent = new Intent(mContext, ReleaseOrderActivity.class);
        intent.putExtra("saleArea",saleArea);
        intent.putExtra("cateId",item.getId());
        startActivity(intent);
        // Finishing here means pressing back from the order screen skips this picker.
        finish();

    }
}
