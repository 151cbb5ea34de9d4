/*
 * Shows one exchange order as a header of order fields and a five-step progress strip above a list
 * of its product lines, and lets the user confirm receipt. init reads the order id and status from
 * the launching Intent, inflates the header, draws a first status from the Intent value and asks
 * ExchangeDetailPresenter for the order. When the presenter calls ChangeOrderDetailData, the
 * header is filled, orderStatus is replaced by the server's value, the status is redrawn and the
 * lines go to the base list, which binds each row through initAdapter. Sign opens a confirm dialog
 * whose confirm button sends the edit request; EditChangeOrderData then returns an OK result and
 * closes the screen.
 */
package com.elvatro.supplier2version.activity.exchangelist;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.supplylist.ConfrimListActivity;
import com.elvatro.supplier2version.base.BaseMvpListActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.ChangeDetail;
import com.elvatro.supplier2version.model.Detail;
import com.elvatro.supplier.utils.GlideUtil;
import com.elvatro.supplier.utils.view.ConfirmDialog;

import java.util.Objects;

@CreatePresenter(presenter = ExchangeDetailPresenter.class)
public class ExchangeDetailActivity extends BaseMvpListActivity<CommonAdapter<Detail>, Detail> implements IExchangeDetail {
    /**
     * Not assigned anywhere in this class, yet RunAction and the confirm listener dereference it,
     * so it must be set before init runs.
     */
    @PresenterVariable
    private ExchangeDetailPresenter presenter;
    /**
     * Inflated in init and added above the list rows; setStatus and ChangeOrderDetailData find
     * their header widgets through it, so it must exist before either of them runs.
     */
    private View headview;
    /**
     * Order id from the Intent extra "id"; it is sent with both presenter requests and passed on
     * to ConfrimListActivity.
     */
    private String id;
    /**
     * Status code "1" to "6" held as a string: it starts as the Intent extra "order_status" and is
     * overwritten by the server's order_status_word. setStatus calls equals on it, so it must be
     * non-null whenever setStatus runs.
     */
    private String orderStatus;

    @Override
    protected int getContentView() {
        return R.layout.activity_exchange_detail_v2;
    }

