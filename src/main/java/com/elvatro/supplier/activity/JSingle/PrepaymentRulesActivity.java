/*
 * Shows a VMI prepayment rule as a header and its settlement SKUs as a paged list. init styles the
 * status bar, sets up the list and asks the presenter for the rule. When the rule arrives,
 * prepaidRuleData stores it, starts the list request and fills the header. Rows are bound in
 * initAdapter, which reads the stored rule for the SKU count in the title, so the rule is
 * requested before any page.
 */
package com.elvatro.supplier.activity.JSingle;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.PrepaidRule;
import com.elvatro.supplier.model.RuleList;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.GlideUtil;

@CreatePresenter(presenter = PrepaymentRulesPresenter.class)
public class PrepaymentRulesActivity extends BaseMvpListActivity<CommonAdapter<RuleList.ContentBean>, RuleList.ContentBean> implements IPrepaymentRules {
    @PresenterVariable
    private PrepaymentRulesPresenter prepaymentRulesPresenter;
    private PrepaidRule prepaidRule;

    @Override
    protected int getContentView() {
        return R.layout.activity_prepayment_rules;
    }

    @Override
    public void init() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; it gives dark status-bar icons so
        // they stay visible on the white bar.
        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            //设置状态栏字体颜色
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The row layout is assigned before the list is initialised, and the empty-state layout is
        // set once the adapter exists.
        item_layout = R.layout.item_prepayment_rules;
        initListView(new LinearLayoutManager(this));
        TbaseAdapter.setEmpty(R.layout.empty_data);
        //2. 开始请求网络
        prepaymentRulesPresenter.GetPrepaidRule();
    }

    /**
     * Rows have no click action.
     */
    @Override
    public void ItemClicked(View view, RecyclerView.ViewHolder holder, int po) {}

    @Override
    protected void RunAction(int Page) {
        prepaymentRulesPresenter.GetPrepaidRuleList(Page);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int positon) {
        //如果为第一条，显示结算个数
        if (positon == 0) {
            aq.id(holder.getView(R.id.tv_title)).visible();
        } else {
            aq.id(holder.getView(R.id.tv_title)).gone();
        }
        //UI
        aq.id(holder.getView(R.id.tv_index)).text(String.valueOf(positon + 1));
        aq.id(holder.getView(R.id.tv_skuName)).text(list.get(positon).getSkuName());
        // Appending "" turns the SKU code into text whatever its type.
        aq.id(holder.getView(R.id.tv_skuCode)).text(list.get(positon).getSkuCode() + "");
        aq.id(holder.getView(R.id.tv_discountRate)).text(DecimalUtil.get2double0(list.get(positon).getDiscountRate()) + "%");
        aq.id(holder.getView(R.id.tv_originalCostPrice)).text("原采购价：¥" + DecimalUtil.get2double0(list.get(positon).getOriginalCostPrice()));
        aq.id(holder.getView(R.id.tv_afterDiscountPrice)).text("VMI价：¥" + DecimalUtil.get2double0(list.get(positon).getAfterDiscountPrice()));
        // The title needs the rule's SKU count; it stays unset until prepaidRuleData has stored
        // the rule.
        if (prepaidRule != null) {
            aq.id(holder.getView(R.id.tv_title)).text("结算SKU（" + prepaidRule.getSkuCount() + "个）");
        }
        //图片
        GlideUtil.updateImage(mContext, list.get(positon).getImgUrl(), (ImageView) holder.getView(R.id.iv_image));
    }


    @Override
    public void prepaidRuleData(PrepaidRule mdata) {
        prepaidRule = mdata;
        //开始请求
        RunAction(page);
        aq.id(R.id.rl_view_top).visible();
        aq.id(R.id.tv_takeEffectDate).text("生效日期：" + mdata.getTakeEffectDate());//生效日期
        aq.id(R.id.tv_arrivalDays).text(mdata.getArrivalDays() + "天");//账期起始
        aq.id(R.id.tv_prepaidRatio).text(mdata.getPrepaidRatio() + "%");//预付比例
        aq.id(R.id.tv_skuCount).text(mdata.getSkuCount() + "个");//需结算SKU
    }




}
