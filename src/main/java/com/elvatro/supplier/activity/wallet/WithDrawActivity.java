/*
 * Withdrawal screen for a wallet. init reads the corp id, channel, purse type and wallet name from
 * the intent, wires up the amount field and buttons, and then asks the presenter for account
 * details. onSuccessApplyCorp stores the balance and phone that later checks and the code dialog
 * depend on, so amount checks made before it arrives are refused or left blank. Submitting calls
 * postWithDraw. onSuccessWithDraw then opens a dialog where a verification code is entered and
 * confirmed through postWithdraw, and onSuccessWithdrawPost or onErrorWithdraw shows the outcome.
 * One static click timestamp throttles the submit, confirm and result-dialog buttons.
 */
package com.elvatro.supplier.activity.wallet;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.utils.DialogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@CreatePresenter(presenter = {WithDrawPresenter.class})
public class WithDrawActivity extends BaseMvpActivity implements WithDrawMoneyI {
    @PresenterVariable
    WithDrawPresenter withDrawPresenter;

    private ImageButton back;
    private TextView title;
    private EditText editMoney;
    private Button btnSubmit;
    private Dialog dialogWithDraw, dialogDraw, dialogClear;

    // Starts as the intent's CorpId and is replaced by the corp id the server returns in
    // onSuccessApplyCorp; each presenter call reads whichever value is current at call time.
    private int CorpIdNew;
    private int purchaseChannel;
    private int purseType;
    // Seconds left on the verification-code countdown; both timers in onSuccessWithDraw read and
    // write this one field, so a second running timer changes the count the first one sees.
    private int index;

    @Override
    protected int getContentView() {
        return R.layout.act_wallet_with_draw;
    }

    // balance and phone stay null until onSuccessApplyCorp runs; phone is overwritten with its
    // masked form when the code dialog opens.
    private String errorString, phone, balance,walletName;
    private TextView tvwalletMoney2;

