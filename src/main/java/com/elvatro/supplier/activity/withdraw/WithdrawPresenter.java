/*
 * Presenter for the withdrawal screen. It loads the supplier's bank accounts from either of two
 * endpoints, splits them into a company list and a private list, and preselects the first account
 * of each in the view. It also checks the two amounts the view has stored, shows a confirmation
 * dialog that asks for an SMS code, and posts the withdrawal to one of two endpoints depending on
 * lastIndex. The outcome reaches WalletLoadingActivity as a broadcast. GetSupplierPhone has to
 * succeed before the dialog's code button can do anything, because SupplierPhone stays empty until
 * then.
 */
package com.elvatro.supplier.activity.withdraw;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.R;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.wallet.WalletLoadingActivity;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BankInfo;
import com.elvatro.supplier.model.WithdrawResult;
import com.elvatro.supplier.utils.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the state shared by the view, the dialog listeners and the network callbacks. The view
 * writes the amounts and lastIndex, the loaders write the lists and account ids, and
 * submitWithdraw reads all of them.
 */
public class WithdrawPresenter extends BasePresenter<WithdrawActivity> {
    /**
     * Both amounts are kept as decimal strings and parsed with Double.parseDouble in
     * submitWithdraw, so they must always hold a number. The default "0" counts as "not entered"
     * because only values above zero are sent.
     */
    public String noTaxWithdraw = "0";       // 非税提现金额
    public String taxWithdraw = "0";          // 含税提现金额
    public String noTaxWithdrawable,taxWithdrawable;//缓存的带过来的原始数据
    /**
     * Filled by both loaders from accounts whose type is 1 (or "1"); these back the tax-inclusive
     * withdrawal.
     */
    public ArrayList<BankInfo> bankInfoListCompany=new ArrayList<>();  //对公账户列表
    /**
     * Holds every other account from the same responses; these back the non-tax withdrawal.
     */
    public ArrayList<BankInfo> bankInfoListPrivate=new ArrayList<>();  //对私账户列表
    /**
     * Set to the first company account when a load succeeds and sent as includedTaxAccountBankId;
     * submitWithdraw refuses a positive tax amount while this is empty.
     */
    public String taxWithdrawAccountId;     // 含税提现账户
    /**
     * Set to the first private account when a load succeeds and sent as notTaxAccountBankId.
     */
    public String noTaxWithdrawAccountId;  // 非税提现账户
    /**
     * Null until GetSupplierPhone succeeds; the dialog shows it and sends it with the code.
     */
    public String SupplierPhone;   //供应商手机号
    /**
     * Chooses the endpoint on confirm: 1 posts to PATH_WITHDRAW and any other value posts to
     * HOST_PATH_PROCUREWITHDRAW. The loaders tag each account with 1 (getBankInfo) or 0
     * (SmBankAccount), so the value marks which account source is in use.
     */
    public int lastIndex;

