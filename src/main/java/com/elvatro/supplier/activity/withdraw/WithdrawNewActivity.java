/*
 * Lets the user split one withdrawal across several wallet entries received in the intent's "list"
 * extra, with one editable row per entry, and hands the chosen amounts to WithdrawNewPresenter.
 * init sums the positive balances into the presenter's allPrice, asks the presenter for each
 * entry's default bank by list index, and fills the header totals. The presenter answers through
 * selectDefaultBank, which stores bank id and label on that row and redraws the list. Each row's
 * text watcher limits input to the row's balance, stores it on the bean and recomputes the totals
 * in the presenter's shared fields. The submit button builds one request entry per row with a
 * positive amount and opens the presenter's confirmation dialog.
 */
package com.elvatro.supplier.activity.withdraw;

import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidquery.AQuery;
import com.google.common.base.Strings;
import com.lvr.library.adapter.CommonAdapter;
import com.lvr.library.holder.BaseViewHolder;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpListActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.contract.WithdrawNewI;
import com.elvatro.supplier.model.BankInfo;
import com.elvatro.supplier.model.PostWithdrawalBean;
import com.elvatro.supplier.model.PurseHomeListBean;
import com.elvatro.supplier.utils.MyTool;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = WithdrawNewPresenter.class)
public class WithdrawNewActivity extends BaseMvpListActivity<CommonAdapter<PurseHomeListBean>, PurseHomeListBean> implements WithdrawNewI {

