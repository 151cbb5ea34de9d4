/*
 * Handles the network side of the withdrawal screen: a default-bank lookup for each wallet entry,
 * fetching the supplier phone, sending an SMS code and posting the withdrawal. The activity writes
 * the public fields allPrice, allInputPrice and postWithdrawalBean. submitWithdraw expects reqList
 * to be filled already and uses SupplierPhone as fetched by GetSupplierPhone. Confirming the
 * dialog with a code starts WalletLoadingActivity, completes the bean with code and phone, and
 * posts it as JSON. The result reaches the loading screen as a broadcast with status "success" or
 * "error", plus a message on transport failure. On success the dialog closes and the view
 * finishes.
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
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.elvatro.supplier.R;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.wallet.WalletLoadingActivity;
import com.elvatro.supplier.base.mvp.BasePresenter;
import com.elvatro.supplier.contract.WithdrawNewI;
import com.elvatro.supplier.http.Callback;
import com.elvatro.supplier.http.LzyResponse;
import com.elvatro.supplier.model.BankInfo;
import com.elvatro.supplier.model.PostWithdrawalBean;
import com.elvatro.supplier.model.WithdrawResult;
import com.elvatro.supplier.utils.CountDownTimerUtils;

import java.util.ArrayList;
import java.util.List;

public class WithdrawNewPresenter extends BasePresenter<WithdrawNewI> {

    public ArrayList<BankInfo> bankInfoListCompany = new ArrayList();
    public ArrayList<BankInfo> bankInfoListPrivate = new ArrayList();
    public int lastIndex;
    public String taxWithdrawAccountId;
    public String noTaxWithdrawAccountId;

    public String taxWithdrawable;
    public String noTaxWithdrawable;
    public String SupplierPhone;
    /**
     * Starts as the sum of positive balances; after the activity's updateTotal it holds the
     * balances minus the entered amounts.
     */
    public Double allPrice = 0d;
    /**
     * Sum of every row's entered amount, as recomputed by the activity's updateTotal.
     */
    public Double allInputPrice = 0d;

    /**
     * Request body: reqList is set by the activity on submit, and code and phone are added when
     * the dialog is confirmed.
     */
    public PostWithdrawalBean postWithdrawalBean = new PostWithdrawalBean();

    /**
     * Sends one request per wallet entry, each showing loading. position passes through unchanged
     * so the reply fills the right row. Nothing is forwarded when the view is gone or the body has
     * no data.
     */
    public void getBankInfo(String corpId, int position) {


        HttpParams params;
        params = new HttpParams();
        params.put("corpId", corpId);
        ShowLoading();
        OkGo.<LzyResponse<BankInfo>>get(ElvatroSetting.PATH_PURSEBank)
                .params(params)
                .execute(new Callback<LzyResponse<BankInfo>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BankInfo>> response) {
                        // Continues only when handleUserError returns true.
                        if (!handleUserError(response)) return;
                        if (null != mView && null != response.body().data) {

                            mView.selectDefaultBank(response.body().data, position);
                        }

                    }

                    @Override
                    public void onError(Response<LzyResponse<BankInfo>> response) {
                        handleError(response);
                    }
                });

    }

    public void submitWithdraw(String total_withdraw) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View dialog_layout = mInflater.inflate(R.layout.dialog_withdraw, null);
        final Dialog dialog_kind = new Dialog(mContext, R.style.IOSDialog);
        Window window = dialog_kind.getWindow();
        dialog_kind.setContentView(dialog_layout);
        dialog_kind.show();

        // Together with the MATCH_PARENT width below, the 80-pixel side padding leaves a margin on
        // each side of the dialog.
        window.getDecorView().setPadding(80, 0, 80, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog_kind.getWindow().setAttributes(lp);
        // Binds the dialog's views by direct reference, since they are not in the activity's own
        // layout.
        AQuery aq = new AQuery(mContext);

        aq.id(dialog_layout.findViewById(R.id.tv_totalAmount)).text("￥" + total_withdraw);
        aq.id(dialog_layout.findViewById(R.id.tv_supplierPhone)).text(SupplierPhone);
        aq.id(dialog_layout.findViewById(R.id.iv_cloes)).clicked(v -> {
            dialog_kind.dismiss();

        });
        aq.id(dialog_layout.findViewById(R.id.tv_Captcha)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code button does nothing until GetSupplierPhone has stored a phone.
                if (!TextUtils.isEmpty(SupplierPhone)) {
                    GetWithdrawPwd(SupplierPhone, aq.id(dialog_layout.findViewById(R.id.tv_Captcha)).getTextView());
                }

            }
        });
        aq.id(dialog_layout.findViewById(R.id.tv_confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only check before submitting is that the code field is not empty.
                if (TextUtils.isEmpty(aq.id(dialog_layout.findViewById(R.id.tv_verificationCode)).getText().toString())) {
                    mView.showError("请输入验证码");
                } else {


                    // The loading screen opens before the request is sent and gets the total to
                    // display. It learns the outcome only from the broadcasts below.
                    Intent intent = new Intent(mContext, WalletLoadingActivity.class);
                    intent.putExtra("total_withdraw", total_withdraw);
                    mContext.startActivity(intent);
                    postWithdrawalBean.setCode(aq.id(dialog_layout.findViewById(R.id.tv_verificationCode)).getText().toString());
                    postWithdrawalBean.setPhone(SupplierPhone);
                    OkGo.<LzyResponse<List<WithdrawResult>>>post(ElvatroSetting.PATH_WITHDRAW)
                            .upJson(new Gson().toJson(postWithdrawalBean))
                            .execute(new Callback<LzyResponse<List<WithdrawResult>>>() {
                                @Override
                                public void onSuccess(Response<LzyResponse<List<WithdrawResult>>> response) {
                                    // When the response is rejected, an error status is broadcast,
                                    // the dialog stays open and the view is not finished.
                                    if (!handleUserError(response)) {
                                        if (mView != null) {
                                            Intent intent = new Intent();
                                            intent.putExtra("status", "error");
                                            intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                            mView.sendBroadcastP(intent);
                                        }
                                        return;
                                    }
                                    // Closes the dialog, reports success to the loading screen,
                                    // then lets the activity finish.
                                    if (mView != null) {
                                        dialog_kind.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("status", "success");
                                        intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                        mView.sendBroadcastP(intent);
                                        mView.onSuccessWithdraw();
                                    }

                                }

                                @Override
                                public void onError(Response<LzyResponse<List<WithdrawResult>>> response) {
                                    // mView is null-checked before broadcasting, as in onSuccess.
                                    handleError(response);
                                    Intent intent = new Intent();
                                    intent.putExtra("status", "error");
                                    // The message sent to the loading screen comes from the
                                    // transport exception.
                                    intent.putExtra("msg", response.getException().getMessage());
                                    intent.setAction("com.elvatro.supplier.activity.wallet.WalletLoadingActivity");
                                    if (mView != null) {
                                        mView.sendBroadcastP(intent);
                                    }
                                }
                            });


                }
            }
        });

    }

    /***
     * 发送验证码
     * @param supplierPhone
     */
    public void GetWithdrawPwd(String supplierPhone, TextView tv_countDown) {
        ShowLoading();
        HttpParams params = new HttpParams();
        params.put("phone", supplierPhone);
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_SENDWITHDRAWCODE)
                .params(params)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response)) return;


                        // The 60000 ms countdown with 1000 ms ticks runs on the code button
                        // itself. It starts only after the server accepts the send.
                        CountDownTimerUtils textViewCountDownTimerUtils = new CountDownTimerUtils(tv_countDown, 60000, 1000);
                        textViewCountDownTimerUtils.start();
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);

                    }
                });

    }

    /***
     * 获取商家手机号码
     */
    public void GetSupplierPhone() {
        OkGo.<LzyResponse<String>>get(ElvatroSetting.HOST_PATH_SUPPLIERPHONE)
                .execute(new Callback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        if (!handleUserError(response)) return;
                        // SupplierPhone stays null until this call succeeds. Until then the
                        // dialog's phone label is empty and the code button does nothing.
                        SupplierPhone = response.body().data;


                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        handleError(response);

                    }
                });

    }


}
