/*
 * Shows the signed-in company's profile and offers four actions: a privacy-policy web page, a
 * phone call to support, the account-cancellation screen and logout. init asks the presenter for
 * the profile, and the presenter later calls UserInfoData to fill the text views. Logout goes
 * through the presenter's unBindingDriver, whose callback UserUnBinding clears stored preferences
 * and returns to the login screen. Calling support first checks the CALL_PHONE permission.
 */
package com.elvatro.supplier.activity.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elvatro.supplier.R;
import com.elvatro.supplier.ElvatroSetting;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.CompanyInfo;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.DecimalUtil;
import com.elvatro.supplier.utils.MyTool;

/**
 * 个人信息
 */
@CreatePresenter(presenter = UserInfoPresenter.class)
public class UserInfoActivity extends BaseMvpActivity implements IUserInfo {
    /**
     * The base MVP activity must supply this before init runs, because init uses it at once.
     */
    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;
    private TextView  tvBianZu;


    @Override
    protected int getContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    public void init() {
        // Asynchronous; the profile views stay unfilled until the presenter calls UserInfoData.
        userInfoPresenter.GetUserInfo();

        aq.id(R.id.tvUserInfoH5Page).clicked(view -> {
            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", "https://html.supplier.example/locationjump/privacypolicy_rzb.html");
            intent.putExtra("Title", "用户隐私协议");
            startActivity(intent);
        });

        aq.id(R.id.tvContactHelp).clicked(view -> {
            // Without the permission, this tap only starts a permission request (code 5) and
            // places no call; a later tap after the permission is granted dials.
            if (checkReadPermission(Manifest.permission.CALL_PHONE, 5)) {
                call(ElvatroSetting.KeFuMobile);
            }
        });

        // The version label is a fixed string here, not read from the installed package.
        aq.id(R.id.tvUserInfoCodeNum).text("版本号：3.28");  // 版本号

        tvBianZu =  (TextView)findViewById(R.id.tvBianZu);
        tvBianZu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                skipAct(UserCancelActivity.class);
            }
        });

    }
    /**
     * Its (View) signature fits an XML onClick handler; the visible logout result comes later
     * through UserUnBinding.
     */
    public void loginOut(View view) {
        userInfoPresenter.unBindingDriver();
    }

    @Override
    public void UserInfoData(CompanyInfo dataBean) {
        aq.id(R.id.tv_us_name).text(dataBean.getCompanyName());
        aq.id(R.id.tv_account).text("账号：" + dataBean.getAccount());
        aq.id(R.id.tv_cycle).text("结算周期：" + DecimalUtil.getInteger(dataBean.getSettleDay()) + "天");
        aq.id(R.id.companyRepresentative).text(dataBean.getName());
        aq.id(R.id.companyRepresentativeLandline).text(dataBean.getPhoneNumber());
        aq.id(R.id.company_adress).text(dataBean.getCompanyAddress());
        aq.id(R.id.email).text(dataBean.getEmail());
    }

    @Override
    public void UserUnBinding() {
        //清除sp
        MyTool.SPclear(mContext);
        // Preferences are cleared before the login screen starts, and then every other activity is
        // popped so Back cannot return to this profile.
        skipAct(LoginActivity.class);
        ActivityStackManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
    }

    @Override
    public void UserCancel(String dataBean) {

    }

    /**
     * Returns true only when the permission is already granted; otherwise it fires an asynchronous
     * request with the given code and returns false at once.
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        boolean flag = true;
        //判断是否已经赋予权限
        if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {//这里是取反，判断没有允许此权限
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            flag = false;
        }
        return flag;
    }

    /**
     * ACTION_CALL dials without confirmation and needs CALL_PHONE, so callers check the permission
     * first, as the support click does.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }
}
