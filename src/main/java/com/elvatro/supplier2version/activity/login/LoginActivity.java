/*
 * Collects a mobile number and password from this screen, passes them to the injected
 * LoginPresenter, and when the presenter calls loginSuccess, opens MainActivity and closes this
 * screen. The two clear buttons each empty their own input field. The empty-field check and the
 * network call happen in the presenter.
 */
package com.elvatro.supplier2version.activity.login;

import android.content.Intent;
import android.view.View;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.MainActivity;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;

@CreatePresenter(presenter = LoginPresenter.class)
public class LoginActivity extends BaseMvpActivity implements LoginView {

    private String mobile;
    private String password;

    @PresenterVariable
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_login_v2;
    }

    @Override
    public void init() {

        aq.id(R.id.clear_mobile).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aq.id(R.id.mobile).text("");
            }
        });


        aq.id(R.id.clear_password).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aq.id(R.id.password).text("");
            }
        });

    }

    /**
     * Takes a View so it matches the signature an XML onClick handler needs. Both fields are read
     * at tap time and passed as they are, leaving the empty check to the presenter.
     */
    public void Login(View view) {

        mobile = aq.id(R.id.mobile).getText().toString();
        password = aq.id(R.id.password).getText().toString();

        mLoginPresenter.login(mobile,password);
    }

    @Override
    public void loginSuccess() {
        startActivity(new Intent(this,MainActivity.class));
        // finish removes the login screen from the back stack, so Back from MainActivity does not
        // land here again.
        finish();
    }
}
