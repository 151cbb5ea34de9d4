/*
 * Handles login: the clear buttons blank their field and the forget link opens
 * ForgetPasswordActivity. Login hands the credentials to LoginPresenter.isV3Switch, whose answer
 * comes back through loginSuccess. 3.0 accounts then load their channels with GetChannel, answered
 * through spotMiningSelect, which opens SpotMiningSelectActivity. Both paths call finish, so Back
 * does not return to the login form.
 */
package com.elvatro.supplier.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.spotMining.SpotMiningSelectActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.ChannelScreening;
import com.elvatro.supplier2version.activity.MainActivity;

import java.io.Serializable;
import java.util.List;

@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity implements LoginView {

    /**
     * Filled on each login tap from the form and passed on to the presenter; nothing else on this
     * screen reads them.
     */
    private String userName;
    private String password;

    @PresenterVariable
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        aq.id(R.id.clear_username).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aq.id(R.id.username).text("");
            }
        });

        aq.id(R.id.clear_password).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aq.id(R.id.password).text("");
            }
        });

        aq.id(R.id.forget_password).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skipAct(ForgetPasswordActivity.class);
            }
        });
    }

    /**
     * Click handler for the login button: the server says whether the account logs in to the 3.0
     * backend or to the 2.0 one.
     */
    public void Login(View view) {
        userName = aq.id(R.id.username).getText().toString();
        password = aq.id(R.id.password).getText().toString();

        // Sends the values untrimmed, exactly as typed.
        mLoginPresenter.isV3Switch(userName, password);
    }

    /**
     * A 3.0 account goes on to choose its channel; a 2.0 account opens the new interface.
     */
    @Override
    public void loginSuccess(boolean is3_0) {
        if (is3_0) {
            // The login screen stays open until the channel list arrives in spotMiningSelect.
            mLoginPresenter.GetChannel();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void spotMiningSelect(List<ChannelScreening> lists) {
        Bundle bundle = new Bundle();
        // A Bundle needs a Serializable here, so the list is cast; the cast succeeds only if the
        // list object given implements Serializable.
        bundle.putSerializable("channelScreenings", (Serializable) lists);
        skipAct(SpotMiningSelectActivity.class, bundle);
        finish();
    }
}
