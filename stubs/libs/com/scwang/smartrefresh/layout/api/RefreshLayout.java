// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): the RefreshLayout interface.
// Members carry the short names the app calls them by.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as its listeners see it.
 */
public interface RefreshLayout {

    /** Ends a load-more that is running (finishLoadMore). */
    void a();

    /** Ends a refresh that is running (finishRefresh). */
    void b();
}
