/*
 * Shows one page of category entries from a shared list in an AdapterView, each row with a name
 * and an icon. page and pageSize pick the window: getItem, getItemId and getView each shift the
 * position the view asks for by page * pageSize before they read cateList. Tapping a row posts
 * that category's DataBean on the default EventBus, so whichever subscriber takes that type
 * handles the choice.
 */
package com.tormelor.taocang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormelor.taocang.R;
import com.tormelor.taocang.data.callback.CollectCateCallback;
import com.tormelor.taocang.util.GlideUtils;

import java.util.List;

public class CollectCateAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CollectCateCallback.DataBean> cateList;
    private int page; // 当前页数
    private int pageSize; // 每页几个

    public CollectCateAdapter(Context context, List<CollectCateCallback.DataBean> cateList, int page, int pageSize) {
        this.context = context;
        this.cateList = cateList;
        this.page = page;
        this.pageSize = pageSize;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Full pages report pageSize and the last page reports what is left. Example: with 23
        // items and pageSize 10, page 2 gives 23 <= 30, so 23 - 20 = 3 rows, while page 0 gives
        // 10.
        return cateList.size() <= (page + 1) * pageSize ? cateList.size() - page * pageSize : pageSize;
    }

    @Override
    public Object getItem(int position) {
        return cateList.get(position + page * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + page * pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectCateHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_cate_item, parent, false);
            holder = new CollectCateHolder();
            holder.nameView = convertView.findViewById(R.id.text_cate_name);
            holder.iconView = convertView.findViewById(R.id.image_cate_icon);
            // The holder is stored as the tag so that recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (CollectCateHolder) convertView.getTag();
        }
        // Absolute index into cateList. The click listener is replaced on every bind and captures
        // this value, so a tap posts the entry this view shows now.
        final int index = position + page * pageSize;
        CollectCateCallback.DataBean cate = cateList.get(index);
        holder.nameView.setText(cate.getCateName());
        GlideUtils.loadPhotoWithTransformation(context, cate.getIconUrl(), holder.iconView, 0);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectCateCallback.DataBean cate = cateList.get(index);
                org.greenrobot.eventbus.EventBus.getDefault().post(cate);
            }
        });
        return convertView;
    }

    class CollectCateHolder {
        private TextView nameView;
        private ImageView iconView;
    }
}
