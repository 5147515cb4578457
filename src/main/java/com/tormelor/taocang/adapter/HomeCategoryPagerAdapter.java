/*
 * Pages through a fixed list of ready-made views. instantiateItem adds the view at a position to
 * the pager and returns that same view as the page key. isViewFromObject compares by identity, and
 * destroyItem removes the view again.
 */
package com.tormelor.taocang.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeCategoryPagerAdapter extends PagerAdapter {

    private List<View> views;

    public HomeCategoryPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks for a view.
        return views != null ? views.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
