/*
 * Shows the operation log for one record as a single list with no paging. The record is identified
 * by the "SmiId" intent extra. init sets the title, row layout and divider, turns load-more off
 * and triggers RunAction, which asks RemarkLogListPresenter for the whole log. Results come back
 * through the base list callbacks, and initAdapter binds each entry's content, remark, creation
 * time and operator name.
 */
package com.elvatro.supplier2version.activity.sample;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Remarklog;

@CreatePresenter(presenter = RemarkLogListPresenter.class)
public class RemarkLogListActivity extends BaseMvpListActivity<CommonAdapter<Remarklog>,Remarklog> {
    @PresenterVariable
    private RemarkLogListPresenter remarkLogListPresenter;
    private String smiId;
    @Override
    protected int getContentView() {
        return R.layout.listview_v2;
    }

    @Override
    public void init() {
        initMenu("操作日志","");
        // getStringExtra returns null when the extra is absent, and that null is then sent as
        // smi_id.
        smiId=getIntent().getStringExtra("SmiId");
        item_layout=R.layout.log_item_v2;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL));
        // Load-more is disabled because the request carries no page number, so one call fetches
        // the whole log.
        mRecyclerView.setLoadMoreEnabled(false);
        RunAction(page);

    }

    @Override
    protected void RunAction(int pageNum) {
        // pageNum is not used, so every call asks for the same full log.
        remarkLogListPresenter.RemarkLogList(user,smiId);

    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // The guard skips binding when the list is null or empty.
        if (list!=null&&list.size()>0) {
            Remarklog remarklog = list.get(position);
            holder.setText(R.id.text1,remarklog.getContent());
            holder.setText(R.id.text2,remarklog.getRemark());
            holder.setText(R.id.create_time,remarklog.getCreated());
            holder.setText(R.id.true_name, remarklog.getMname_true());
        }

    }
}
