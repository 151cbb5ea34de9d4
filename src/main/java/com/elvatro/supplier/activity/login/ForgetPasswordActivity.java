/*
 * Runs a two-step password reset. SendCode asks the presenter to send a code to the typed phone
 * number, and ResetPassword submits the phone, code and new password. When the presenter signals
 * complete, the send button starts a countdown. The field values are passed exactly as typed,
 * without trimming.
 */
package com.elvatro.supplier.activity.login;

import android.view.View;

import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.utils.CountDownTimerUtils;

@CreatePresenter(presenter = ForgetPasswordPresenter.class)
public class ForgetPasswordActivity extends BaseMvpActivity {

    @PresenterVariable
    private ForgetPasswordPresenter mForgetPasswordPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init() {
        initMenu("忘记密码", "");
    }

    /** Click handler: sends the verification code to the phone typed in. */
    public void SendCode(View view) {
        mForgetPasswordPresenter.GetForgetPwd(aq.id(R.id.phone).getText().toString());
    }

    /** Click handler: resets the password with the code that was sent. */
    public void ResetPassword(View view) {
        mForgetPasswordPresenter.PutResetPassword(aq.id(R.id.phone).getText().toString(),
                aq.id(R.id.sms_code).getText().toString(),
                aq.id(R.id.new_password).getText().toString());
    }

    /** The code was sent: the button counts down before it can send again. */
    @Override
    public void complete() {
        // 60000 ms in steps of 1000 ms, so the button label changes once a second for a minute; a
        // new timer is created for every successful send.
        new CountDownTimerUtils(aq.id(R.id.send_code).getTextView(), 60000, 1000).start();
    }
}