    /**
     * allPrice, allInputPrice and postWithdrawalBean on this presenter are read and written from
     * both classes, so they act as the screen's shared state.
     */
    @PresenterVariable
    WithdrawNewPresenter withdrawNewPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_withdraw_new;
    }

    @Override
    public void init() {
        String withdrawMySelf = "我要提现";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.elvatroBlue));
        }
        initMenu(withdrawMySelf, "");
        item_layout = R.layout.item_withdrawnew;
        initListView(new LinearLayoutManager(this));
        list.clear();
        list.addAll((List<PurseHomeListBean>) getIntent().getSerializableExtra("list"));
        // Only positive balances count toward the total, but a bank lookup is sent for every
        // entry, zero or negative balance included. The index is passed along so the reply can be
        // matched to its row. Example: balances 100.5, 0 and -3 give allPrice 100.5 and three
        // lookups.
        for (int i = 0; i < list.size(); i++) {
            PurseHomeListBean bean = list.get(i);
            if (bean.getBalanceAmount() > 0)
                withdrawNewPresenter.allPrice += bean.getBalanceAmount();
            withdrawNewPresenter.getBankInfo(bean.getCorpId(), i);
        }

        // When nothing is positive, the header shows "0.00" and the button label switches to the
        // no-funds text instead of a formatted sum.
        String between = withdrawNewPresenter.allPrice <= 0 ? "0.00" : MyTool.get2doubleStr(String.valueOf(withdrawNewPresenter.allPrice));
        aq.id(R.id.tvTotalWithdrawableWithdraw).text("￥" + between);
        aq.id(R.id.btnSubmitWithdraw).text(withdrawNewPresenter.allPrice <= 0 ? "无可提现金额" : withdrawMySelf);
        // The entered total stays at zero until a row's watcher runs updateTotal.
        aq.id(R.id.tvTotalWithdraw).text("￥0.00");
        if (withdrawNewPresenter.allPrice <= 0) {
            showError("无可提现金额");
        }
        // The phone arrives asynchronously; the dialog's code button and the submitted request
        // both depend on it.
        withdrawNewPresenter.GetSupplierPhone();
        initOnClick();

    }


    private void initOnClick() {
        aq.id(R.id.btnSubmitWithdraw).clicked(v -> {
            // allInputPrice changes only in updateTotal, so submitting needs at least one row edit
            // that left a positive sum.
            if (withdrawNewPresenter.allInputPrice > 0) {
                List<PostWithdrawalBean.ReqListDTO> reqList = new ArrayList<>();

                for (PurseHomeListBean bean : list) {
                    if (bean.getInputPrice() > 0) {
                        PostWithdrawalBean.ReqListDTO reqListDTO = new PostWithdrawalBean.ReqListDTO();
                        reqListDTO.setBankId(bean.getBankId());
                        reqListDTO.setCorpId(bean.getCorpId());
                        reqListDTO.setPurchaseChannel(bean.getPurchaseChannel());
                        reqListDTO.setWithdrawAmount(MyTool.get2doubleStr(String.valueOf(bean.getInputPrice())));
                        reqList.add(reqListDTO);

                    }

                }
                // The request list is replaced on each submit, so entries from an earlier attempt
                // are not carried into the new request.
                withdrawNewPresenter.postWithdrawalBean.setReqList(reqList);
                withdrawNewPresenter.submitWithdraw(MyTool.get2doubleStr(String.valueOf(withdrawNewPresenter.allInputPrice)));
            } else {
                // allPrice here may already be the remaining amount left by updateTotal rather
                // than the full balance total.
                if (withdrawNewPresenter.allPrice <= 0) {
                    showError("无可提现金额");
                }else {
                    showError("请输入提现金额");
                }
            }

        });

    }

    @Override
    protected void RunAction(int action) {

    }


    @Override
    protected void initAdapter(BaseViewHolder holder, int position) {
        PurseHomeListBean bambam = list.get(position);
        // A new TextWatcher is added on every bind. With recycling off, a holder is not rebound to
        // another position, so each watcher keeps writing to its own bean.
        holder.setIsRecyclable(false);
        EditText tv_price = (EditText) holder.getView(R.id.edtItemWithDrawalNewPrice);


        // A zero amount shows an empty field rather than a formatted zero.
        tv_price.setText(bambam.getInputPrice() == 0 ? "" : MyTool.get2doubleStr(String.valueOf(bambam.getInputPrice())));
        // Rows without a positive balance cannot be edited and hide their clear and "all" buttons.
        tv_price.setEnabled(bambam.getBalanceAmount() > 0);
        tv_price.setFocusable(bambam.getBalanceAmount() > 0);
        tv_price.setFocusableInTouchMode(bambam.getBalanceAmount() > 0);
        holder.setVisible(R.id.tvItemWithDrawalNewAllPrice, bambam.getBalanceAmount() > 0);
        holder.setVisible(R.id.ivItemWithDrawalNewClear, bambam.getBalanceAmount() > 0);
        holder.setText(R.id.tvItemWithDrawalNewBank, bambam.getBankName());

        // The trade type "1" shows the purchase-wallet label; every other value shows the
        // goods-wallet label.
        holder.setText(R.id.tvItemWithDrawalNewType, bambam.getTradeType().equals("1") ? "采购钱包" : "货物钱包");
        holder.setText(R.id.tvItemWithDrawalNewName, bambam.getCorpName());
        String between = bambam.getBalanceAmount() <= 0 ? "0.00" : MyTool.get2doubleStr(String.valueOf(bambam.getBalanceAmount()));
        holder.setText(R.id.tvItemWithDrawalNewPrice, "可提现:￥" + between);
        holder.getView(R.id.ivItemWithDrawalNewClear).setOnClickListener(v -> tv_price.setText(""));
        // Filling in the full balance triggers the watcher below, which stores the amount and
        // refreshes the totals.
        holder.getView(R.id.tvItemWithDrawalNewAllPrice).setOnClickListener(v -> tv_price.setText(MyTool.get2doubleStr(String.valueOf(bambam.getBalanceAmount()))));
        tv_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double i_price;
                if (!Strings.isNullOrEmpty(s.toString())) {
                    // A leading "." becomes "0.". That setText runs this watcher again with "0.",
                    // which then takes the parsing branch.
                    if (s.toString().startsWith(".")) {
                        tv_price.setText("0.");
                    } else {
                        i_price = MyTool.get2doubles(s.toString());
                        if (bambam.getBalanceAmount() > 0) {
                            // An amount over the balance is replaced by the formatted balance.
                            // Example: balance 50 and input 80 reset the text, and the nested
                            // watcher pass stores 50 and updates the totals before this pass calls
                            // updateTotal again.
                            if (i_price > bambam.getBalanceAmount()) {
                                tv_price.setText(MyTool.get2doubleStr(String.valueOf(bambam.getBalanceAmount())));
                            } else if (i_price > 0) {
                                bambam.setInputPrice(i_price);
                            } else {
                                bambam.setInputPrice(i_price);
                            }
                            updateTotal();
                        } else {
                            // Any text typed into a row without a positive balance locks the
                            // field.
                            tv_price.setEnabled(false);
                            tv_price.setFocusable(false);
                            tv_price.setFocusableInTouchMode(false);
                        }
                    }
                } else {
                    // Clearing the field resets the row's amount to zero, so it drops out of the
                    // total and out of the submit list.
                    bambam.setInputPrice(0.0);
                    updateTotal();
                }
            }
        });


    }

    /**
     * Recomputes both totals from the beans each time instead of adjusting them. allPrice ends up
     * as the remaining amount: balances 100 and 40 with inputs 30 and 10 show 40.00 entered and
     * 100.00 still withdrawable.
     */
    private void updateTotal() {
        withdrawNewPresenter.allInputPrice = withdrawNewPresenter.allPrice = 0d;
        for (int i = 0; i < list.size(); i++) {
            PurseHomeListBean bean = list.get(i);
            if (bean.getBalanceAmount() > 0)
                withdrawNewPresenter.allPrice += bean.getBalanceAmount();

        }

        for (PurseHomeListBean bean : list) {
            withdrawNewPresenter.allInputPrice += bean.getInputPrice();

        }
        aq.id(R.id.tvTotalWithdraw).text("￥" + MyTool.get2doubleStr(String.valueOf(withdrawNewPresenter.allInputPrice)));
        withdrawNewPresenter.allPrice = withdrawNewPresenter.allPrice - withdrawNewPresenter.allInputPrice;
        String tvTotalWithdrawables = MyTool.get2doubleStr(String.valueOf(withdrawNewPresenter.allPrice));
        aq.id(R.id.tvTotalWithdrawableWithdraw).text("￥" + tvTotalWithdrawables);
    }

    @Override
    public void onSuccessWithdraw() {
        finish();
    }

    @Override
    public void selectDefaultBank(BankInfo bankInfo, int position) {
        list.get(position).setBankId(bankInfo.getId());
        // The label is the bank name cut to four characters plus the last four characters of the
        // account number. Example: account "6222001234" gives "(1234)" after the shortened name.
        list.get(position).setBankName(String.format("%s(%s)", bankInfo.getBankName().length() > 4 ? bankInfo.getBankName().substring(0, 4) : bankInfo.getBankName(),
                bankInfo.getAccountNumber().substring(bankInfo.getAccountNumber().length() - 4)));
        // All rows are redrawn so the new bank label appears on the matching position.
        TbaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void ItemClicked(View v, RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void sendBroadcastP(Intent intent) {
        // Lets the presenter send broadcasts through the activity's context.
        sendBroadcast(intent);
    }
}
