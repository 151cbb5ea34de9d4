/*
 * Holds a load-more status and shows one of two child views for it: the loading view for LOADING,
 * the end view for THE_END, and neither for GONE. canLoadMore is true only for GONE, that is, only
 * while neither child is showing.
 */
package com.elvatro.supplier.utils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elvatro.supplier.R;

/**
 * Load-more footer of an HRecyclerView list, inflated from the layout named by the list's
 * loadMoreFooterLayout attribute. The status drives what it shows and whether another page may be
 * requested: only GONE allows one.
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING, THE_END
    }

    private Status mStatus = Status.GONE;
    private View mLoadingView;
    private View mTheEndView;

    public LoadMoreFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The two children are found here, after inflation, and the status stored so far (GONE at
        // first) is applied to them. setStatus uses both children, so it needs this step to have
        // run first.
        mLoadingView = findViewById(R.id.lvr_footer_loading);
        mTheEndView = findViewById(R.id.lvr_footer_end);
        setStatus(mStatus);
    }

    public void setStatus(Status status) {
        mStatus = status;
        mLoadingView.setVisibility(status == Status.LOADING ? View.VISIBLE : View.GONE);
        mTheEndView.setVisibility(status == Status.THE_END ? View.VISIBLE : View.GONE);
    }

    /** True when no page is loading and the end has not been reached. */
    public boolean canLoadMore() {
        return mStatus == Status.GONE;
    }
}
