// Replacement for the lvr RecyclerView helper's pull-to-refresh callback, written for this app.
package com.lvr.library.recyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