    //    获取银行卡信息
    public void getBankInfo() {
        ShowLoading();
        OkGo.<LzyResponse<List<BankInfo>>>get(ElvatroSetting.PATH_BANK_ACCOUNT)
                .execute(new Callback<LzyResponse<List<BankInfo>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<BankInfo>>> response) {
                        // Checking mView for null stops the callback from touching a view that was
                        // detached while the request was in flight.
                        if (handleUserError(response) && mView != null) {
                            // A null or empty list leaves the previous lists and selected ids
                            // exactly as they were.
                            if (response.body().data != null && !response.body().data.isEmpty()) {
                                // Clearing both lists first stops a reload from duplicating
                                // entries, and it makes the isEmpty checks below pick the first
                                // account of the new data.
                                bankInfoListCompany.clear();
                                bankInfoListPrivate.clear();
                                for (BankInfo bankInfo : response.body().data) {
                                    // Tags the account as coming from this endpoint, matching
                                    // lastIndex value 1.
                                    bankInfo.setLastIndex(1);
                                    if (bankInfo.getType() == 1) {
                                        // The list being empty means this is the first company
                                        // account in the response. For example, with [private A,
                                        // company B, company C], B becomes the tax default and A
                                        // the non-tax default, while C is only added to the list.
                                        if (bankInfoListCompany.isEmpty()) {
                                            mView.selectDefaultBank(1, bankInfo);
                                            taxWithdrawAccountId = bankInfo.getId();
                                        }
                                        bankInfoListCompany.add(bankInfo);
                                    }else{
                                        if (bankInfoListPrivate.isEmpty()) {
                                            mView.selectDefaultBank(2, bankInfo);
                                            noTaxWithdrawAccountId = bankInfo.getId();
                                        }
                                        bankInfoListPrivate.add(bankInfo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<BankInfo>>> response) {
                        handleError(response);
                    }
                });
    }

    public void submitWithdraw(String totalWithdrawal) {
        // Records whether at least one amount above zero was entered; it stays 0 when both amounts
        // are 0 or negative.
        int i=0;
        HttpParams params = new HttpParams();
        // Only a strictly positive amount is sent, so "0" or "-5" leaves both of its keys out of
        // the request.
        if (Double.parseDouble(taxWithdraw) > 0) {   // 输入了含税提现金额
            i=1;
            // Returning here means no dialog appears and nothing is sent until a card is chosen or
            // the amount is cleared.
            if (TextUtils.isEmpty(taxWithdrawAccountId)) {
                mView.showError("未选择采购钱袋提现卡，请选择银行卡或将金额清空");
                return;
            }
            params.put("includedTaxAccountBankId", taxWithdrawAccountId);
            params.put("includedTaxAmount", taxWithdraw);
        }
        // Both branches can run, and then both account/amount pairs go in a single request.
        if (Double.parseDouble(noTaxWithdraw) > 0) {
            i=1;
            if (TextUtils.isEmpty(noTaxWithdrawAccountId)) {
                mView.showError("未选择货物钱袋提现卡，请选择银行卡或将金额清空");
                return;
            }
            params.put("notTaxAccountBankId", noTaxWithdrawAccountId);
            params.put("notTaxAmount", noTaxWithdraw);
        }
        if (i==0){
            mView.showError("请至少选择一个提现银行卡并正确填写金额");
            return;
        }
        // The params built above are captured by the confirm listener, and the code and phone are
        // added to them only when the user confirms.
        View dialog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw,null);
        Dialog dialog = new Dialog(mContext, R.style.IOSDialog);
        Window window = dialog.getWindow();
        dialog.setContentView(dialog_view);
        dialog.show();
        // The padding is 80 raw pixels on each side. The width and height are set after show() so
        // that they apply to the window that is on screen.
        window.getDecorView().setPadding(80, 0, 80, 0);
//      设置弹窗宽高
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        AQuery aQuery = new AQuery(mContext);
        // The total is the sum of two doubles shown as a double string, so "100" and "20.5"
        // display as "¥120.5", and a whole number such as "100" plus "0" shows as "¥100.0".
        aQuery.id(dialog_view.findViewById(R.id.tv_totalAmount)).text("¥" + (Double.parseDouble(taxWithdraw)+Double.parseDouble(noTaxWithdraw)));
        aQuery.id(dialog_view.findViewById(R.id.tv_purchase)).text("采购 ¥" + Double.parseDouble(taxWithdraw));
        aQuery.id(dialog_view.findViewById(R.id.tv_goods)).text("货物 ¥" + Double.parseDouble(noTaxWithdraw));
        // The bank labels are copied from the view's text fields, so the dialog shows whatever the
        // view currently displays for each card.
        aQuery.id(dialog_view.findViewById(R.id.tv_bank01)).text(mView.dtv_bank_tax_withdraw.getText().toString());
        aQuery.id(dialog_view.findViewById(R.id.tv_bank02)).text(mView.dtv_bank_no_tax_withdraw.getText().toString());
        aQuery.id(dialog_view.findViewById(R.id.tv_supplierPhone)).text(SupplierPhone);
        // Closing only dismisses the dialog; the prepared params are dropped with it.
        aQuery.id(dialog_view.findViewById(R.id.iv_cloes)).clicked(v -> dialog.dismiss());
        aQuery.id(dialog_view.findViewById(R.id.tv_Captcha)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While SupplierPhone is still empty, tapping the code button does nothing.
                if(!TextUtils.isEmpty(SupplierPhone)){
                    // The button itself is passed in so the countdown can update its text after
                    // the code is sent.
                    GetWithdrawPwd(SupplierPhone,aQuery.id(dialog_view.findViewById(R.id.tv_Captcha)).getTextView());
                }
            }
        });
        aQuery.id(dialog_view.findViewById(R.id.tv_confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; any non-empty text is sent as the code.
                if (TextUtils.isEmpty(aQuery.id(dialog_view.findViewById(R.id.tv_verificationCode)).getText().toString())) {
                    mView.showError("请输入验证码");
                    return;
                }
                // The loading screen opens before the request is sent. It learns the result only
                // through the broadcasts below, which use its class name as the action.
                Intent intent = new Intent(mContext, WalletLoadingActivity.class);
                intent.putExtra("tv_purchase", aQuery.id(dialog_view.findViewById(R.id.tv_purchase)).getText().toString());
                intent.putExtra("tv_goods", aQuery.id(dialog_view.findViewById(R.id.tv_goods)).getText().toString());
                intent.putExtra("tv_bank01", mView.dtv_bank_tax_withdraw.getText().toString());
                intent.putExtra("tv_bank02", mView.dtv_bank_no_tax_withdraw.getText().toString());
                intent.putExtra("total_withdraw", totalWithdrawal);
                mContext.startActivity(intent);
                params.put("code",aQuery.id(dialog_view.findViewById(R.id.tv_verificationCode)).getText().toString());
                params.put("phone",SupplierPhone);
                //请求提现接口
                if (lastIndex == 1) {
                    OkGo.<LzyResponse<List<WithdrawResult>>>post(ElvatroSetting.PATH_WITHDRAW)
                            .params(params)
                            .execute(new Callback<LzyResponse<List<WithdrawResult>>>() {
                                @Override
                                public void onSuccess(Response<LzyResponse<List<WithdrawResult>>> response) {
                                    if (handleUserError(response) && mView != null) {
                                        mView.withdrawSuccess();
                                        // The dialog is dismissed only when the withdrawal is
                                        // accepted, so after a rejection the user can confirm
                                        // again from the same dialog.
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("status", "success");
                                        intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                        // Success is broadcast only when handleUserError accepts
                                        // the response. If it rejects the response, an error is
                                        // broadcast instead.
                                        mView.sendBroadcast(intent);
                                    } else if (mView != null) {
                                        // This branch sends no "msg" extra, unlike onError, so the
                                        // receiver gets only the status.
                                        Intent intent = new Intent();
                                        intent.putExtra("status", "error");
                                        intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                        mView.sendBroadcast(intent);
                                    }
                                }
                                @Override
                                public void onError(Response<LzyResponse<List<WithdrawResult>>> response) {
                                    handleError(response);
                                    Intent intent = new Intent();
                                    intent.putExtra("status", "error");
                                    // The exception message from the failed request is passed on
                                    // so the loading screen can show why it failed.
                                    intent.putExtra("msg", response.getException().getMessage());
                                    intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                    if (mView != null) {
                                        mView.sendBroadcast(intent);
                                    }
                                }
                            });
                } else {
                    // Same flow as the branch above, but the response body is read as a plain
                    // Object because the result is not used.
                    OkGo.<LzyResponse<Object>>post(ElvatroSetting.HOST_PATH_PROCUREWITHDRAW)
                            .params(params)
                            .execute(new Callback<LzyResponse<Object>>() {
                                @Override
                                public void onSuccess(Response<LzyResponse<Object>> response) {
                                    if (handleUserError(response) && mView != null) {
                                        mView.withdrawSuccess();
                                        dialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("status", "success");
                                        intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                        mView.sendBroadcast(intent);
                                    } else if (mView != null) {
                                        Intent intent = new Intent();
                                        intent.putExtra("status", "error");
                                        intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                        mView.sendBroadcast(intent);
                                    }
                                }
                                @Override
                                public void onError(Response<LzyResponse<Object>> response) {
                                    handleError(response);
                                    Intent intent = new Intent();
                                    intent.putExtra("status", "error");
                                    intent.putExtra("msg", response.getException().getMessage());
                                    intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                    if (mView != null) {
                                        mView.sendBroadcast(intent);
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * 发钱袋提现-验证码
     */
    public void GetWithdrawPwd(String phone,TextView id) {
        // Requests an SMS code for the given phone and, once it is sent, turns the given TextView
        // into a countdown.
        ShowLoading();
        HttpParams params= new HttpParams();
        params.put("phone",phone);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_SENDWITHDRAWCODE)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        // The countdown starts only when the response is accepted, and runs 60000
                        // ms in 1000 ms ticks.
                        if (handleUserError(response)) {
                            //倒计时60秒
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(id, 60000, 1000);
                            mCountDownTimerUtils.start(); }
                    }
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }
    /**
     * 发钱袋提现-获取供应商提现手机号
     */
    public void GetSupplierPhone() {
        // Runs without a loading indicator and stores the number for the confirmation dialog. A
        // failed request leaves SupplierPhone unchanged.
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_SUPPLIERPHONE)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (handleUserError(response)) {
                            SupplierPhone = response.body().data;
                        }
                    }
                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);
                    }
                });
    }

