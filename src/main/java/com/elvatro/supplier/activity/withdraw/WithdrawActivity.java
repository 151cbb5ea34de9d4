/*
 * Lets the user split one withdrawal into a tax amount and a no-tax amount, each paid to a bank
 * account chosen from a bottom picker, and shows their running total. The limits arrive as intent
 * extras. They live as fields on WithdrawPresenter, which the activity reads and writes directly,
 * along with the entered amounts, chosen account ids, bank lists and lastIndex. A text watcher on
 * each input clamps it to its limit and records the accepted value before updateTotal redraws the
 * sum. The submit button hands the displayed total to the presenter, withdrawSuccess swaps the
 * form for a success panel, and selectDefaultBank fills an account label.
 */
package com.elvatro.supplier.activity.withdraw;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.BankInfo;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.view.DrawableTextView;

import java.util.ArrayList;

@CreatePresenter(presenter = {WithdrawPresenter.class})
public class WithdrawActivity extends BaseMvpActivity {
    // One picker instance serves both sides; pickerTarget decides which list it shows and which
    // fields its selection writes.
    OptionsPickerView pvCustomOptions;
    @PresenterVariable
    WithdrawPresenter withDrawPresenter;

    EditText et_tax_withdraw, et_notax_withdraw;
    DrawableTextView dtv_bank_tax_withdraw, dtv_bank_no_tax_withdraw;
    // 1 means the tax side and 2 the no-tax side; showPicker sets it before each show.
    int pickerTarget = 1;

    @Override
    protected int getContentView() {
        return R.layout.act_withdraw;
    }

    @Override
    public void init() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            //状态栏设为白色
            window.setStatusBarColor(Color.parseColor("#ffffff"));
            //状态栏字体是深色，不写默认为亮色
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // lastIndex is -1 when the extra is absent, and only the value 1 is treated specially. It
        // picks the bank source in onResume, the account-number getter in getFormatBankName and
        // the label in selectDefaultBank.
        withDrawPresenter.lastIndex = getIntent().getIntExtra("lastIndex", -1);
        withDrawPresenter.GetSupplierPhone();
        // Both limits must be present, numeric strings, because init and the watchers pass them to
        // Double.parseDouble, which throws on null or non-numeric text.
        withDrawPresenter.taxWithdrawable = getIntent().getStringExtra("taxWithdrawable");
        withDrawPresenter.noTaxWithdrawable = getIntent().getStringExtra("noTaxWithdrawable");

        aq.id(R.id.tv_withdrawable_tax_withdraw).text("可提现：" + DecimalUtil.Thousandsa(withDrawPresenter.taxWithdrawable));
        aq.id(R.id.tv_withdrawable_notax_withdraw).text("可提现：" + DecimalUtil.Thousandsa(withDrawPresenter.noTaxWithdrawable));
        // The overall limit is the sum of both sides; for example, "1200.5" and "300" give 1500.5
        // before formatting.
        aq.id(R.id.tv_total_withdrawable_withdraw).text("￥" + DecimalUtil.Thousandsa(Double.parseDouble(withDrawPresenter.taxWithdrawable)
                + Double.parseDouble(withDrawPresenter.noTaxWithdrawable)));


