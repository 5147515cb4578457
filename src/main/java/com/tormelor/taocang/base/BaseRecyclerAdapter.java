/*
 * Generic list adapter that holds its items in a list, shows a single placeholder row when the
 * list is empty, and forwards row clicks and long clicks to optional listeners. With no data,
 * getItemCount reports one row and getItemViewType marks it type 3. onCreateViewHolder then
 * inflates the empty layout for that row and onBindViewHolder skips binding it. Otherwise
 * subclasses create holders in getCommonViewHolder, fill them in bindToViewHolder and may choose
 * row types through getCustomItemType.
 */
package com.tormelor.taocang.base;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tormelor.taocang.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<D> extends RecyclerView.Adapter {
    private static final String TAG = "BaseRecyclerAdapter";
    /**
     * Holds the last custom type returned as 1 or 2; it is only written, never read here.
     */
    private int type = 1;
    protected List<D> items = new ArrayList<>();

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;


    public BaseRecyclerAdapter() {
    }

    /**
     * The list is stored as given rather than copied, so later changes the caller makes to it show
     * up in the adapter.
     */
    public BaseRecyclerAdapter(List<D> list) {
        this.items = list;
    }

    /**
     * 获取自定义item的type
     */
    protected int getCustomItemType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 3 is reserved for the placeholder row. Custom types 1 and 2 pass through unchanged;
        // anything else falls back to the default type, so a custom 5, or even 3, becomes 0.
        if (items.size() <= 0) {
            return 3;//无数据默认显示空白页面
        }
        int customType = getCustomItemType(position);
        switch (customType) {
            case 1:
                type = 1;
                return type;
            case 2:
                type = 2;
                return type;
            default:
                return super.getItemViewType(position);

        }

    }

    //    加载更多
    public void loadMore(Collection<D> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * A List argument picks this overload, which ignores a null list; other collections go through
     * the overload above, which has no such check.
     */
    public void loadMore(List<D> list) {
        if (items != null && list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row, the placeholder.
        return items == null || items.size() == 0 ? 1 : items.size();
    }

    /**
     * recyclerView获取列表的方法
     */
    public abstract RecyclerView.ViewHolder getCommonViewHolder(ViewGroup parent);

    /**
     * recyclerView绑定视图
     */
    protected abstract void bindToViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * 设置监听
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //空白页面
        if (getItemViewType(position) == 3) {
            return;
        }

        //展示的内容
        bindToViewHolder(holder, position);

        // The listener and the position are both read at click time, through getLayoutPosition. A
        // listener set after binding therefore still fires, and the reported position matches the
        // current layout.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("BaseRecyclerAdapteryyd", "onClick: ");
                int position = holder.getLayoutPosition();
                if (onItemClickListener != null) {
                    Log.d("BaseRecyclerAdapteryyd", "onClick: onItemClickListener!=null");
                    onItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                Log.d(TAG, "onLongClick: ");
                int position = holder.getLayoutPosition();
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onItemLongClick(holder.itemView, position);
                }
                // Returning true consumes the long press even when no listener is set.
                return true;
            }
        });


    }

    /**
     * recyclerView生成视图  判断是不是默认的空内容视图
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty_base_view, parent, false));
        }
        return getCommonViewHolder(parent);
    }

    public void addData(D da) {
        if (items != null) {
            items.add(da);
            notifyDataSetChanged();
        }
    }

    public void addList(List<D> nodes) {
        if (items != null) {
            // Replaces the contents in place, so the same list object is kept.
            items.clear();
            items.addAll(nodes);
            notifyDataSetChanged();
        }

    }

    public D getItem(int position) {

        return items != null ? items.get(position) : null;
    }

    //空白视图，无数据时显示
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Item回调Listener， 实现点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View itemView, int position);

    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View itemView, int position);
    }

    public List<D> getsData() {
        return items;
    }
}