    //    获取银行卡信息
    public void SmBankAccount() {
        // Same flow as getBankInfo but against HOST_PATH_BANKACCOUNT, tagging accounts for
        // lastIndex value 0 and telling company from private accounts by a string type.
        ShowLoading();
        OkGo.<LzyResponse<List<BankInfo>>>get(ElvatroSetting.HOST_PATH_BANKACCOUNT)
                .execute(new Callback<LzyResponse<List<BankInfo>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<BankInfo>>> response) {
                        if (handleUserError(response) && mView != null) {
                            if (response.body().data != null && !response.body().data.isEmpty()) {
                                bankInfoListCompany.clear();
                                bankInfoListPrivate.clear();
                                for (BankInfo bankInfo : response.body().data) {
                                    // Tags the account as coming from this endpoint, matching
                                    // lastIndex values other than 1.
                                    bankInfo.setLastIndex(0);
                                    // Here the type is compared as the string "1", whereas
                                    // getBankInfo compares an int field with 1.
                                    if (bankInfo.getBankAccountType().equals("1")) {
                                        if (bankInfoListCompany.isEmpty()) {
                                            mView.selectDefaultBank(1, bankInfo);
                                            taxWithdrawAccountId = bankInfo.getId();
                                        }
                                        bankInfoListCompany.add(bankInfo);
                                    } else {
                                        if (bankInfoListPrivate.isEmpty()) {
                                            mView.selectDefaultBank(2, bankInfo);
                                            noTaxWithdrawAccountId = bankInfo.getId();
                                        }
                                        bankInfoListPrivate.add(bankInfo);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<BankInfo>>> response) {
                        handleError(response);
                    }
                });
    }
}
