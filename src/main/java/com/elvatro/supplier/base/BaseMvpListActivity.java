/*
 * Base activity for a paged, pull-to-refresh list. initListView binds an HRecyclerView to a
 * CommonAdapter over the shared list. Refresh and scroll-to-end ask the subclass's RunAction for a
 * page number, and the BaseMvpListView callbacks append results and set the load-more footer.
 * initListView must run before any refresh, load-more or result callback, since they all use
 * mRecyclerView, TbaseAdapter and mLoadMoreFooterView.
 */
package com.elvatro.supplier.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.anims.adapters.ScaleInAnimationAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.utils.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public abstract  class BaseMvpListActivity<T extends CommonAdapter, K> extends BaseMvpActivity implements
        OnLoadMoreListener, OnRefreshListener, BaseMvpListView<K> {
    protected T TbaseAdapter;
    protected HRecyclerView mRecyclerView;
    protected LoadMoreFooterView mLoadMoreFooterView;
    /**
     * Current page, starting at 1; onRefresh resets it to 1 and onLoadMore increments it before
     * each request.
     */
    protected int page = 1;
    /**
     * Row count of the most recently received page, which listSuccess compares against 10.
     */
    protected int pageSize = 0;
    protected int item_layout;
    protected List<K> list = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * item_layout must be set before this runs, because it is passed to the adapter here. The
     * layout must contain R.id.recyclerview as an HRecyclerView. The cast to T is unchecked, so
     * the stored adapter is the anonymous CommonAdapter built below.
     */
    protected void initListView(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView = (HRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        TbaseAdapter = (T) new CommonAdapter<K>(this, item_layout, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                initAdapter(holder, position);
            }
        };
        // The RecyclerView gets the 500 ms scale-in wrapper, while data changes still go through
        // TbaseAdapter.
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(TbaseAdapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        mRecyclerView.setAdapter(scaleInAnimationAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        TbaseAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewholder, int position) {
                ItemClicked( view,viewholder,  position);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clearing the same list instance the adapter holds shows an empty list at once, before
        // page 1 is requested.
        if (list == null) {
            list = new ArrayList<K>();
        } else {
            list.clear();
        }
        mRecyclerView.setRefreshing(false);
        page = 1;
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        RunAction(page);
    }

    @Override
    public void onLoadMore() {
        // A request goes out only when the footer allows it; page is bumped first, so after page 1
        // the subclass is asked for page 2.
        if (mLoadMoreFooterView.canLoadMore()) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page++;
            RunAction(page);
        }
    }

    @Override
    public void listSuccess(List<K> lists) {
        // Rows are appended, not replaced. For example, 7 rows set pageSize to 7, below 10, so the
        // footer ends at THE_END, while exactly 10 rows leave it GONE.
        pageSize = lists.size();
        mRecyclerView.setRefreshing(false);
        list.addAll(lists);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // a page shorter than the page size means there is nothing more to load
        if(pageSize<Integer.parseInt("10")){
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
        }
    }
    @Override
    public void listNoMore() {
        mRecyclerView.setRefreshing(false);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void listError() {
        mRecyclerView.setRefreshing(false);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    /**
     * The subclass fetches the given page, counted from 1; listSuccess, listNoMore or listError
     * handle the outcome.
     */
    protected abstract void RunAction(int page);

    protected abstract void initAdapter(BaseViewHolder holder, int position);

    public abstract void ItemClicked(View view,RecyclerView.ViewHolder viewholder, int position);


}
