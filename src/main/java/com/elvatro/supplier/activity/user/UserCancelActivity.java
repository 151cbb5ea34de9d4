/*
 * Collects a reason for cancelling the account and submits it through UserInfoPresenter after the
 * user confirms in a dialog. The presenter reports back through UserCancel, which shows the
 * returned message and closes the screen; the other IUserInfo callbacks do nothing here.
 */
package com.elvatro.supplier.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elvatro.supplier.R;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.CompanyInfo;
import com.elvatro.supplier.utils.DialogBase;

@CreatePresenter(presenter = {UserInfoPresenter.class})
public class UserCancelActivity extends BaseMvpActivity implements IUserInfo {

    private Button idSign;
    private EditText EditTextCancel;

    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;

    @Override
    public void UserCancel(String date) {
        Toast.makeText(mContext, date, Toast.LENGTH_SHORT).show();
        // finish runs right after the toast, so the screen closes as soon as the presenter reports
        // the request's result.
        finish();
    }

    @Override
    public void init() {
        EditTextCancel = findViewById(R.id.EditTextCancel);
        idSign = findViewById(R.id.id_sign);
        idSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // length() counts the characters entered: a 9-character reason shows the warning,
                // while 10 or more opens the confirmation dialog.
                if (EditTextCancel.length() < 10) {
                    Toast.makeText(mContext, "请写明注销原因，原因不得少于10字！", Toast.LENGTH_SHORT).show();
                } else {
                    new DialogBase.Builder(mContext).setmCloseVisibility(true).setMImagecloseVisibility(true).setmTitle("注销账号").setmContent("确认提交注销账号申请吗？").setmClose("取消").setmConfirm("确定").setOnClickListener(new DialogBase.Builder.SetOnClickListener() {
                        @Override
                        public void onConfim() {
                            // The reason text is read when the user confirms, not when the submit
                            // button was pressed.
                            userInfoPresenter.GetUserClean(EditTextCancel.getText().toString());
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).create().show();
                }
            }
        });
    }

    @Override
    public void UserInfoData(CompanyInfo companyInfo) {

    }

    @Override
    public void UserUnBinding() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_user_cancel;
    }
}
