/*
 * Marks one view in a list as selected, or as the only visible one, by comparing each position
 * with index; an index outside the list clears or hides them all.
 */
package com.tormelor.taocang.util;

import android.view.View;

import java.util.List;

/**
 * 一组菜单中只选中（或只显示）第index个
 */
public final class MenuSelectorUtils {

    private MenuSelectorUtils() {
    }

    public static void setViewSelector(int index, List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(i == index);
        }
    }

    public static void setViewVisiable(int index, List<View> views) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setVisibility(i == index ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
