/*
 * Shows a company's wallet transaction history as a paged list, with one swipeable card per wallet
 * above it. init reads the company id, purse type and purchase channel from the Intent and puts a
 * default three-month date range on the presenter. It then asks for the available wallets;
 * onSuccessAvailable builds the wallet cards and then asks for the purse channels, which become
 * radio buttons. Swiping a card, picking a date, choosing a channel or confirming the type filter
 * each ends in onRefresh. RunAction then queries the purse detail for the selected card's purse
 * type, using the shared fields intTape and btCodeId and the presenter's queryStart and queryEnd.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.lvr.library.recyclerview.HRecyclerView;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.contract.WithDrawalDetailsI;
import com.elvatro.supplier.presenter.WalletAvailableBean;
import com.elvatro.supplier.presenter.WalletCorpPurseBean;
import com.elvatro.supplier.presenter.WalletPurseChannelBean;
import com.elvatro.supplier.presenter.WalletTeadeTapeBean;
import com.elvatro.supplier.presenter.WithDrawalDetailsPresenter;
import com.elvatro.supplier.utils.DateUtil;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MyTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@CreatePresenter(presenter = {WithDrawalDetailsPresenter.class})
public class WithDrawalDetailsActivity extends BaseMvpListActivity<CommonAdapter<WalletCorpPurseBean.PagePurseDetailBean.ContentBean>, WalletCorpPurseBean.PagePurseDetailBean.ContentBean> implements WithDrawalDetailsI, ViewPager.OnPageChangeListener {
    // Company id from the Intent's "CorpId" extra (default 0); it is sent with every wallet, purse
    // and fund-flow request.
    private int CorpIdNew;
    private ArrayAdapter<String> adapter;
    private viewpageAdapter adpter;
    private ImageButton back;
    private Date date;
    // Set for each wallet card in onSuccessAvailable (1 for purse type 2, otherwise 2), so it ends
    // up holding the last wallet's value; initAdapter shows a row's fee only when it is 1.
    private int isLianLian;
    // Number of purse channels from onSuccessPurseChannel; the llWithDrawal channel bar needs more
    // than two of them.
    private int isLianNumber;
    private String mon3;
    List<WalletPurseChannelBean> walletPurseBeans;
    // Stays null until onSuccessAvailable runs, and RunAction does nothing while it is null.
    private List<WalletAvailableBean> walletListBean;
    @PresenterVariable
    WithDrawalDetailsPresenter withDrawalDetailsPresenter;
    private List<WalletCorpPurseBean.PagePurseDetailBean.ContentBean> pagePurselBean;
    private int purchaseChannelNew;
    // Purse type of the wallet being shown; it starts from the Intent and is overwritten by
    // RunAction and the first load in onSuccessAvailable.
    private int purseType;
    // Purse type the screen was opened with; unlike purseType it is never reassigned after init.
    private int purseTypeNew;
    private HRecyclerView recyclerview;
    private TextView tvDrawaystatus;
    // Order-number view tapped last; onSuccessFundFlow anchors its popup to it.
    private TextView withNumber;

    private ViewPager viewPager;
    private List<View> list_view;
    // Code of the purse channel the user clicked; 0 until a radio button is clicked.
    private int btCodeId = 0;

    // Becomes 1 after the explicit first detail request in onSuccessAvailable, so that request is
    // made once.
    private int isFirst1 = 0;
    // Comma-terminated list of selected trade-type codes; it is rebuilt each time the filter
    // dialog is confirmed.
    private String intTape = "";
    // Indexes, in click order, of the options checked in the trade-type dialog.
    ArrayList<Integer> MultiChoiceID = new ArrayList<Integer>();
    List<String> items = new ArrayList<>();
    List<String> paths = new ArrayList<>();
    private RecyclerPopupWindowNew recyclerPopupWindow;
    PopupWindow popupWindow;
    private String rootPath= Environment.getExternalStorageDirectory().getAbsolutePath();
    private LinearLayout llWithDrawal;
    // Index of the selected wallet card; RunAction uses index 1 for the second wallet and index 0
    // for every other page.
    private int positionNew;

    // Wires up the views and reads the Intent extras before the first request; the presenter's
    // date fields must be set before any refresh can use them.
    public void init() {
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.elvatroBlue));
        }
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WithDrawalDetailsActivity.this.finish();
            }
        });
        CorpIdNew = getIntent().getIntExtra("CorpId", 0);
        purseTypeNew = getIntent().getIntExtra("purseType", 0);
        purchaseChannelNew = getIntent().getIntExtra("purchaseChannel", 0);
        // purseType and purseTypeNew both come from the same "purseType" extra.
        purseType=getIntent().getIntExtra("purseType", 0);
        tvDrawaystatus = findViewById(R.id.tvDrawaystatus);
        recyclerview = (HRecyclerView) findViewById(R.id.recyclerview);
        llWithDrawal = findViewById(R.id.llWithDrawal);
        // isLianNumber is still 0 here because no channels have loaded yet, so the bar starts
        // hidden; onSuccessPurseChannel and onPageSelected show it again later.
        if (purseType==2&&isLianNumber>2) {
            llWithDrawal.setVisibility(View.VISIBLE);
        }else {
            llWithDrawal.setVisibility(View.GONE);
        }
        // Tapping the status label asks the presenter for the trade types that onSuccessTeadeTape
        // turns into a filter dialog.
        tvDrawaystatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                withDrawalDetailsPresenter.getWalletTeadeTape(purseType,purseTypeNew);
            }
        });

        initMenu("明细查询", "");

        // The row layout has to be set before initListView creates the list.
        item_layout = R.layout.item_withdrawal_details;
        initListView(new LinearLayoutManager(this));
        withDrawalDetailsPresenter.type = "0";
        // Both range labels and the presenter's query fields share this yyyy-MM-dd format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
         date = new Date(System.currentTimeMillis());
        aq.id(R.id.tvEndTime).text(simpleDateFormat.format(date));
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Calendar.add moves back three calendar months and clamps the day, so a start on the 31st
        // lands on the last day of a shorter month.
        c.add(Calendar.MONTH, -3);
        Date m3 = c.getTime();
        mon3 = simpleDateFormat.format(m3);
        aq.id(R.id.tvStartTime).text(mon3);
        withDrawalDetailsPresenter.queryStart = mon3;
        withDrawalDetailsPresenter.queryEnd = simpleDateFormat.format(date);
        //ViewPager
        viewPager = findViewById(R.id.viewpager);
        list_view = new ArrayList<>();
        withDrawalDetailsPresenter.initSelectTypeShowList();

        // Starts the wallet load; RunAction only sends queries after this result has been stored.
        withDrawalDetailsPresenter.getWalletAvailable(CorpIdNew, purseTypeNew);
        initOnClick();
    }

    // Clicking either date label opens a picker on that same label; its callback reads the label's
    // current text back into the presenter's query and reloads from the first page.
    private void initOnClick() {

        aq.id(R.id.tvStartTime).clicked(v -> {
            new DialogUtil(this).initCustomTimePicker((TextView) v, true, true, true, (date, state, s1, s2) -> {
                // The text is turned into a timestamp and formatted again, so the presenter's
                // field may have a different format from the label.
                withDrawalDetailsPresenter.queryStart = DateUtil.formatTow(DateUtil.date2TimeStamp(aq.id(R.id.tvStartTime).getText().toString()));
                onRefresh();
            });

        });
        aq.id(R.id.tvEndTime).clicked(v -> {
            new DialogUtil(this).initCustomTimePicker((TextView) v, true, true, true, (date, state, s1, s2) -> {
                withDrawalDetailsPresenter.queryEnd = DateUtil.formatTow(DateUtil.date2TimeStamp(aq.id(R.id.tvEndTime).getText().toString()));
                onRefresh();
            });

        });
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_with_drawal_details;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // Sends the purse-detail request for the given page, using the selected wallet's purse type,
    // intTape and btCodeId, and records that purse type in purseType.
    @Override
    protected void RunAction(int page) {

        // Refreshes that arrive before onSuccessAvailable are dropped, because there is no wallet
        // to query yet.
        if (walletListBean == null) {
            return;
        }
        // Page 1 reads walletListBean.get(1), so reaching it assumes at least two wallets; every
        // other page uses the first wallet.
        if (positionNew == 1) {
            withDrawalDetailsPresenter.getWalletCorpPurse(CorpIdNew, page, purchaseChannelNew, walletListBean.get(1).getPurseType(), intTape, btCodeId);
            purseType=walletListBean.get(1).getPurseType();
        } else {
            withDrawalDetailsPresenter.getWalletCorpPurse(CorpIdNew, page, purchaseChannelNew, walletListBean.get(0).getPurseType(), intTape, btCodeId);
            purseType=walletListBean.get(0).getPurseType();
        }
    }

    // Binds one transaction row from the base class's list, but only after onSuccessCorpPurse has
    // stored a page.
    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {


        if (pagePurselBean != null) {
            holder.setText(R.id.tvItemTime, list.get(position).getCreateTime());
            holder.setText(R.id.tvWithName1, list.get(position).getTradeTypeDesc());
            holder.setText(R.id.tvWithNumber1, list.get(position).getOrderNumber());
            //手续费
            if (isLianLian == 1 && list.get(position).getWithdrawFeeAmount() != null && Float.parseFloat(list.get(position).getWithdrawFeeAmount()) > 0) {
                // The fee line is shown only when the wallet flag is 1 and the fee parses to more
                // than zero; "0" or null hides it.
                aq.id(holder.getView(R.id.tvWithMoney2)).visible();
                holder.setText(R.id.tvWithMoney2, "手续费：" + list.get(position).getWithdrawFeeAmount() + "元");
            } else {
                aq.id(holder.getView(R.id.tvWithMoney2)).gone();

            }
            // A null category hides the tag; codes 2, 4, 5, 7 and 10 each get their own label,
            // colour and background, and other codes leave the tag visible but do not restyle it.
            if (list.get(position).getBizCategory() == null) {
                aq.id(holder.getView(R.id.tvWithName2)).gone();
            } else {
                aq.id(holder.getView(R.id.tvWithName2)).visible();
                switch (list.get(position).getBizCategory()) {
                    case "2":
                        aq.id(holder.getView(R.id.tvWithName2)).text("寄售").textColor(ContextCompat.getColor(mContext, R.color.text_withDrawal_Color2)).background(R.drawable.shape_drawal_gruee2);
                        break;
                    case "4":
                        aq.id(holder.getView(R.id.tvWithName2)).text("大菠萝").textColor(ContextCompat.getColor(mContext, R.color.text_withDrawal_Color1)).background(R.drawable.shape_drawal_orange3);
                        break;
                    case "5":
                        aq.id(holder.getView(R.id.tvWithName2)).text("工厂通").textColor(ContextCompat.getColor(mContext, R.color.text_drawal2_color)).background(R.drawable.shape_drawal_red5);
                        break;
                    case "7":
                        aq.id(holder.getView(R.id.tvWithName2)).text("现采").textColor(ContextCompat.getColor(mContext, R.color.ruigublue12)).background(R.drawable.shape_drawal_blue1);
                        break;
                    case "10":
                        aq.id(holder.getView(R.id.tvWithName2)).text("产地仓").textColor(ContextCompat.getColor(mContext, R.color.text_withDrawal_Color3)).background(R.drawable.shape_drawal_pirple4);
                        break;
                }
            }


            // The amount's sign picks the style: "12.5" gets a leading plus sign and the income
            // colour, "0" is black, and "-3" uses the outgoing colour without an extra sign.
            if (Float.parseFloat(list.get(position).getAmount()) > 0) {
                aq.id(holder.getView(R.id.tvWithMoney1)).text("+" + MyTool.get2doubleStr(list.get(position).getAmount())).textColor(ContextCompat.getColor(mContext, R.color.text_drawal1_color));
            } else if (Float.parseFloat(list.get(position).getAmount()) == 0 || Float.parseFloat(list.get(position).getAmount()) == 0 || Float.parseFloat(list.get(position).getAmount()) == 0) {
                aq.id(holder.getView(R.id.tvWithMoney1)).text(MyTool.get2doubleStr(list.get(position).getAmount())).textColor(ContextCompat.getColor(mContext, R.color.black));
            } else {
                aq.id(holder.getView(R.id.tvWithMoney1)).text(MyTool.get2doubleStr(list.get(position).getAmount())).textColor(ContextCompat.getColor(mContext, R.color.text_drawal2_color));

            }
            // Only rows with a related settlement on purse type 2 get the arrow icon and a
            // clickable order number; for all other rows the number is disabled.
            if (list.get(position).isHasRelateSettle()&&list.get(position).getPurseType() == 2) {
                aq.id(holder.getView(R.id.ImButton)).visible();
                aq.id(holder.getView(R.id.tvWithNumber1)).enabled(true);
                aq.id(holder.getView(R.id.tvWithNumber1)).clicked(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped view is saved first, because the fund-flow popup later
                        // anchors to withNumber.
                        withNumber = (TextView) holder.getView(R.id.tvWithNumber1);
                        withDrawalDetailsPresenter.getWalletFundFlow((list.get(position).getOrderNumber()),CorpIdNew);

                    }
                });

            } else {
                aq.id(holder.getView(R.id.ImButton)).gone();
                aq.id(holder.getView(R.id.tvWithNumber1)).enabled(false);

            }
        }

    }



    // Fills the list and the income and withdrawal totals from one page of purse detail, or shows
    // the empty state when the page is missing.
    @Override
    public void onSuccessCorpPurse(WalletCorpPurseBean walletCorpPurseBean) {
    // A non-null page shows the list and hides the empty menu, even if the content it holds is
    // empty.
    if (walletCorpPurseBean.getPagePurseDetail()!=null){


        aq.id(R.id.recyclerview).visible();
        aq.id(R.id.llDrawalMenu).gone();
        pagePurselBean = walletCorpPurseBean.getPagePurseDetail().getContent();
        // Each total is "0.00" in black when null; otherwise it takes the same sign-based styling
        // as a row amount, with a plus sign when positive.
        if (walletCorpPurseBean.getInAmount()==null){
            aq.id(R.id.tvWithDrawalDetailJncome).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));

        }else  if (Float.parseFloat(walletCorpPurseBean.getInAmount()) > 0) {
            aq.id(R.id.tvWithDrawalDetailJncome).text("+" + MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getInAmount()))).textColor(ContextCompat.getColor(mContext, R.color.text_drawal1_color));
        } else if (Float.parseFloat(walletCorpPurseBean.getInAmount()) == 0 || Float.parseFloat(walletCorpPurseBean.getInAmount()) == 0 || Float.parseFloat(walletCorpPurseBean.getInAmount()) == 0) {
            aq.id(R.id.tvWithDrawalDetailJncome).text(MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getInAmount()))).textColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            aq.id(R.id.tvWithDrawalDetailJncome).text(MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getInAmount()))).textColor(ContextCompat.getColor(mContext, R.color.text_drawal2_color));
        }
        if (walletCorpPurseBean.getWithdrawAmount()==null){
            aq.id(R.id.tvWithDrawalDetailWithdrawal).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));

        }else if (Float.parseFloat(walletCorpPurseBean.getWithdrawAmount()) > 0) {
            aq.id(R.id.tvWithDrawalDetailWithdrawal).text("+" + MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getWithdrawAmount()))).textColor(ContextCompat.getColor(mContext, R.color.text_drawal1_color));
        } else if (Float.parseFloat(walletCorpPurseBean.getWithdrawAmount()) == 0||Float.parseFloat(walletCorpPurseBean.getWithdrawAmount()) == 0||Float.parseFloat(walletCorpPurseBean.getWithdrawAmount()) == 0) {
            aq.id(R.id.tvWithDrawalDetailWithdrawal).text(MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getWithdrawAmount()))).textColor(ContextCompat.getColor(mContext, R.color.black));
        } else {
            aq.id(R.id.tvWithDrawalDetailWithdrawal).text(MyTool.get2doubleStr(String.valueOf(walletCorpPurseBean.getWithdrawAmount()))).textColor(ContextCompat.getColor(mContext, R.color.text_drawal2_color));
        }
        if (walletCorpPurseBean.getPagePurseDetail() != null) {
            listSuccess(walletCorpPurseBean.getPagePurseDetail().getContent());
        } else {
            list.clear();
            TbaseAdapter.notifyDataSetChanged();
            aq.id(R.id.tvWithDrawalDetailWithdrawal).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));
            aq.id(R.id.tvWithDrawalDetailJncome).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }else {
        // A missing page only swaps in the empty menu and clears the list when it is the first
        // page; on later pages the rows already loaded stay, but both totals still reset to
        // "0.00".
        if (page==1) {

            //list为空时，切元素，就把recyclerview隐藏
            aq.id(R.id.llDrawalMenu).visible();

            aq.id(R.id.recyclerview).gone();
            list.clear();
            TbaseAdapter.notifyDataSetChanged();
        }
        aq.id(R.id.tvWithDrawalDetailWithdrawal).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));
            aq.id(R.id.tvWithDrawalDetailJncome).text("0.00").textColor(ContextCompat.getColor(mContext, R.color.black));
    }

    }

    // Builds one card per wallet, attaches them to the ViewPager and picks the starting card, then
    // requests the purse channels.
    @Override
    public void onSuccessAvailable(List<WalletAvailableBean> walletListBean) {
        viewPager.setCurrentItem(1073741820);
        this.walletListBean = walletListBean;
        // Purse type 2 cards show the clearing account number in the blue style; all other cards
        // show a blank number in the yellow style.
        for (int j = 0; j < walletListBean.size(); j++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_layout_with1, null);
            TextView tvWalletSecood = view.findViewById(R.id.tvWalletSecood);
            TextView tvWalletSecood1 = view.findViewById(R.id.tvWalletSecood1);
            TextView tvWalletStatus = view.findViewById(R.id.tvWalletStatus);
            ImageView ImRight = view.findViewById(R.id.ImRight);
            LinearLayout ll_bg_top=view.findViewById(R.id.ll_bg_top);

            tvWalletSecood.setText(walletListBean.get(j).getCorpName());
            if (walletListBean.get(j).getPurseType()==2) {
                tvWalletSecood1.setVisibility(View.VISIBLE);
                tvWalletSecood1.setText(walletListBean.get(j).getClearAccountNumber());
                tvWalletStatus.setText("连连钱包");
                // Overwritten on each pass, so after the loop it reflects only the last wallet.
                isLianLian = 1;
                tvWalletStatus.setTextColor(getResources().getColor(R.color.bt_color_wallet_blue));
                ll_bg_top.setBackground(getResources().getDrawable(R.drawable.shap_jianbian1_blue));

            } else {
                tvWalletSecood1.setText("");
                tvWalletStatus.setText("锐锢钱包");
                isLianLian = 2;
                tvWalletStatus.setTextColor(getResources().getColor(R.color.bt_color_wallet_yellow));
                ll_bg_top.setBackground(getResources().getDrawable(R.drawable.shap_jianbian2_yellow));
            }
            if (walletListBean.get(j).getTradeType() == 1) {
                ImRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cai_right));

            } else {
                ImRight.setImageDrawable(getResources().getDrawable(R.mipmap.icon_huo_right));
            }

            list_view.add(view);
        }
        // The page-change listener is added before the current item is set, so moving to card 1
        // fires onPageSelected and its refresh.
        adpter = new viewpageAdapter(list_view);
        viewPager.setAdapter(adpter);
        viewPager.addOnPageChangeListener(this);
        // Card 1 is chosen for purse type 2. A fresh adapter already sits on card 0, so choosing 0
        // fires no page callback.
        if (purseType==2){
            viewPager.setCurrentItem(1);
        }else {
            viewPager.setCurrentItem(0);
        }

        // Purse type 1 opens on card 0, which fires no page change, so the first page is requested
        // here directly without the type and channel filters; isFirst1 keeps this to one request.
        if (isFirst1 == 0 && purseTypeNew == 1) {
            withDrawalDetailsPresenter.getWalletCorpPurse(CorpIdNew, page, purchaseChannelNew, this.walletListBean.get(0).getPurseType(), "", 0);
            purseType=this.walletListBean.get(0).getPurseType();
            isFirst1 = 1;
        }
        Log.d("liming", String.valueOf(viewPager.getCurrentItem()));
        // Channels are loaded after the wallets, so onSuccessPurseChannel can test purseType as
        // set above.
        withDrawalDetailsPresenter.getWalletPurseChannel();
    }


    // Shows a multi-choice dialog of trade types with nothing checked; confirming turns the
    // checked options into intTape and refreshes.
    @Override
    public void onSuccessTeadeTape(List<WalletTeadeTapeBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Opening the dialog clears the current filter, so cancelling leaves intTape empty for the
        // next refresh.
        intTape = "";
        String[] NameTape = new String[list.size()];
        int[] idTape = new int[list.size()];
        boolean[] Checked = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            NameTape[i] = list.get(i).getDesc();
            idTape[i] = list.get(i).getCode();
            Checked[i] = false;
        }
        MultiChoiceID.clear();
        builder.setTitle("类型筛选");
        builder.setMultiChoiceItems(NameTape, Checked, new DialogInterface.OnMultiChoiceClickListener() {
            public void onClick(DialogInterface dialogInterface, int whichButton, boolean isChecked) {
                // MultiChoiceID stores option indexes, not codes; the codes are looked up in
                // idTape only on confirm.
                if (isChecked) {
                    MultiChoiceID.add(whichButton);
                    String name = NameTape[whichButton];
                    String id = String.valueOf(idTape[whichButton]);
                } else {
                    if (MultiChoiceID.size() == 1) {
                        MultiChoiceID.clear();
                    } else {
                        // Integer.valueOf makes remove drop the matching index value rather than
                        // the element at that position.
                        MultiChoiceID.remove(Integer.valueOf(whichButton));
                    }
                }

            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Codes are joined in click order with a trailing comma; checking codes 3 then 7
                // gives "3,7,".
                int length = MultiChoiceID.size();
                for (int j = 0; j < length; j++) {
                    intTape += String.valueOf(idTape[MultiChoiceID.get(j)]) + ",";
                }
                onRefresh();
                Log.d("liming  ", intTape);

            }
        });
        // Cancel only closes the dialog and triggers no refresh.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    // Rebuilds the channel radio buttons from the result and updates the channel bar's visibility
    // from the channel count.
    @Override
    public void onSuccessPurseChannel(List<WalletPurseChannelBean> walletPurseBeans) {
        this.walletPurseBeans = walletPurseBeans;
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioButton);
        // The bar needs both purse type 2 and more than two channels; with three channels on a
        // type 2 wallet it shows.
        isLianNumber = walletPurseBeans.size();
        if (purseType==2&&isLianNumber>2) {
            llWithDrawal.setVisibility(View.VISIBLE);
        }else {
            llWithDrawal.setVisibility(View.GONE);
        }
        radioGroup.removeAllViews();

        for (int i = 0; i < this.walletPurseBeans.size(); i++) {
            WalletPurseChannelBean walletPurseChannelBean = this.walletPurseBeans.get(i);
            RadioButton rb = new RadioButton(this);
            // The screen width minus 20 px is shared evenly; 1080 px and 4 channels give 265 px
            // each. With no channels the loop never runs, so there is no division by zero.
            int width = (getResources().getDisplayMetrics().widthPixels - 20) / this.walletPurseBeans.size();
            rb.setWidth(width);
            rb.setText(walletPurseChannelBean.getName());
            rb.setButtonDrawable(null);
            rb.setBackgroundResource(R.drawable.radiobutton_item);
            //图片资源作为RadioButton背景，这里文字居中；
            rb.setGravity(Gravity.CENTER);//设置文字居中显示；

            // Clicking a channel stores its code for RunAction and reloads from the first page.
            rb.setOnClickListener(v -> {
                btCodeId = walletPurseChannelBean.getCode();
                onRefresh();
            });

            radioGroup.addView(rb);
        }
        // Checking the first button programmatically does not run its click listener, so btCodeId
        // keeps its previous value until the user clicks.
        RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }

    }

    // Shows the fund-flow lines for the tapped order in a 900 px wide popup anchored to
    // withNumber.
    @Override
    public void onSuccessFundFlow(List<String> list) {
        items.clear();
        items.addAll(list);
        // More than six lines cap the height at 700; otherwise each line adds 100 to a 150 base,
        // so 3 lines give 450.
        int height = 700;
        if (list.size() > 6) {
            height = 700;
        } else {
            height = list.size() * 100 + 150;
        }
        recyclerPopupWindow = new RecyclerPopupWindowNew(items);
        recyclerPopupWindow.showPopupWindow(this, withNumber, 900, height, true);


    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Stores the card index for RunAction, shows the channel bar only on card 1 when there are
    // more than two channels, then reloads.
    @Override
    public void onPageSelected(int position) {
        positionNew=position;
        if (position==1&&isLianNumber>2) {
            llWithDrawal.setVisibility(View.VISIBLE);
        }else {
            llWithDrawal.setVisibility(View.GONE);
        }
        onRefresh();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, final int pos) {

    }
}
