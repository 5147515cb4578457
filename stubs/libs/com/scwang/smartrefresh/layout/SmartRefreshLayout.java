// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the SmartRefreshLayout view.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top starts a refresh;
 * pulling up while it is at its end starts a load-more (when enabled and the listener takes
 * load-more). Each runs until finishRefresh() / finishLoadMore() ends it. While pulled, the child follows the finger at
 * half its distance.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener listener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    /**
     * One field holds both kinds of listener. The library keeps its refresh and load-more
     * listeners apart, but here a later setOnRefreshListener drops the load-more one and so turns
     * load-more off.
     */
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View content = content();
        return content != null && !refreshing && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        View content = content();
        return content != null && !loadingMore && enableLoadMore
                && listener instanceof OnRefreshLoadMoreListener && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (content != null && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The child snaps straight back on release. The library instead keeps it pulled
                // open over a header while refreshing, until finishRefresh; this stub draws no
                // header or footer at all.
                if (content != null) {
                    content.setTranslationY(0);
                }
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    if (dy / 2 >= triggerDistance && canPullDown()) {
                        refreshing = true;
                        listener.onRefresh(this);
                    } else if (-dy / 2 >= triggerDistance && canPullUp()) {
                        loadingMore = true;
                        ((OnRefreshLoadMoreListener) listener).onLoadMore(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
