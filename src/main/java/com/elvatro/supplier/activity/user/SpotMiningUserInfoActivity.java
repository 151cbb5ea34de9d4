/*
 * Shows the supplier's account details and lets the user log out. On init it asks
 * SpotMiningUserInfoPresenter for company info, which arrives in supplierBaseInfoData, while
 * logging out goes through UserInfoPresenter and ends in UserUnBinding. The user name shown comes
 * from the launching intent's titleView extra rather than from the fetched data.
 */
package com.elvatro.supplier.activity.user;

import android.content.Intent;
import android.view.View;

import com.androidquery.AQuery;
import com.elvatro.supplier.R;
import com.elvatro.supplier.activity.WebActivity;
import com.elvatro.supplier.activity.login.LoginActivity;
import com.elvatro.supplier.base.BaseMvpActivity;
import com.elvatro.supplier.base.mvp.CreatePresenter;
import com.elvatro.supplier.base.mvp.PresenterVariable;
import com.elvatro.supplier.model.CompanyInfo;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier.utils.MyTool;

/**
 * Lists the two presenters that back the fields marked PresenterVariable below.
 */
@CreatePresenter(presenter = {SpotMiningUserInfoPresenter.class, UserInfoPresenter.class})
public class SpotMiningUserInfoActivity extends BaseMvpActivity implements IUserInfo {
    @PresenterVariable
    private SpotMiningUserInfoPresenter spotMiningUserInfoPresenter;
    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;

    @Override
    public void init() {
        spotMiningUserInfoPresenter.GetUserInfo();
        aq.id(R.id.tv_us_name).text("用户名：" + getIntent().getStringExtra("titleView"));
        aq.id(R.id.tvUserInfoH5Page).clicked(v -> {
            Intent intent = new Intent(getBaseContext(), WebActivity.class);
            intent.putExtra("Url", "https://html.shop.example/locationjump/privacypolicy_rzb.html");
            intent.putExtra("Title", "用户隐私协议");
            startActivity(intent);
        });
        //当前版本号
        aq.id(R.id.tvUserInfoCodeNum).text("3.28");
    }

    public void loginOut(View view){
        userInfoPresenter.unBindingDriver();
    }

    // Called directly by SpotMiningUserInfoPresenter rather than through IUserInfo; it re-applies
    // the name from the intent and fills the five detail fields.
    public void supplierBaseInfoData(CompanyInfo companyInfo) {
        aq.id(R.id.tv_us_name).text("用户名：" + getIntent().getStringExtra("titleView"));

        aq.id(R.id.tv_accountNumber).text(companyInfo.getAccountNumber());
        aq.id(R.id.tv_companyCharge).text(companyInfo.getCompanyCharge());
        aq.id(R.id.tv_phone).text(companyInfo.getPhone());
        aq.id(R.id.tv_email).text(companyInfo.getEmail());
        aq.id(R.id.company_adress).text(companyInfo.getAddress());
    }

    @Override
    public void UserInfoData(CompanyInfo companyInfo) {

    }

    @Override
    public void UserUnBinding() {
        // Saved preferences are cleared before switching to the login screen, so the next session
        // does not start with this account's stored values.
        MyTool.SPclear(mContext);
        skipAct(LoginActivity.class);
        //清空栈内其它页面，退出去不能back回来
        ActivityStackManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
    }

    @Override
    public void UserCancel(String date) {

    }
    @Override
    protected int getContentView() {
        return R.layout.activity_spot_mining_user_info;
    }
}
