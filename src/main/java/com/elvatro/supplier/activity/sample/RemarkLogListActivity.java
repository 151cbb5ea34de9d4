/*
 * Shows the operation log for one record, whose id comes from the intent extra "SmiId". The list
 * is fetched in a single request through RemarkLogListPresenter, and load-more is switched off.
 * Each row is filled from one Remarklog: its content, remark, creation time and the operator's
 * true name.
 */
package com.elvatro.supplier.activity.sample;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.RecycleViewDivider;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.Remarklog;

@CreatePresenter(presenter = RemarkLogListPresenter.class)
public class RemarkLogListActivity extends BaseMvpListActivity<CommonAdapter<Remarklog>, Remarklog> {

    private String smiId;

    @PresenterVariable
    private RemarkLogListPresenter remarkLogListPresenter;

    @Override
    public void init() {
        initMenu("操作日志", "");

        // If the extra is absent this stays null and is still sent to the presenter as the smi_id
        // parameter.
        smiId = this.getIntent().getStringExtra("SmiId");

        item_layout = R.layout.log_item;
        initListView(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,0));
        // Load-more is disabled because RunAction ignores the page number, so every request
        // returns the whole log at once.
        mRecyclerView.setLoadMoreEnabled(false);
        // The first fetch is started directly from init rather than waiting for a user refresh.
        RunAction(page);
    }

    @Override
    protected int getContentView() {
        return R.layout.listview;
    }

    @Override
    protected void RunAction(int page) {
        // The page argument is not forwarded; each call asks for the full log of smiId.
        remarkLogListPresenter.RemarkLogList(this.user,smiId);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Rows are filled only when the list holds data, so an empty or null list leaves the row
        // views untouched.
        if (list != null && list.size() > 0){
            Remarklog model = list.get(position);
            holder.setText(R.id.text1,model.getContent());
            holder.setText(R.id.text2,model.getRemark());
            holder.setText(R.id.create_time,model.getCreated());
            holder.setText(R.id.true_name,model.getMname_true());
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder vh, int position) {

    }
}
