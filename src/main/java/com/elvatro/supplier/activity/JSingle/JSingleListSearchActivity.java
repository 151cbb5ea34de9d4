/*
 * Searches pre-settlement records by keyword with no date range. The keyword is captured when the
 * keyboard's search action fires, then onRefresh reloads, and RunAction passes empty start and end
 * times plus the keyword to JSinglePresenter.GetPreSettle. Rows are bound the same way as in the
 * date-range list, and the title's right text opens the prepayment rules screen.
 */
package com.elvatro.supplier.activity.JSingle;

import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.JSingle;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.MyTool;

@CreatePresenter(presenter = JSinglePresenter.class)

public class JSingleListSearchActivity extends BaseMvpListActivity<CommonAdapter<JSingle>, JSingle> {

    @PresenterVariable
    private JSinglePresenter jSinglePresenter;
    /**
     * Empty until the first search, so the first load in init is sent with an empty keyword and
     * empty dates.
     */
    private String keyWord = "";

    @Override
    public void init() {
        RunAction(page);
        titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(PrepaymentRulesActivity.class);//查看预结规则
            }
        });
        // Keeps the soft keyboard showing so a keyword can be typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);//始终显示键盘
        item_layout = R.layout.item_j_single;
        initListView(new LinearLayoutManager(JSingleListSearchActivity.this));
        aq.id(R.id.id_search_edt).getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and other actions are ignored; returning false
                // leaves the event unconsumed so the system's default handling can also run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyWord = aq.id(R.id.id_search_edt).getText().toString();
                    // Hides the keyboard before the reload so the results are not covered.
                    MyTool.hideKeyboard(mContext);
                    onRefresh();
                }
                return false;
            }
        });
    }
    @Override
    protected void RunAction(int i) {
        // Start and end times are always empty strings here, so only the keyword and page change
        // between requests.
        jSinglePresenter.GetPreSettle(i,"","",keyWord);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int pos) {
        aq.id(holder.getView(R.id.tv_date)).text(list.get(pos).getPrepaymentDate()+"预付");
        aq.id(holder.getView(R.id.tv_amount)).text(DecimalUtil.get2double0(list.get(pos).getPrepaymentAmount()));
        aq.id(holder.getView(R.id.tv_prepaidOrderNo)).text(list.get(pos).getPrepaidOrderNo());
        aq.id(holder.getView(R.id.tv_deliveryOrderNo)).text(list.get(pos).getDeliveryOrderNo());
        // Same rule as the date-range list: 1 shows the arrival status label, any other value
        // hides it.
        if(list.get(pos).getHasArrived()==1){
            aq.id(holder.getView(R.id.tv_poStatusName)).visible();
        }else{
            aq.id(holder.getView(R.id.tv_poStatusName)).gone();
        }
    }

    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int pos) {
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_j_single_search;
    }
}
