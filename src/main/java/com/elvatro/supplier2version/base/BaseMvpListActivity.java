/*
 * Base activity for paged lists that connects an HRecyclerView, an animated CommonAdapter and the
 * presenter's list callbacks. A subclass sets item_layout and calls initListView with a layout
 * manager, then fetches pages in RunAction. Refresh and load-more both call RunAction with the
 * page number, and listSuccess, listNoMore and listError set the refresh spinner and footer state.
 * The list field is a single shared List that the adapter is pointed at, so each new page is
 * appended to what is already shown.
 */
package com.elvatro.supplier2version.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.anims.adapters.ScaleInAnimationAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.lvr.library.recyclerview.OnLoadMoreListener;
import com.lvr.library.recyclerview.OnRefreshListener;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.utils.view.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 具备列表功能基类,实现列表加载,刷新,加载更多,点击等功能
 *
 */
public abstract class BaseMvpListActivity<T extends CommonAdapter, K> extends BaseMvpActivity implements OnLoadMoreListener, OnRefreshListener, BaseMvpListView<K> {

    protected HRecyclerView mRecyclerView;

    /**
     * Must be set before initListView, because the adapter copies it when it is built.
     */
    protected int item_layout;

    protected T TbaseAdapter;

    protected List<K> list;

    /**
     * 1-based page number; onRefresh resets it to 1 and onLoadMore increments it before calling
     * RunAction.
     */
    protected int page = 1;

    /**
     * Size of the most recent page, used by listSuccess to detect the last page.
     */
    protected int pageSize = 0;

    protected LoadMoreFooterView mLoadMoreFooterView;

    public BaseMvpListActivity() {
        // Created here so the list exists before onCreate and before the adapter is built.
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void initListView(RecyclerView.LayoutManager layout) {
        mRecyclerView = (HRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layout);

        // The anonymous adapter sends each row bind to initAdapter, so subclasses fill rows by
        // position without writing their own adapter class.
        TbaseAdapter = (T) new CommonAdapter<K>(this, item_layout, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                initAdapter(holder, position);
            }
        };
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(TbaseAdapter);
        // Rows scale in over 500 ms, and only the first time each position appears.
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        mRecyclerView.setAdapter(scaleInAnimationAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        TbaseAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ItemClicked(view, holder, position);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Empties the list, redraws it as empty, then asks for page 1; the same list object is
        // kept when it already exists, so the adapter's reference stays valid.
        if (list == null) {
            list = new ArrayList<>();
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
        // Only loads when the footer allows it, which stops repeated requests while a page is
        // loading or after THE_END.
        if (mLoadMoreFooterView.canLoadMore()) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            page += 1;
            RunAction(page);
        }
    }

    @Override
    public void listSuccess(List<K> items) {
        pageSize = items.size();
        mRecyclerView.setRefreshing(false);
        list.addAll(items);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        // A page shorter than 10 items marks the end: 7 items give THE_END, while 10 items leave
        // the footer GONE so another page can be loaded.
        if (pageSize < Integer.parseInt("10")) {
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

    protected abstract void RunAction(int start);

    protected abstract void initAdapter(BaseViewHolder holder, int position);

    public abstract void ItemClicked(View view, RecyclerView.ViewHolder holder, int position);
}