    @Override
    public void init() {
        CorpIdNew = getIntent().getIntExtra("CorpId", 0);
        purchaseChannel = getIntent().getIntExtra("purchaseChannel", 0);
        purseType = getIntent().getIntExtra("purseType", 0);
        walletName = getIntent().getStringExtra("walletName");
        title = findViewById(R.id.title);
        if (walletName != null) {
            title.setText("提现-" +walletName);
            // Only this wallet hides the clearing-account, tip and fee lines and checks amounts
            // locally in afterTextChanged; every other named wallet asks the server for the actual
            // amount instead.
            if (walletName.equals("锐锱钱袋")){
                aq.id(R.id.tvGSName2).gone();
                aq.id(R.id.ll_TiShi).gone();
                aq.id(R.id.tv_walletMoney4).gone();
            }else {
                aq.id(R.id.tvGSName2).visible();
                aq.id(R.id.ll_TiShi).visible();
                aq.id(R.id.tv_walletMoney4).visible();
            }
        }
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvwalletMoney2 =  findViewById(R.id.tv_walletMoney2);
        editMoney = findViewById(R.id.editMoney);
        btnSubmit = findViewById(R.id.btn_submit_withdraw);
        editMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the integer part at 8 digits: for 123456789.5 the dot is at index 9, so the
                // text becomes 12345678.5. Each setText here re-enters this watcher with the
                // trimmed text.
                if (s.toString().contains(".")) {
                    if (s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0, 8) + s.toString().substring(s.toString().indexOf("."));
                        editMoney.setText(s);
                        editMoney.setSelection(8);
                    }
                } else {
                    if (s.toString().length() > 8) {
                        s = s.toString().subSequence(0, 8);
                        editMoney.setText(s);
                        editMoney.setSelection(8);
                    }
                }
                // Keeps at most two decimals: for 1.234 there are 3 digits after the dot, so the
                // text is cut at the dot's index plus 3, giving 1.23.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editMoney.setText(s);
                        editMoney.setSelection(s.length());
                    }
                }
                // A leading zero followed by anything but a dot is cut back to just 0, so 05
                // becomes 0 while 0.5 is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1 && !s.toString().substring(1, 2).equals(".")) {
                    editMoney.setText(s.subSequence(0, 1));
                    editMoney.setSelection(1);
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    editMoney.setText("");
                } else {
                    // An amount typed as .5 is rewritten as 0.5 so the value has a leading digit,
                    // and the cursor is placed after the 0.
                    if (editMoney.getText().toString().trim() != null && !editMoney.getText().toString().trim().equals("") && editMoney.getText().toString().trim().substring(0, 1).equals(".")) {
                        editMoney.setText("0" + editMoney.getText().toString().trim());
                        editMoney.setSelection(1);
                    }
                    if (walletName != null) {
                        if (walletName.equals("锐锱钱袋")) {
                            if (!editMoney.getText().toString().trim().equals("") && editMoney.getText().toString().trim() != null && balance != null) {
                                // balance is null until onSuccessApplyCorp has run. Typing before
                                // then leaves the label blank.
                                if (Float.parseFloat(editMoney.getText().toString()) > Float.parseFloat(balance)) {
                                    aq.id(R.id.tvGSName5).text("金额超过可提现额度！").textColor(ContextCompat.getColor(mContext, R.color.red));
                                } else {
                                    aq.id(R.id.tvGSName5).text("实际提现金额：" + editMoney.getText().toString().trim()).textColor(ContextCompat.getColor(mContext, R.color.bg_gray_color));
                                }
                            } else {
                                aq.id(R.id.tvGSName5).text(" ").textColor(ContextCompat.getColor(mContext, R.color.bg_gray_color));
                            }
                        } else {
                            if (editMoney.getText().toString().trim().equals("")) {
                                Toast.makeText(WithDrawActivity.this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                                aq.id(R.id.tvGSName5).text("").textColor(ContextCompat.getColor(mContext, R.color.bg_gray_color));
                            } else {
                                // Sent on every edit; the result arrives in onSuccessApplyActual,
                                // which writes the label.
                                withDrawPresenter.getApplyActual(CorpIdNew, editMoney.getText().toString().trim());
                            }
                        }
                    }
                }

            }
        });
        // Tapping the balance label fills the field with the full balance, which then passes
        // through the same watcher.
        tvwalletMoney2.setOnClickListener(view -> editMoney.setText(balance));
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                // A click within 5 seconds of the last accepted click on any throttled button is
                // ignored.
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    if (editMoney.getText().toString().trim().equals("") || editMoney.getText().toString().trim() == null) {
                        Toast.makeText(WithDrawActivity.this, "输入金额不能为空", Toast.LENGTH_SHORT).show();
                    } else {
                        // Amounts are compared as floats against the server balance string.
                        // Anything over the balance, or any amount before the balance has loaded,
                        // is refused before postWithDraw.
                        if (balance == null || Float.parseFloat(editMoney.getText().toString().trim()) > Float.parseFloat(balance)) {
                            Toast.makeText(WithDrawActivity.this, "金额超过可提现额度！", Toast.LENGTH_SHORT).show();
                        } else {
                            withDrawPresenter.postWithDraw(CorpIdNew, purchaseChannel, purseType, editMoney.getText().toString().trim());
                        }
                    }
                }
            }
        });
        // Account details are requested last, after the listeners exist; until they arrive,
        // balance is null.
        withDrawPresenter.getApplyCorp(CorpIdNew, purseType, purchaseChannel);
    }


    @Override
    public void onSuccessWithDraw(WithDrawBean withDrawBean) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_withdraw_with, null);
        dialogWithDraw = new Dialog(mContext, R.style.IOSDialog);
        Window window = dialogWithDraw.getWindow();
        dialogWithDraw.setContentView(view);
        dialogWithDraw.show();
        // After show, the dialog window is set to match the parent width, with 80-pixel padding on
        // each side.
        window.getDecorView().setPadding(80, 0, 80, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWithDraw.getWindow().setAttributes(lp);

        AQuery aq = new AQuery(mContext);
        aq.id(view.findViewById(R.id.tv_totalAmount)).text("¥" + Double.parseDouble(editMoney.getText().toString().trim()));
        // Only an 11-character phone is masked to its first 3 characters, four stars and last 4,
        // e.g. 13812345678 gives 138****5678. A masked value is still 11 characters and masks to
        // itself on a later call. Any other length shows a toast and is displayed unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        } else {
            Toast.makeText(mContext, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        }
        aq.id(view.findViewById(R.id.tv_supplierPhone)).text(phone);
        aq.id(view.findViewById(R.id.tv_Captcha)).text("发送验证码");
        if (walletName != null) {
            // The countdown starts on its own when the dialog opens, ticking at once and then
            // every second, so the label first shows 59.
            index = 60;
            aq.id(view.findViewById(R.id.tv_Captcha)).enabled(true);
            if (!TextUtils.isEmpty(phone)) {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer ticks run off the main thread, so the label changes and the
                        // presenter call are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                index--;
                                aq.id(view.findViewById(R.id.tv_Captcha)).text("重新获取" + index + "s");
                                aq.id(view.findViewById(R.id.tv_Captcha)).enabled(false);

                                // When the count reaches 0 the label is re-enabled,
                                // postApplyActual is sent with this withdrawal's number, the timer
                                // stops, and the count resets to 60 for the next run.
                                if (index <= 0) {
                                    aq.id(view.findViewById(R.id.tv_Captcha)).enabled(true);
                                    aq.id(view.findViewById(R.id.tv_Captcha)).text("发送验证码");
                                    withDrawPresenter.postApplyActual(CorpIdNew, purchaseChannel, purseType, withDrawBean.getWithdrawNo());
                                    //时间到，取消任务
                                    timer.cancel();
                                    index = 60;
                                }
                            }
                        });
                    }
                }, 0, 1000);//参数：1,延时，2.时间间隔
            }
        }
        aq.id(view.findViewById(R.id.tv_Captcha)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With index set to 0, the first tick drops it to -1, so that tick re-enables the
                // label, sends postApplyActual at once, cancels this timer and resets the count to
                // 60.
                index = 0;
                aq.id(view.findViewById(R.id.tv_Captcha)).enabled(true);
                if (!TextUtils.isEmpty(phone)) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    index--;
                                    aq.id(view.findViewById(R.id.tv_Captcha)).text("重新获取" + index + "s");
                                    aq.id(view.findViewById(R.id.tv_Captcha)).enabled(false);

                                    if (index <= 0) {
                                        aq.id(view.findViewById(R.id.tv_Captcha)).enabled(true);
                                        aq.id(view.findViewById(R.id.tv_Captcha)).text("发送验证码");
                                        withDrawPresenter.postApplyActual(CorpIdNew, purchaseChannel, purseType, withDrawBean.getWithdrawNo());
                                        //时间到，取消任务
                                        timer.cancel();
                                        index = 60;
                                    }
                                }
                            });
                        }
                    }, 0, 1000);//参数：1,延时，2.时间间隔
                }
            }
        });

        aq.id(view.findViewById(R.id.tv_confirm)).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // The code is read from the dialog's own view; an empty code shows a toast and
                    // sends nothing.
                    if (!TextUtils.isEmpty(aq.id(view.findViewById(R.id.tv_verificationCode)).getText().toString())) {
                        // Unlike postWithDraw in init, this call carries the entered code and the
                        // withdrawal number from withDrawBean; its result comes back in
                        // onSuccessWithdrawPost.
                        withDrawPresenter.postWithdraw(CorpIdNew, purchaseChannel, purseType, aq.id(view.findViewById(R.id.tv_verificationCode)).getText().toString(), editMoney.getText().toString().trim(), withDrawBean.getWithdrawNo());
                    } else {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    public void onSuccessWithdrawPost(int c,String errorMessage) {
        // Status 200 counts as success, and any other code shows errorMessage; both paths close
        // the code dialog first.
        if (c == 200) {
            dialogWithDraw.dismiss();
            dialogClear = new DialogUtil(this).clearDrawSuccessDialog(position -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    // Position 1 clears the amount and reloads the account details so the shown
                    // balance is current; any other choice closes the screen.
                    if (position == 1) {
                        dialogClear.dismiss();
                        editMoney.setText("");
                        withDrawPresenter.getApplyCorp(CorpIdNew, purseType, purchaseChannel);
                    } else {
                        dialogClear.dismiss();
                        finish();
                    }
                }
            });
            dialogClear.show();
        } else {
            dialogWithDraw.dismiss();
            errorString = errorMessage;
            dialogDraw = new DialogUtil(this).clearDrawErrorDialog(errorString, (position, feedback) -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    dialogDraw.dismiss();
                    finish();
                }
            });
            dialogDraw.show();
        }
    }

    @Override
    public void onErrorWithdraw(String error) {
        errorString = error;
        // Unlike the error path in onSuccessWithdrawPost, this dialog closes the screen from any
        // button without the click throttle.
        dialogDraw = new DialogUtil(this).clearDrawErrorDialog(errorString, (position, feedback) -> finish());
        dialogDraw.show();
    }

    //获取实际提现金额回调
    @Override
    public void onSuccessApplyActual(ApplyActualBean applyActualBean) {
        // Compares the server's actual amount with the loaded balance and shows either the
        // over-limit warning in red or the actual amount in gray.
        if (Float.parseFloat(applyActualBean.getActualWithdrawAmount()) > Float.parseFloat(balance)) {
            aq.id(R.id.tvGSName5).text("金额超过可提现额度！").textColor(ContextCompat.getColor(mContext, R.color.red));
        } else {
            aq.id(R.id.tvGSName5).text("实际提现金额：" + applyActualBean.getActualWithdrawAmount()).textColor(ContextCompat.getColor(mContext, R.color.bg_gray_color));
        }
    }

    @Override
    public void onSuccessApplyActual(String applyActualBean) {

    }

    @Override
    public void onSuccessApplyCorp(ApplyCorpBean applyCorpBean) {
        // Replaces the corp id taken from the intent; later presenter calls use this value.
        CorpIdNew = applyCorpBean.getCorpId();
        aq.id(R.id.tvGSName1).text(applyCorpBean.getCorpName());
        // Only the last 4 characters of the account number are shown, e.g. 6222000011112345 shows
        // (2345).
        aq.id(R.id.tvGSName3).text("到账银行卡：" + applyCorpBean.getBankName() + "(" + applyCorpBean.getAccountNumber().substring(applyCorpBean.getAccountNumber().length() - 4) + ")");

        aq.id(R.id.tv_walletMoney4).text("*" + applyCorpBean.getServiceFeeTips()+"。");
        aq.id(R.id.tvGSName2).text("连连账号:" + applyCorpBean.getClearingAccountNo());
        aq.id(R.id.tv_walletMoney1).text(applyCorpBean.getBalance());
        // A tradeType of 1 selects one arrow icon; any other value selects the other.
        if (applyCorpBean.getTradeType() == 1) {
            aq.id(R.id.tvTopImage1).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_cai_right));
        } else {
            aq.id(R.id.tvTopImage1).image(ContextCompat.getDrawable(mContext, R.mipmap.icon_huo_right));
        }
        balance = applyCorpBean.getBalance();
        phone = applyCorpBean.getPhone();
    }

    @Override
    public void listSuccess(List<String> list) {

    }

    @Override
    public void listNoMore() {

    }

    @Override
    public void listError() {

    }

    // Because this is static, one timestamp is shared by all the throttled buttons and by every
    // instance of this screen for the life of the process.
    private static long lastClickTime;
    private static final int MIN_CLICK_DELAY_TIME = 5000;
}
