/*
 * Pages through a fixed list of ready-made views: a view is added to the container when the pager
 * asks for its page, and the same view is removed when that page is destroyed.
 */
package com.tormelor.taocang.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @Name: ViewPagerAdapter
 * @Describe: 页面适配
 */
public class ViewPagerAdapter extends PagerAdapter {

    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view at this position, the one instantiateItem added for that page.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view itself is the page key, so isViewFromObject can compare by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
