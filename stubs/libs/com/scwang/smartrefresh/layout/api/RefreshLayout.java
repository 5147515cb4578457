// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the RefreshLayout interface.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends a load-more that is running. */
    void finishLoadMore();

    /** Ends a refresh that is running. */
    void finishRefresh();
}
