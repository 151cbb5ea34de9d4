// Replacement for the lvr RecyclerView helper's load-more callback, written for this app.
package com.lvr.library.recyclerview;

public interface OnLoadMoreListener {
    void onLoadMore();
}
