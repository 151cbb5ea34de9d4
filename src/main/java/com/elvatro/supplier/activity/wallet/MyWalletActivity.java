/*
 * Shows wallet balances for one selected company. On the first resume it asks the presenter for
 * the company list, takes the entry flagged as default, and requests that company's purse balances
 * and account activation status; later resumes repeat only those two requests for the current
 * CorpId. The presenter answers through the WithDrawalHomeI callbacks, which cache the returned
 * purse beans and fill the three purse sections, or open a popup picker when a tap asked for the
 * list. The presenter's isShow1, isShow2 and isShow3 flags are loaded from shared preferences in
 * init and saved in onDestroy, and they decide whether amounts show or are masked. IsButton
 * remembers a pending withdraw tap, so the activation callback can either show a status dialog or
 * go on to the withdraw screen.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.accounts.PartExporBean;
import com.elvatro.supplier.activity.accounts.RecyclerPopupWindow;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.contract.WithDrawalHomeI;
import com.elvatro.supplier.model.FrozenHomeBean;
import com.elvatro.supplier.model.PurseHomeListBean;
import com.elvatro.supplier.presenter.MyWalletPresenter;
import com.elvatro.supplier.presenter.WalletPuresBlanBean;
import com.elvatro.supplier.utils.DialogUtil;
import com.elvatro.supplier.utils.MySharedPreferencesUtil;
import com.elvatro.supplier.utils.MyTool;
import com.elvatro.supplier.utils.view.DrawableTextView;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {MyWalletPresenter.class})
public class MyWalletActivity extends BaseMvpActivity implements WithDrawalHomeI {

    DrawableTextView dtv_switch_wallet1;
    DrawableTextView dtv_switch_wallet2;
    DrawableTextView dtv_switch_wallet3;
    private TextView tvPartsExpor;
    private RecyclerPopupWindow recyclerPopupWindow;
    private List<PartExporBean> transportMainBean;
    private Dialog dialogClear1, dialogClear2;
    private Button btnCancel, btnCancelRG, btnOkll, btnOkRG, btnOkDJ;
    private ImageView imageView, ImWalletBtRedBangzhu, ImWalletButton, ImWalletBtRightRed;
    private ImageButton back;
    SwipeRefreshLayout refreshMyWallet;
    private String strText;
    @PresenterVariable
    MyWalletPresenter myWalletPresenter;
    // The latest beans from onSuccessPuresBlan; isShowPrice3, isShowPrice and isShowPrice2 read
    // them, and show a "no data" toast while they are still null.
    private WalletPuresBlanBean.FreezeAmountInfoBean DjPurse;
    private WalletPuresBlanBean.LianLianPurseInfoBean LianlianPurse;
    private WalletPuresBlanBean.ElvaTroPurseInfoBean elvaTroPurse;
    // A copy of the last company list, refilled on each onSuccessPuresCorp and handed to the popup
    // picker.
    List<PartExporBean> items = new ArrayList<>();
    // false means the next company list picks the default company silently; true means it opens
    // the picker. onResume clears it on first entry, and the two selector taps set it.
    private boolean isFirst = false;
    // Stays 0 until a company list or a picker choice sets it; every balance, activation,
    // navigation and H5 URL step uses whatever value it holds at that moment.
    private int CorpId = 0;
    private BubbleDialog.Position mPosition = BubbleDialog.Position.BOTTOM;
    private String CorpName;
    // 0 means no pending action; the btnOkll tap sets 2 so onSuccessWalletAccount knows to act.
    // Every branch that handles it resets it to 0.
    private int IsButton = 0;//当前点击
    private int isFishOpen;
    // 0 only before the first onResume; after that, resumes refresh balances instead of reloading
    // the company list.
    private int IStrue = 0;//判断是不是第一次进入
    // Trade type of the selected company, set from the list or the picker and forwarded to
    // FrozenListActivity.
    private int TradeType;

    @Override
    protected int getContentView() {
        return R.layout.act_my_wallet;
    }

    @Override
    public void init() {
        // Views are looked up here, before onResume starts any request, because the callbacks
        // write to them directly.
        refreshMyWallet = findViewById(R.id.refreshMyWallet);
        imageView = (ImageView) findViewById(R.id.ImButton);
        tvPartsExpor = (TextView) findViewById(R.id.tvPartsExpor);
        initMenu("钱袋", "");
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyWalletActivity.this.finish();
            }
        });

        // Any launch flags on the intent choose channel 2, and no flags choose 1; the value goes
        // to every balance request and is passed on as purchaseChannel.
        myWalletPresenter.lastIndex = getIntent().getFlags() == 0 ? 1 : 2;

        ImWalletBtRedBangzhu = (ImageView) findViewById(R.id.ImWalletBtRedBangzhu);
        dtv_switch_wallet1 = (DrawableTextView)findViewById(R.id.dtv_switch_wallet1);
        dtv_switch_wallet2 = (DrawableTextView)findViewById(R.id.dtv_switch_wallet2);
        dtv_switch_wallet3 = (DrawableTextView)findViewById(R.id.dtv_switch_wallet3);

        // The icon and the company label both reload the list with isFirst set, so
        // onSuccessPuresCorp shows the picker instead of choosing the default.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirst = true;
                myWalletPresenter.getWalletPuresCorpList();
            }
        });

        tvPartsExpor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirst = true;
                myWalletPresenter.getWalletPuresCorpList();
            }
        });

        initOnClick();

        // Read into the presenter before the first onResume, so the first balance callback already
        // masks or shows amounts by the saved choice.
        myWalletPresenter.isShow1 = MySharedPreferencesUtil.getSharedPreferences(this, "showWalletNum");
        myWalletPresenter.isShow2 = MySharedPreferencesUtil.getSharedPreferences(this, "showWalletNum2");
        myWalletPresenter.isShow3 = MySharedPreferencesUtil.getSharedPreferences(this, "showWalletNum3");//isShow判断是否可见，如果是false代表不可见。其余可见。

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancelRG = (Button) findViewById(R.id.btnCancelRG);
        btnOkll = (Button) findViewById(R.id.btnOkll);
        btnOkRG = (Button) findViewById(R.id.btnOkRG);
        // Opens withdrawal details for purse type 2 with the current company and channel.
        btnCancel.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("CorpId", CorpId);
            bundle.putInt("purseType", 2);
            bundle.putInt("purchaseChannel", myWalletPresenter.lastIndex);
            bundle.putInt("purseType", 2);
            skipAct(WithDrawalDetailsActivity.class, bundle);
        });

        // Same as above, but for purse type 1.
        btnCancelRG.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("CorpId", CorpId);
            bundle.putInt("purseType", 1);
            bundle.putInt("purchaseChannel", myWalletPresenter.lastIndex);
            bundle.putInt("purseType", 1);
            skipAct(WithDrawalDetailsActivity.class, bundle);
        });

        // Withdraw from purse type 2 is gated: it only marks the tap and asks for activation
        // status, and onSuccessWalletAccount then decides between a dialog and WithDrawActivity.
        btnOkll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IsButton = 2;
                myWalletPresenter.getWalletAccountActive(CorpId);
            }
        });


        // Withdraw from purse type 1 goes straight to WithDrawActivity with no activation check.
        btnOkRG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("CorpId", CorpId);
                bundle.putInt("purchaseChannel", myWalletPresenter.lastIndex);
                bundle.putInt("purseType", 1);
                bundle.putString("walletName", "鸿远钱袋");
                skipAct(WithDrawActivity.class, bundle);
                IsButton = 0;
            }
        });


        btnOkDJ = (Button) findViewById(R.id.btnOkDJ);
        // purchaseChannel is sent as a String here but as an int elsewhere, so the receiving
        // screen must read it as a string.
        btnOkDJ.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("CorpId", CorpId);
            bundle.putString("purchaseChannel", String.valueOf(myWalletPresenter.lastIndex));
            bundle.putInt("tradeType", TradeType);
            skipAct(FrozenListActivity.class, bundle);
        });

        ImWalletButton = (ImageView) findViewById(R.id.ImWalletButton);
        ImWalletBtRightRed = (ImageView) findViewById(R.id.ImWalletBtRightRed);
        // Opens the account screen with bindAccountType 2 for the current company.
        ImWalletButton.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putInt("CorpId", CorpId);
            bundle.putInt("bindAccountType", 2);
            skipAct(WalletAccountMyActivity.class, bundle);
        });

        // Shows the help layout in a black bubble anchored under the help icon, using the position
        // held in mPosition and an 8 px vertical offset.
        ImWalletBtRedBangzhu.setOnClickListener(view -> {
            BubbleLayout buildLayout = new BubbleLayout(MyWalletActivity.this);
            buildLayout.setBubbleColor(Color.BLACK);
            new BubbleDialog(MyWalletActivity.this)
                    .addContentView(LayoutInflater.from(MyWalletActivity.this).inflate(R.layout.dialog_view, null))
                    .setClickedView(ImWalletBtRedBangzhu)
                    .setPosition(mPosition)
                    .setBubbleLayout(buildLayout)
                    .setOffsetY(8)
                    .calBar(true)
                    .show();
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // First entry loads the company list, which in turn triggers the balance and activation
        // requests; returning from a pushed screen refreshes those two directly, so a finished
        // withdrawal shows up on return.
        if (0 == IStrue) {
            isFirst = false;
            myWalletPresenter.getWalletPuresCorpList();
            IStrue = 1;
        } else {
            myWalletPresenter.getWalletAccountActive(CorpId);
            myWalletPresenter.getWalletPuresBlanceInfo(CorpId, myWalletPresenter.lastIndex);
        }

    }

    // Each switch flips its presenter flag with XOR (true becomes false and back) and redraws only
    // that purse's section.
    private void initOnClick() {
        aq.id(R.id.dtv_switch_wallet1).clicked(view -> {
            myWalletPresenter.isShow1 ^= true;
            isShowPrice();
        });
        aq.id(R.id.dtv_switch_wallet2).clicked(view -> {
            myWalletPresenter.isShow2 ^= true;
            isShowPrice2();
        });
        aq.id(R.id.dtv_switch_wallet3).clicked(view -> {
            myWalletPresenter.isShow3 ^= true;
            isShowPrice3();
        });
    }

    @Override
    public void listSuccess(List<PurseHomeListBean> list) {
        // The presenter total is read but not used in this method.
        double allPrice = myWalletPresenter.allPrice;
        aq.id(R.id.tv01).visible();
        // Stops the pull-to-refresh spinner once the list result arrives.
        refreshMyWallet.setRefreshing(false);
    }

    @Override
    public void listNoMore() {
        refreshMyWallet.setRefreshing(false);
    }

    @Override
    public void listError() {

    }

    // Items are appended to the presenter's frozenList and never cleared here; isShowPrice later
    // copies the three visibility flags onto each of them.
    @Override
    public void onSuccessFrozenList(List<FrozenHomeBean> list) {
        if (!list.isEmpty()) {
            aq.id(R.id.tv02).visible();
            //获取到了冻结列表，把数据都加入到 presenter 的 frozenList 中
            myWalletPresenter.frozenList.addAll(list);
        }
    }

    @Override
    public void onSuccessPuresCorp(List<PartExporBean> transportMainBean) {

        this.transportMainBean = transportMainBean;
        // The list is cleared and refilled before either branch, so the picker always shows the
        // newest result.
        items.clear();
        items.addAll(this.transportMainBean);

        if (!isFirst) {
            // Every entry is scanned, so if several are flagged as default the last one wins. If
            // none is flagged, CorpId keeps its old value, 0 on first entry, and the requests
            // below use it.
            for (int i = 0; i < transportMainBean.size(); i++) {
                if (this.transportMainBean.get(i).isIsDefault()) {
                    tvPartsExpor.setText(this.transportMainBean.get(i).getCorpName());
                    TradeType = this.transportMainBean.get(i).getTradeType();
                    // Trade type 1 selects the icon_cai_right image, and any other value selects
                    // icon_huo_right.
                    if (TradeType == 1) {
                        aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_cai_right));
                    } else {
                        aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_huo_right));
                    }
                    dtv_switch_wallet1.setText(this.transportMainBean.get(i).getCorpName());
                    dtv_switch_wallet2.setText(this.transportMainBean.get(i).getCorpName());
                    dtv_switch_wallet3.setText(this.transportMainBean.get(i).getCorpName());
                    CorpId = this.transportMainBean.get(i).getCorpId();
                    CorpName = this.transportMainBean.get(i).getCorpName();
                }


            }

            // Balances and activation are requested only after CorpId is set, so both calls use
            // the chosen company.
            myWalletPresenter.getWalletPuresBlanceInfo(CorpId, myWalletPresenter.lastIndex);
            myWalletPresenter.getWalletAccountActive(CorpId);

            isFirst = true;
            return;
        }


        // Picker path: a 900 by 700 popup anchored on the company label lists the items.
        recyclerPopupWindow = new RecyclerPopupWindow(items);
        recyclerPopupWindow.showPopupWindow(this, tvPartsExpor, 900, 700, true);

        recyclerPopupWindow.setCallBack(new RecyclerPopupWindow.CallBack() {
            @Override
            public void callback(PartExporBean bean) {
                // A choice replaces the label, trade type, icon, CorpId and CorpName, then
                // refetches activation and balances for the new company. The popup reference is
                // dropped, and the next picker request creates a new one.
                tvPartsExpor.setText(bean.getCorpName());
                TradeType = bean.getTradeType();
                if (bean.getTradeType() == 1) {
                    aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_cai_right));
                } else {
                    aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_huo_right));
                }
                CorpId = bean.getCorpId();
                CorpName = bean.getCorpName();

                myWalletPresenter.getWalletAccountActive(CorpId);
                myWalletPresenter.getWalletPuresBlanceInfo(CorpId, myWalletPresenter.lastIndex);
                recyclerPopupWindow = null;


            }

        });
        // Keeps later list results on the picker path until the screen is rebuilt.
        isFirst = true;

    }

    @Override
    public void onSuccessPuresBlan(WalletPuresBlanBean bean) {//主要是这里获取到了所有的金额，

        //这里是多购钱袋。代表冻结的钱数
        if (bean.getFreezeAmountInfo() != null) {
            if (!bean.getFreezeAmountInfo().isClose()) {
                aq.id(R.id.llDJ).visible();
                DjPurse = bean.getFreezeAmountInfo();
                // The freeze info's company name overwrites all three switch labels. Here the
                // trade type is compared as the string "1", while the company list gives it as an
                // int.
                if (DjPurse.getCorpName() != null) {
                    dtv_switch_wallet1.setText(DjPurse.getCorpName());
                    dtv_switch_wallet2.setText(DjPurse.getCorpName());
                    dtv_switch_wallet3.setText(DjPurse.getCorpName());
                } else {
                    Toast.makeText(this, "公司名称为空", Toast.LENGTH_SHORT).show();
                }
                if (DjPurse.getTradeType() != null) {
                    if (DjPurse.getTradeType().equals("1")) {
                        aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_cai_right));
                    } else {
                        aq.id(R.id.ImRight).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_huo_right));
                    }
                } else {
                    Toast.makeText(this, "钱袋类型为空", Toast.LENGTH_SHORT).show();
                }
                isShowPrice3();
            } else {
                aq.id(R.id.llDJ).gone();
            }
        } else {
            aq.id(R.id.llDJ).gone();
        }
        // The other two purses are shown or hidden on their own by null checks, and each is
        // redrawn right after it is cached.
        if (bean.getLianLianPurseInfo() != null) {
            aq.id(R.id.ll_LL).visible();
            LianlianPurse = bean.getLianLianPurseInfo();
            isShowPrice();
        } else {
            aq.id(R.id.ll_LL).gone();
        }

        if (bean.getElvaTroPurseInfo() != null) {
            aq.id(R.id.ll_RG).visible();
            elvaTroPurse = bean.getElvaTroPurseInfo();
            isShowPrice2();
        } else {
            aq.id(R.id.ll_RG).gone();
        }


    }


    // Each amount follows the same rule: null shows "￥---", exactly "0" or "" shows "￥0.00", and
    // any other string is passed through MyTool.get2doubleStr after "￥". For example, "0" gives
    // "￥0.00", while "0.00" does not match the zero check and goes through the formatter.
    private void isShowPrice() {//连连钱袋的动态显示
        // The icon is updated before the amounts, so it follows the flag even when LianlianPurse
        // is still null.
        dtv_switch_wallet1.setIcon(myWalletPresenter.isShow1 ? R.mipmap.icon_erry_open : R.mipmap.icon_erry_up);
        if (myWalletPresenter.isShow1) {
            if (LianlianPurse != null) {                                    //余额
                if (LianlianPurse.getBalanceAmount() != null) {
                    if (!LianlianPurse.getBalanceAmount().equals("0") && !LianlianPurse.getBalanceAmount().equals("")) {
                        aq.id(R.id.tvWalletMoney1).text("￥" + MyTool.get2doubleStr(LianlianPurse.getBalanceAmount()));
                    } else {
                        aq.id(R.id.tvWalletMoney1).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletMoney1).text("￥---");
                }
                if (LianlianPurse.getWithdrawAmount() != null) {                                  //可提现金额
                    if (!LianlianPurse.getWithdrawAmount().equals("0") && !LianlianPurse.getWithdrawAmount().equals("")) {         //这里获取的是所在公司的连连钱袋的可提现金额
                        aq.id(R.id.tvWalletMoney2).text("￥" + MyTool.get2doubleStr(LianlianPurse.getWithdrawAmount()));
                    } else {
                        aq.id(R.id.tvWalletMoney2).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletMoney2).text("￥---");
                }

                if (LianlianPurse.getFrozenAmount() != null) {                                  //冻结金额
                    if (!LianlianPurse.getFrozenAmount().equals("0") && !LianlianPurse.getFrozenAmount().equals("")) {
                        aq.id(R.id.tvWalletMoney3).text("￥" + MyTool.get2doubleStr(LianlianPurse.getFrozenAmount()));
                    } else {
                        aq.id(R.id.tvWalletMoney3).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletMoney3).text("￥---");
                }

                if (LianlianPurse.getUnreceivedAmount() != null) {                                  //在途金额
                    if (!LianlianPurse.getUnreceivedAmount().equals("0") && !LianlianPurse.getUnreceivedAmount().equals("")) {
                        aq.id(R.id.tvWalletMoney4).text("￥" + MyTool.get2doubleStr(LianlianPurse.getUnreceivedAmount()));
                    } else {
                        aq.id(R.id.tvWalletMoney4).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletMoney4).text("￥---");
                }

                if (LianlianPurse.getMarginAmount() != null) {                                  //可提现保证金
                    if (!LianlianPurse.getMarginAmount().equals("0") && !LianlianPurse.getMarginAmount().equals("")) {
                        aq.id(R.id.tvWalletMoney5).text("￥" + MyTool.get2doubleStr(LianlianPurse.getMarginAmount()));
                    } else {
                        aq.id(R.id.tvWalletMoney5).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletMoney5).text("￥---");
                }

                // Account number and bind status are not formatted; the bind status text is shown
                // whenever data exists, even while amounts are masked.
                if (LianlianPurse.getClearAccountNumber() != null) {                                  //连连账号
                    aq.id(R.id.tvWalletSecood).text("连连账号：" + LianlianPurse.getClearAccountNumber());
                } else {
                    aq.id(R.id.tvWalletSecood).text("连连账号：---");
                }

                if (LianlianPurse.isIsBindingBank() == true) {                                  //绑卡状态
                    aq.id(R.id.tvWalletStatus).text("已绑卡");
                } else {
                    aq.id(R.id.tvWalletStatus).text("未绑卡");
                }
            } else {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_LONG).show();
            }

        } else {//显示“*”号,去掉钱数。
            aq.id(R.id.tvWalletMoney1).text("********");
            aq.id(R.id.tvWalletMoney2).text("********");
            aq.id(R.id.tvWalletMoney3).text("********");
            aq.id(R.id.tvWalletMoney4).text("********");
            aq.id(R.id.tvWalletMoney5).text("********");
            aq.id(R.id.tvWalletSecood).text("连连账号：********");
        }
        // Runs whether amounts are shown or masked, so the frozen list items always carry the
        // current three flags.
        for (FrozenHomeBean bean : myWalletPresenter.frozenList) {
            bean.setShow1(myWalletPresenter.isShow1);
            bean.setShow2(myWalletPresenter.isShow2);
            bean.setShow3(myWalletPresenter.isShow3);//同步冻结列表项的显示状态
        }

    }

    // The same null, zero or empty, and formatted rule as isShowPrice, applied to the four amounts
    // of elvaTroPurse.
    private void isShowPrice2() {//第二个钱袋的动态显示
        dtv_switch_wallet2.setIcon(myWalletPresenter.isShow2 ? R.mipmap.icon_erry_open : R.mipmap.icon_erry_up);
        if (myWalletPresenter.isShow2) {
            if (elvaTroPurse != null) {

                if (elvaTroPurse.getBalanceAmount() != null) {        //可用余额
                    if (!elvaTroPurse.getBalanceAmount().equals("0") && !elvaTroPurse.getBalanceAmount().equals("")) {
                        aq.id(R.id.tvWalletRGMoney3).text("￥" + MyTool.get2doubleStr(elvaTroPurse.getBalanceAmount()));
                    } else {
                        aq.id(R.id.tvWalletRGMoney3).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletRGMoney3).text("￥---");
                }

                if (elvaTroPurse.getWithdrawAmount() != null) {       //可提现金额
                    if (!elvaTroPurse.getWithdrawAmount().equals("0") && !elvaTroPurse.getWithdrawAmount().equals("")) {
                        aq.id(R.id.tvWalletRGMoney2).text("￥" + MyTool.get2doubleStr(elvaTroPurse.getWithdrawAmount()));
                    } else {
                        aq.id(R.id.tvWalletRGMoney2).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletRGMoney2).text("￥---");
                }

                if (elvaTroPurse.getHisWithdrawAmount() != null) {       //历史提现
                    if (!elvaTroPurse.getHisWithdrawAmount().equals("0") && !elvaTroPurse.getHisWithdrawAmount().equals("")) {
                        aq.id(R.id.tvWalletRGMoney4).text("￥" + MyTool.get2doubleStr(elvaTroPurse.getHisWithdrawAmount()));
                    } else {
                        aq.id(R.id.tvWalletRGMoney4).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletRGMoney4).text("￥---");
                }

                if (elvaTroPurse.getMonthWithdrawAmount() != null) {       //本月已提现金额
                    if (!elvaTroPurse.getMonthWithdrawAmount().equals("0") && !elvaTroPurse.getMonthWithdrawAmount().equals("")) {
                        aq.id(R.id.tvWalletRGMoney5).text("￥" + MyTool.get2doubleStr(elvaTroPurse.getMonthWithdrawAmount()));
                    } else {
                        aq.id(R.id.tvWalletRGMoney5).text("￥0.00");
                    }
                } else {
                    aq.id(R.id.tvWalletRGMoney5).text("￥---");
                }

            } else {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_LONG).show();
            }
        } else {
            aq.id(R.id.tvWalletRGMoney3).text("********");
            aq.id(R.id.tvWalletRGMoney2).text("********");
            aq.id(R.id.tvWalletRGMoney4).text("********");
            aq.id(R.id.tvWalletRGMoney5).text("********");

        }
    }

    private void isShowPrice3() {//多购钱袋冻结金额的动态显示
        dtv_switch_wallet3.setIcon(myWalletPresenter.isShow3 ? R.mipmap.icon_erry_open : R.mipmap.icon_erry_up);
        if (myWalletPresenter.isShow3) {
            if (DjPurse != null) {
                // A negative presenter total forces "￥0.00"; otherwise the freeze amount from
                // DjPurse is formatted with no null or zero check.
                if (myWalletPresenter.allPrice < 0) {
                    aq.id(R.id.tvWalletRGMoneyDJ).text("￥0.00");
                } else {
                    aq.id(R.id.tvWalletRGMoneyDJ).text("￥" + MyTool.get2doubleStr(DjPurse.getFreezeAmount()));
                }

            } else {
                Toast.makeText(mContext, "暂无数据", Toast.LENGTH_LONG).show();
            }
        } else {
            aq.id(R.id.tvWalletRGMoneyDJ).text("********");
        }

    }

    // Saves the three visibility flags under the same keys init reads, before super.onDestroy
    // runs.
    @Override
    protected void onDestroy() {//显示框给保存进去

        MySharedPreferencesUtil.saveSharedPreferences(getApplicationContext(), "showWalletNum", myWalletPresenter.isShow1);
        MySharedPreferencesUtil.saveSharedPreferences(getApplicationContext(), "showWalletNum2", myWalletPresenter.isShow2);
        MySharedPreferencesUtil.saveSharedPreferences(getApplicationContext(), "showWalletNum3", myWalletPresenter.isShow3);
        super.onDestroy();
    }

    @Override
    public void onSuccessWalletAccount(AccountActiveBean bean) {
        // Status 0, 1, 2 and -1 each show the red marker and, after a withdraw tap, a matching
        // dialog; any other value hides the marker and, only for IsButton 2, opens
        // WithDrawActivity for purse type 2. Resume refreshes reach here with IsButton 0, so they
        // only update the marker.
        isFishOpen = bean.getActivationAndPapStatusTwo();//当前用户的激活状态
        if (isFishOpen == 0) {
            aq.id(R.id.ImWalletBtRightRed).visible();
            if (IsButton == 1 || IsButton == 2) {
                strText = "正在激活中，";
                dialogClear2 = new DialogUtil(this).auH5ErrorDialog(strText);
                dialogClear2.show();
                IsButton = 0;
            }
        } else if (isFishOpen == 1) {
            aq.id(R.id.ImWalletBtRightRed).visible();
            if (IsButton == 1 || IsButton == 2) {
                // For status 1 and -1 the dialog's confirm button requests H5 config 1, whose URL
                // comes back in onSuccessConfigH5, and then dismisses the dialog.
                dialogClear1 = new DialogUtil(this).clearWithDrawal2Dialog(view -> {
                    myWalletPresenter.getConfigH5(1);
                    dialogClear1.dismiss();
                });
                dialogClear1.show();
                IsButton = 0;
            }
        } else if (isFishOpen == 2) {
            aq.id(R.id.ImWalletBtRightRed).visible();
            if (IsButton == 1 || IsButton == 2) {
                strText = "免密免验代发协议签约审核中,";
                dialogClear2 = new DialogUtil(this).auH5ErrorDialog(strText);
                dialogClear2.show();
                IsButton = 0;
            }
        } else if (isFishOpen == -1) {
            aq.id(R.id.ImWalletBtRightRed).visible();
            if (IsButton == 1 || IsButton == 2) {
                dialogClear1 = new DialogUtil(this).clearWithDrawalDialog(view -> {
                    myWalletPresenter.getConfigH5(1);
                    dialogClear1.dismiss();
                });
                dialogClear1.show();
                IsButton = 0;
            }
        } else {
            aq.id(R.id.ImWalletBtRightRed).gone();
            if (IsButton == 2) {
                Bundle bundle = new Bundle();
                bundle.putInt("CorpId", CorpId);
                bundle.putInt("purchaseChannel", myWalletPresenter.lastIndex);
                bundle.putInt("purseType", 2);
                bundle.putString("walletName", "连连钱袋");
                skipAct(WithDrawActivity.class, bundle);
                IsButton = 0;
            }
        }

    }

    @Override
    public void onSuccessConfigH5(String s) {
        if (s != null) {
            // Fills the "${corpId}" and "${token}" placeholders in the returned template with the
            // current CorpId and the user's access token, for example corpId=${corpId} becoming
            // corpId=12 when CorpId is 12, then opens it in WebActivity. A null template opens
            // nothing.
            String url = s.replace("${corpId}", String.valueOf(CorpId)).replace("${token}", user.getAccess_token());
            Log.d("walletdebug", s);
            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", url);
            intent.putExtra("Title", "连连账户激活流程");
            Log.d("walletdebug", s);
            startActivity(intent);
        }

    }
}