        dtv_bank_tax_withdraw = findViewById(R.id.dtv_bank_tax_withdraw);
        dtv_bank_no_tax_withdraw = findViewById(R.id.dtv_bank_no_tax_withdraw);
        et_tax_withdraw = findViewById(R.id.et_tax_withdraw);
        et_notax_withdraw = findViewById(R.id.et_notax_withdraw);
        dtv_bank_tax_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(1);
            }
        });
        dtv_bank_no_tax_withdraw.setOnClickListener(view -> showPicker(2));
        initCustomOptionPicker();


        // Setting "0" fires the watcher, which records 0 and redraws the total; the clear buttons
        // write no presenter field themselves.
        findViewById(R.id.iv_clear_tax_withdraw).setOnClickListener(view -> et_tax_withdraw.setText("0"));
        findViewById(R.id.iv_clear_no_tax_withdraw).setOnClickListener(view -> et_notax_withdraw.setText("0"));
        // setToMax puts the full limit string in the box and lets the watcher validate and record
        // it.
        findViewById(R.id.tv_max_tax_withdraw).setOnClickListener(view -> setToMax(1));
        findViewById(R.id.tv_max_no_tax_withdraw).setOnClickListener(view -> setToMax(2));

        // A no-tax limit of zero or less locks the box and its max button against input. The label
        // and the bank picker are handled further down, and only for an exact zero.
        if (Double.parseDouble(withDrawPresenter.noTaxWithdrawable) <= 0) {
            et_notax_withdraw.setEnabled(false);
            findViewById(R.id.tv_max_no_tax_withdraw).setEnabled(false);
            et_notax_withdraw.setFocusable(false);
            et_notax_withdraw.setFocusableInTouchMode(false);
        }


        et_tax_withdraw.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text counts as zero, so the total still updates while the user deletes
                // digits.
                if (TextUtils.isEmpty(editable)) {//若输入框中的内容为空
                    withDrawPresenter.taxWithdraw = "0";
                    updateTotal();
                } else {
                    double taxWithdraw;//声明变量taxWithdraw，用于存储编辑框中输入的值
                    try {//试着解析taxWithdraw
                        // Text such as "-" or "." fails to parse and is replaced by "0". The
                        // return is needed because setText re-enters this watcher, and that second
                        // call records the new value.
                        taxWithdraw = Double.parseDouble(editable.toString());
                    } catch (Exception e) {//出现异常信息，则将编辑器里的值重置为0
                        et_tax_withdraw.setText("0");
                        return;
                    }
                    // Single-character "0" and text starting with "0." are kept so typing can
                    // continue; other longer non-positive text such as "00" or "-1" is reset to "0".
                    if (taxWithdraw <= 0 && editable.length() > 1 && !editable.toString().startsWith("0.")) {//taxWithdraw不大于0的情况
                        et_tax_withdraw.setText("0");
                    } else if (taxWithdraw > Math.max(0.0, Double.parseDouble(withDrawPresenter.taxWithdrawable))) {//若输入的值大于可提现金额,则直接显示可提现的值
                        // Input over the limit becomes the limit itself; for example, limit "100"
                        // and input "150" give "100", which the re-entered watcher records. With a
                        // limit of zero or less, any positive input becomes "0".
                        et_tax_withdraw.setText(Double.parseDouble(withDrawPresenter.taxWithdrawable) > 0.0 ? withDrawPresenter.taxWithdrawable : "0");
                    } else if (taxWithdraw > 0 && editable.toString().startsWith("0") && !editable.toString().startsWith("0.")) {//若taxWithdraw为正数且以0开头
                        // A leading zero such as "05" parses to 5.0 and is rewritten as "5.0". The
                        // re-entered call then reaches the last branch, because "5.0" no longer
                        // starts with "0".
                        et_tax_withdraw.setText(String.valueOf(taxWithdraw));//更新编辑框中的值
                    } else {//若参数合法无越界则记录提现的值并更新体现的总金额
                        // Only this branch and the empty-text branch store a value, so taxWithdraw
                        // holds zero or an amount that passed the checks. For example, "0." is
                        // kept as typed and stored as "0.0".
                        withDrawPresenter.taxWithdraw = String.valueOf(taxWithdraw);
                        updateTotal();
                    }
                }
            }
        });

        et_notax_withdraw.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (TextUtils.isEmpty(editable)) {
                    withDrawPresenter.noTaxWithdraw = "0";
                    updateTotal();
                } else {
                    double noTaxWithdraw;
                    try {
                        noTaxWithdraw = Double.parseDouble(editable.toString());
                    } catch (NumberFormatException exc) {
                        et_notax_withdraw.setText("0");
                        return;
                    }
                    // This watcher mirrors the tax watcher but validates only while the no-tax
                    // limit is positive. Otherwise it locks the box and leaves noTaxWithdraw
                    // unchanged.
                    if (Double.parseDouble(withDrawPresenter.noTaxWithdrawable) > 0.0) {
                        if (noTaxWithdraw <= 0 && editable.length() > 1 && !editable.toString().startsWith("0.")) {
                            et_notax_withdraw.setText("0");
                        } else if (noTaxWithdraw > Double.parseDouble(withDrawPresenter.noTaxWithdrawable)) {
                            et_notax_withdraw.setText(Double.parseDouble(withDrawPresenter.noTaxWithdrawable) > 0.0 ? withDrawPresenter.noTaxWithdrawable : "0");
                        } else if (noTaxWithdraw > 0 && editable.toString().startsWith("0") && !editable.toString().startsWith("0.")) {
                            et_notax_withdraw.setText(String.valueOf(noTaxWithdraw));
                        } else {
                            withDrawPresenter.noTaxWithdraw = String.valueOf(noTaxWithdraw);
                            updateTotal();
                        }
                    }else {
                        et_notax_withdraw.setEnabled(false);
                        et_notax_withdraw.setFocusable(false);
                        et_notax_withdraw.setFocusableInTouchMode(false);
                    }
                }
            }
        });


        findViewById(R.id.btn_submit_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text sent is the formatted total shown in tv_total_withdraw, including the
                // "￥" sign, not the numeric fields.
                withDrawPresenter.submitWithdraw(aq.id(R.id.tv_total_withdraw).getText().toString());
            }
        });


        // An exact zero greys the label and stops the bank picker from opening.
        if (Double.parseDouble(withDrawPresenter.taxWithdrawable) == 0) {
            aq.id(R.id.tv_tax_label_withdraw).textColor(Color.parseColor("#888888"));
            et_tax_withdraw.setEnabled(false);
            dtv_bank_tax_withdraw.setClickable(false);
        }

        if (Double.parseDouble(withDrawPresenter.noTaxWithdrawable) == 0) {
            aq.id(R.id.tv_notax_label_withdraw).textColor(Color.parseColor("#888888"));
            et_notax_withdraw.setEnabled(false);
            dtv_bank_no_tax_withdraw.setClickable(false);
        }
    }

    // Both fields must hold parseable numbers; for example, taxWithdraw "100.0" and noTaxWithdraw
    // "20.5" show 120.5 after formatting.
    private void updateTotal() {
        aq.id(R.id.tv_total_withdraw)
                .text("￥" + DecimalUtil.Thousandsa(Double.parseDouble(withDrawPresenter.taxWithdraw)
                        + Double.parseDouble(withDrawPresenter.noTaxWithdraw)));
    }

    public void setToMax(int type) {
        if (type == 1) {
            et_tax_withdraw.setText(withDrawPresenter.taxWithdrawable);
        } else {
            et_notax_withdraw.setText(withDrawPresenter.noTaxWithdrawable);
        }
    }

    // Loads the company or private list each time it is called, so the single picker can switch
    // between the two sides.
    private void showPicker(int type) {
        pickerTarget = type;
        pvCustomOptions.setPicker(type == 1 ? withDrawPresenter.bankInfoListCompany : withDrawPresenter.bankInfoListPrivate);
        pvCustomOptions.show();
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Bank lists are fetched on every resume, not only at creation. lastIndex 1 uses
        // getBankInfo; any other value uses SmBankAccount.
        if (withDrawPresenter.lastIndex == 1) {
            withDrawPresenter.getBankInfo();
        } else {
            withDrawPresenter.SmBankAccount();
        }
    }

    private String getFormatBankName(BankInfo bankInfo) {
        String bankName = bankInfo.getBankName();
        // The account number comes from a different getter depending on lastIndex, matching the
        // two bank sources loaded in onResume.
        String bankAccountNumber = withDrawPresenter.lastIndex == 1 ? bankInfo.getBankAccountNumber() : bankInfo.getBankAccount();
        // Keeps at most four characters of the bank name and the last four of the account; for
        // example, "ABCDEFG" with "6222001234567890" gives "ABCD(7890)". The account number needs
        // at least four characters for substring to succeed.
        return String.format("%s(%s)", bankName.length() > 4 ? bankName.substring(0, 4) : bankName,
                bankAccountNumber.substring(bankAccountNumber.length() - 4));
    }

    private void initCustomOptionPicker() {
        pvCustomOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {

            ArrayList<BankInfo> bankInfos = pickerTarget == 1 ? withDrawPresenter.bankInfoListCompany : withDrawPresenter.bankInfoListPrivate;
            // Guards against an empty list or a stale index, where get would throw.
            if (options1 >= bankInfos.size()) {
                return;
            }
            String selectName = getFormatBankName(bankInfos.get(options1));

            if (pickerTarget == 1) {
                dtv_bank_tax_withdraw.setText(selectName);
                // Within this class the account ids are written only in this callback, so each
                // side keeps its previous id until the user confirms a choice.
                withDrawPresenter.taxWithdrawAccountId = bankInfos.get(options1).getId();
            } else {
                dtv_bank_no_tax_withdraw.setText(selectName);
                withDrawPresenter.noTaxWithdrawAccountId = bankInfos.get(options1).getId();
            }

        })
                .setLayoutRes(R.layout.dia_picker_bank, view -> {
                    //自定义布局中的控件初始化及事件处理
                    View btnSubmit = view.findViewById(R.id.tv_submit_dia_bankcard);
                    View btnCancel = view.findViewById(R.id.tv_cancel_dia_bankcard);
                    btnSubmit.setOnClickListener(view12 -> {
                        // returnData fires the selection listener above with the current wheel
                        // position, and only then is the dialog closed.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });
                    btnCancel.setOnClickListener(view1 -> pvCustomOptions.dismiss());

                })
                .isDialog(true)  //默认是PopupWindow类型
                .setOutSideCancelable(true)
                .build();

        //dialog的手动设置
        Dialog dialog = pvCustomOptions.getDialog();
        if (dialog != null) {
            // The container spans the full width with no side margins and sits at the bottom of
            // the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams windowAttributes = dialogWindow.getAttributes();
                windowAttributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowAttributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(windowAttributes);
                //修改底部弹出动画
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                // Dims the screen behind the picker to 30%.
                dialogWindow.setDimAmount(.3f);
            }
        }
    }

    /**
     * 交易成功
     */
    public void withdrawSuccess() {
        // Hides the three input cards and shows the success card in their place.
        findViewById(R.id.cv_tax_withdraw).setVisibility(View.GONE);
        findViewById(R.id.cv_notax_withdraw).setVisibility(View.GONE);
        findViewById(R.id.cv_total_withdraw).setVisibility(View.GONE);
        findViewById(R.id.cv_success_withdraw).setVisibility(View.VISIBLE);
        // Copies the total into the success panel; the finish button below closes the activity.
        aq.id(R.id.tv_success_num_withdraw).text(((TextView) findViewById(R.id.tv_total_withdraw)).getText());
        // A side's summary line appears only when its recorded amount is positive. Its amount is
        // taken from the edit box text and its account from the picker label.
        if (Double.parseDouble(withDrawPresenter.taxWithdraw) > 0) {
            aq.id(R.id.tv_success_tax_withdraw).text("采购 ￥" + DecimalUtil.Thousandsa(et_tax_withdraw.getText().toString()));
            aq.id(R.id.tv_success_tax_account_withdraw).text(dtv_bank_tax_withdraw.getText());
        } else {
            aq.id(R.id.tv_success_tax_withdraw).text("");
        }
        if (Double.parseDouble(withDrawPresenter.noTaxWithdraw) > 0) {
            aq.id(R.id.tv_success_notax_withdraw).text("货物 ￥" + DecimalUtil.Thousandsa(et_notax_withdraw.getText().toString()));
            aq.id(R.id.tv_success_notax_account_withdraw).text(dtv_bank_no_tax_withdraw.getText());
        } else {
            aq.id(R.id.tv_success_notax_withdraw).text("");
        }
        findViewById(R.id.btn_finish_withdraw).setOnClickListener(view -> finish());
    }

    // Changes only the label of the side matching lastIndex and stores no account id; in this
    // class, the id fields are filled through the picker callback.
    public void selectDefaultBank(int lastIndex, BankInfo bankInfo) {
        (lastIndex == 1 ? dtv_bank_tax_withdraw : dtv_bank_no_tax_withdraw).setText(getFormatBankName(bankInfo));
    }
}
