/*
 * Turns pull-to-refresh and load-more on an HRecyclerView into RunAction(page) calls, with the
 * fragment itself as both listener. The subclass's request answers through the BaseMvpListView
 * callbacks, which append rows to the shared list field and move the footer between GONE, LOADING
 * and THE_END. page is the only paging state: refresh sets it to 1 and each load-more the footer
 * allows adds 1.
 */
package com.elvatro.supplier2version.base;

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
 * Fragment version of the paged list base. Subclasses set item_layout before initListView and
 * report each page through listSuccess, listNoMore or listError.
 */
public abstract  class BaseMvpListFragment<T extends CommonAdapter, K> extends BaseMvpFragment implements
        OnLoadMoreListener, OnRefreshListener, BaseMvpListView<K> {
    /**
     * Null until initListView runs, so onRefresh and listSuccess need that call to have happened
     * first.
     */
    protected T TbaseAdapter;
    protected HRecyclerView mRecyclerView;
    protected LoadMoreFooterView mLoadMoreFooterView;
    /**
     * The 1-based page last requested.
     */
    protected int page = 1;
    protected int pageSize = 0;
    /**
     * Read only when initListView builds the adapter; changing it afterwards has no effect on the
     * rows.
     */
    protected int item_layout;
    /**
     * The same instance is held by the adapter: rows are appended here and the adapter is pointed
     * back at this list after each change.
     */
    protected List<K> list = new ArrayList<>();

    protected void initListView(RecyclerView.LayoutManager layoutManager) {
        // Needs the fragment's view to contain the recyclerview id, and the cast requires that
        // view to be an HRecyclerView.
        mRecyclerView = (HRecyclerView) findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built from the hosting activity, so call this only while the fragment is
        // attached.
        TbaseAdapter = (T) new CommonAdapter<K>(getActivity(), item_layout, list) {
            @Override
            public void convert(BaseViewHolder holder, int position) {
                initAdapter(holder, position);
            }
        };
        ScaleInAnimationAdapter scaleInAnimationAdapter = new ScaleInAnimationAdapter(TbaseAdapter);
        scaleInAnimationAdapter.setFirstOnly(true);
        scaleInAnimationAdapter.setDuration(500);
        mRecyclerView.setAdapter(scaleInAnimationAdapter);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setOnLoadMoreListener(this);
        // This footer's status decides whether onLoadMore may request another page.
        mLoadMoreFooterView = (LoadMoreFooterView) mRecyclerView.getLoadMoreFooterView();
        TbaseAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewholder, int position) {
                // Every item click is forwarded to the subclass with the adapter's position.
                ItemClicked( view,viewholder,  position);
            }
        });
    }

    @Override
    public void onRefresh() {
        // list is null only if a subclass replaced it; a fresh list is then created and handed to
        // the adapter below.
        if (list == null) {
            list = new ArrayList<K>();
        } else {
            // Clearing in place keeps the list that the adapter holds.
            list.clear();
        }
        // The pull indicator is dismissed at once, not when the new page arrives.
        mRecyclerView.setRefreshing(false);
        page = 1;
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        // Page 1 is requested after the view is emptied, so the new rows are not mixed with the
        // old ones.
        RunAction(page);
    }

    @Override
    public void onLoadMore() {
        // Paging stops once the footer is LOADING or THE_END.
        if (mLoadMoreFooterView.canLoadMore()) {
            mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // Example: once page 1 has loaded, the first allowed load-more requests page 2 and the
            // next one page 3.
            page++;
            RunAction(page);
        }
    }

    @Override
    public void listSuccess(List<K> lists) {
        pageSize = lists.size();
        mRecyclerView.setRefreshing(false);
        // Pages are appended, so a refresh must clear the list first.
        list.addAll(lists);
        TbaseAdapter.setList(list);
        TbaseAdapter.notifyDataSetChanged();
        // The footer is always hidden here, so paging only stops when the subclass calls
        // listNoMore or listError.
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
    }

    @Override
    public void listNoMore() {
        // THE_END makes canLoadMore refuse until a later listSuccess sets the footer back to GONE.
        mRecyclerView.setRefreshing(false);
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    @Override
    public void listError() {
        // An error ends paging the same way; the next listSuccess, for example after a refresh,
        // enables it again.
        mLoadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
    }

    /**
     * Called with 1 on refresh and with the raised page on load-more.
     */
    protected abstract void RunAction(int page);

    /**
     * Called by the adapter for each shown row; position indexes list.
     */
    protected abstract void initAdapter(BaseViewHolder holder, int position);

    public abstract void ItemClicked(View view, RecyclerView.ViewHolder viewholder, int position);


}
