package com.EvvaVan.SalmanKhan.CustomClass.PinHeader;

/**
 * Told of every scroll of a PinnedHeaderListView whose SectionedAdapter is its scroll listener, so
 * a screen can load the next page when the end of the list shows.
 */
public interface PinnedHeaderScrollListener {
    void onListScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
