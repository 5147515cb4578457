/*
 * Renders a parcel's tracking steps as a timeline using BaseQuickAdapter. convert is called once
 * per row. It uses the row's layout position and the total trace count to choose which dot and
 * connecting line to show and which text color to use.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.CheckLogisticsCallback;

import java.util.ArrayList;
import java.util.List;

public class LogisticsTraceAdapter extends BaseQuickAdapter<CheckLogisticsCallback.DataBean.TrackingBean.TracesBean, BaseViewHolder> {

    private Context context;
    private List<CheckLogisticsCallback.DataBean.TrackingBean.TracesBean> traces;

    public LogisticsTraceAdapter(Context context, int layoutResId,@Nullable List<CheckLogisticsCallback.DataBean.TrackingBean.TracesBean> data) {
        // A null list is replaced by a fresh empty one. The same list goes to the superclass and
        // to traces, so traces.size() matches the adapter's data.
        super(layoutResId, data = (data == null ? new ArrayList<CheckLogisticsCallback.DataBean.TrackingBean.TracesBean>() : data));
        this.context = context;
        this.traces = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckLogisticsCallback.DataBean.TrackingBean.TracesBean item) {
        // 设置文字颜色
        int color = context.getResources().getColor(helper.getLayoutPosition() == 0 ? R.color.textBlack : R.color.grayText);
        // With three traces, row 0 shows stepDot, rows 1 and 2 show unStepDot, and only row 2
        // hides lineRight. A single trace shows neither dot and no line.
        helper.setGone(R.id.stepDot, helper.getLayoutPosition() == 0 && traces.size() > 1);
        helper.setGone(R.id.unStepDot, helper.getLayoutPosition() != 0 && traces.size() > 1);
        helper.setGone(R.id.lineRight, helper.getLayoutPosition() != traces.size() - 1);

        // 展示时间
        helper.setGone(R.id.tvTime, !TextUtils.isEmpty(item.getAcceptTime()));
        helper.setTextColor(R.id.tvContent, color);
        helper.setTextColor(R.id.tvTime, color);

        helper.setText(R.id.tvContent, item.getAcceptStation());
        helper.setText(R.id.tvTime, item.getAcceptTime());
    }
}