    @Override
    public void init() {
        // The status bar is tinted only on API 23 and above; older devices keep the theme's color.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.ruigublack3));
        }
        this.id = getIntent().getStringExtra("id");
        this.orderStatus = getIntent().getStringExtra("order_status");
        // Row layout used for each Detail; the rows' views are filled in initAdapter.
        this.item_layout = R.layout.item_exchangedetail_v2;
        initListView(new LinearLayoutManager(this));
        // The order's lines arrive in a single response, so paging is turned off and the page
        // number passed to RunAction is never used.
        this.mRecyclerView.setLoadMoreEnabled(false);
        // Inflated with a null parent, so the header root is created without parent layout params
        // before it is handed to addHeaderView.
        this.headview = View.inflate(this, R.layout.head_exchangedetail_v2, null);
        this.mRecyclerView.addHeaderView(this.headview);
        // Requests the order before setStatus runs; the reply arrives later through
        // ChangeOrderDetailData, which redraws the status from the server value.
        RunAction(this.page);
        // This first draw uses the Intent's status, so the strip and the sign button show
        // something while the request is still pending.
        setStatus();
        // The title's right-hand text opens ConfrimListActivity for this order, tagged with type
        // "Change".
        this.titleView.getRightTextTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeDetailActivity.this.startActivity(new Intent(ExchangeDetailActivity.this.mContext, ConfrimListActivity.class).putExtra("id", ExchangeDetailActivity.this.id).putExtra("type", "Change"));
            }
        });
        // Captured by the listener below, so every click toggles this same LinearLayout instance.
        LinearLayout layoutClose = (LinearLayout) this.headview.findViewById(R.id.ll_close);
        // Toggles the collapsible header section. If it is hidden, it is shown and the toggle's
        // label switches to the collapse text; otherwise it is hidden and the label goes back to
        // the expand text.
        this.aq.id(this.headview.findViewById(R.id.tv_open)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 8 is View.GONE, 0 is View.VISIBLE
                if (8 == layoutClose.getVisibility()) {
                    layoutClose.setVisibility(0);
                    ExchangeDetailActivity.this.aq.id(ExchangeDetailActivity.this.headview.findViewById(R.id.tv_open)).text("全部收起");
                    return;
                }
                layoutClose.setVisibility(8);
                ExchangeDetailActivity.this.aq.id(ExchangeDetailActivity.this.headview.findViewById(R.id.tv_open)).text("展开全部");
            }
        });
    }

    // Shows the status image, the sign button and the progress marks for the current order status
    private void setStatus() {
        // The first chain sets the status image and the sign button's visibility, and the second
        // chain below sets that visibility again to the same values, so both chains must be kept
        // in step when a status changes. For a status outside "1" to "6" neither chain matches,
        // and the views keep whatever they showed before.
        if (this.orderStatus.equals("1")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_46);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("2")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_46);
            this.aq.id(R.id.id_sign).visible();
        } else if (this.orderStatus.equals("3")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_47);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("4")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_48);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("5")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_49);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("6")) {
            this.aq.id(this.headview.findViewById(R.id.id_order_status)).image(R.mipmap.icon_j_50);
            this.aq.id(R.id.id_sign).gone();
        }
        // Two top icons for the five step labels: reachedIcon for steps already passed and
        // pendingIcon for the rest.
        Drawable reachedIcon = ContextCompat.getDrawable(this.mContext, R.mipmap.icon_7);
        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are first
        // set to its own minimum size; without this the icon would have empty bounds and would not
        // show. requireNonNull throws if the resource cannot be loaded.
        Objects.requireNonNull(reachedIcon).setBounds(0, 0, reachedIcon.getMinimumWidth(), reachedIcon.getMinimumHeight());
        Drawable pendingIcon = ContextCompat.getDrawable(this.mContext, R.mipmap.icon_8);
        Objects.requireNonNull(pendingIcon).setBounds(0, 0, pendingIcon.getMinimumWidth(), pendingIcon.getMinimumHeight());
        // Steps 0 to 4 are labels, and connectors 0 to 3 sit between them. Statuses "1" and "2"
        // mark only step 0 and differ only in whether the sign button shows; from "3" on, status s
        // marks steps 0 to s-2. For example, with "4" labels 0 to 2 turn white with reachedIcon,
        // while labels 3 and 4 get ruigutext12 and pendingIcon.
        if (this.orderStatus.equals("1")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, pendingIcon, null, null);
            // Connector pattern: each connector before the last reached step gets icon_12, the one
            // just after it gets icon_14 and the rest get icon_13. Here step 0 is the last reached
            // step, so connector 0 is icon_14.
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("2")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, pendingIcon, null, null);
            // Same marks as status "1"; only the sign button below differs.
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_14);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_13);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
            // Status "2" is the only status that shows the sign button.
            this.aq.id(R.id.id_sign).visible();
        } else if (this.orderStatus.equals("3")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, pendingIcon, null, null);
            // Steps 0 and 1 are reached, so connector 0 is icon_12 and connector 1, right after
            // step 1, is icon_14.
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_14);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_13);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("4")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, pendingIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, pendingIcon, null, null);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_14);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_13);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("5")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.ruigutext12));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, pendingIcon, null, null);
            // Steps 0 to 3 are reached, so connectors 0 to 2 are icon_12 and connector 3 is
            // icon_14.
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_14);
            this.aq.id(R.id.id_sign).gone();
        } else if (this.orderStatus.equals("6")) {
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setTextColor(ContextCompat.getColor(this.mContext, R.color.white));
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_0)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_1)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_2)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_3)).setCompoundDrawables(null, reachedIcon, null, null);
            ((TextView) this.headview.findViewById(R.id.tv_progressMark_4)).setCompoundDrawables(null, reachedIcon, null, null);
            // All five steps are reached, so every connector is icon_12 and none gets icon_14.
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_0)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_1)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_2)).image(R.mipmap.icon_12);
            this.aq.id(this.headview.findViewById(R.id.iv_progressMark_3)).image(R.mipmap.icon_12);
            this.aq.id(R.id.id_sign).gone();
        }
    }

    /**
     * Ignores page and always fetches the whole order for id.
     */
    @Override
    protected void RunAction(int page) {
        this.presenter.GetChangeOrderDetail(this.user, this.id);
    }

    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        // Binds the Detail at this position in the base class's list to the row's views.
        Detail detail = list.get(position);
        this.aq.id(holder.getView(R.id.id_productName)).text(detail.getProductName());
        this.aq.id(holder.getView(R.id.id_sku)).text(detail.getBianma());
        // Only the exchange quantity gets a text label in front of it; the outstocked and return
        // quantities are shown bare.
        this.aq.id(holder.getView(R.id.id_minunitQuantity)).text("换货数：" + detail.getMinunitQuantity());
        this.aq.id(holder.getView(R.id.id_outstocked_quantity)).text(detail.getOutstocked_quantity());
        this.aq.id(holder.getView(R.id.id_return_num)).text(detail.getReturn_num());
        // Loads the product picture named by the Detail into the row's image view.
        GlideUtil.updateImage(this.mContext, detail.getI_picture(), (ImageView) holder.getView(R.id.iv_image));
    }

    /**
     * Tapping a row does nothing on this screen.
     */
    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder ch, int position) {
    }

    /**
     * Asks for confirmation before marking receipt; nothing is sent unless the dialog's confirm
     * button is pressed.
     */
    public void Sign(View v) {
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.IOSDialog, R.layout.confirm_dialog_v2, "是否确认签收");
        dialog.show();
        // The confirm button is looked up after show(), once the dialog's content view has been
        // created.
        dialog.findViewById(R.id.id_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeDetailActivity.this.presenter.GetEditChangeOrder(ExchangeDetailActivity.this.user, ExchangeDetailActivity.this.id);
                // The dialog closes right after the request is sent, without waiting for the
                // reply; if the request fails, the screen stays open.
                dialog.dismiss();
            }
        });
    }

    /**
     * Called by the presenter with the parsed order. Fills the header fields, replaces orderStatus
     * with the server value before redrawing the status, and finally passes the Detail list to
     * listSuccess.
     */
    @Override
    public void ChangeOrderDetailData(ChangeDetail data) {
        this.aq.id(this.headview.findViewById(R.id.id_order_number)).text(data.getOrder_number());
        this.aq.id(this.headview.findViewById(R.id.id_sponsor_name)).text(data.getSponsor_name());
        this.aq.id(this.headview.findViewById(R.id.id_dealer_name)).text(data.getDealer_name());
        this.aq.id(this.headview.findViewById(R.id.id_order_time)).text(data.getOrder_time());
        this.aq.id(this.headview.findViewById(R.id.id_modifiedOn)).text(data.getModifiedOn());
        this.aq.id(this.headview.findViewById(R.id.id_return_time)).text(data.getReturn_time());
        this.aq.id(this.headview.findViewById(R.id.id_return_reason)).text(data.getReturn_reason());
        this.aq.id(this.headview.findViewById(R.id.id_consign_location)).text(data.getConsign_location());
        this.aq.id(this.headview.findViewById(R.id.id_count)).text(data.getCount());
        this.aq.id(this.headview.findViewById(R.id.id_changes_num)).text(data.getChanges_num());
        this.aq.id(this.headview.findViewById(R.id.id_resnum)).text(data.getResnum());
        // Looked up by id rather than through headview, and shows the historical count inside
        // parentheses after a fixed prefix; a count of 3 gives "(已发3)".
        this.aq.id(R.id.id_delivery_count).text("(已发" + data.getHistorical() + ")");
        // Must come before the setStatus call below, which reads this field.
        this.orderStatus = data.getOrder_status_word();
        // The waybill view is written only when a value exists, so an empty or null waybill leaves
        // the layout's own text in place.
        if (!TextUtils.isEmpty(data.getWay_bill())) {
            this.aq.id(this.headview.findViewById(R.id.id_way_bill)).text(data.getWay_bill());
        }
        setStatus();
        listSuccess(data.getDetail());
    }

    /**
     * Called only after the edit request succeeds.
     */
    @Override
    public void EditChangeOrderData() {
        // -1 is Activity.RESULT_OK, so the caller receives an OK result when this screen finishes.
        setResult(-1);
        finish();
    }
}
