/*
 * Shows the logged-in supplier's company profile and settlement terms, and offers logout. init
 * asks UserInfoPresenter for the profile, which arrives in UserInfoData and fills the labels.
 * loginOut clears stored data and returns to the login screen.
 */
package com.elvatro.supplier2version.activity.user;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.elvatro.supplier2version.R;
import com.elvatro.supplier2version.activity.login.LoginActivity;
import com.elvatro.supplier2version.base.BaseMvpActivity;
import com.elvatro.supplier2version.base.mvp.CreatePresenter;
import com.elvatro.supplier2version.base.mvp.PresenterVariable;
import com.elvatro.supplier2version.model.CompanyInfo;
import com.elvatro.supplier.utils.ActivityStackManager;
import com.elvatro.supplier2version.utils.MyTool;

@CreatePresenter(presenter = {UserInfoPresenter.class})
public class UserInfoActivity extends BaseMvpActivity implements IUserInfo {

    @PresenterVariable
    private UserInfoPresenter userInfoPresenter;

    @Override
    protected int getContentView() {
        return R.layout.activity_user_info_v2;
    }

    @Override
    public void init() {
        userInfoPresenter.GetUserInfo();
    }

    public void loginOut(View view) {
        // Stored data is cleared before the login screen is opened and the activity stack is
        // trimmed.
        MyTool.SPclear(mContext);
        skipAct(LoginActivity.class);
        ActivityStackManager.getInstance().popAllActivityExceptOne(LoginActivity.class);
    }

    @Override
    public void UserInfoData(CompanyInfo result) {
        aq.id(R.id.tv_us_name).text("用户名：" + result.getCompanyName());
        // Settlement cycle, start date and method all come from getMethod(), which must be present
        // in the response.
        aq.id(R.id.tv_cycle).text("对账周期:  " + result.getMethod().getCycle());
        aq.id(R.id.tv_startcycle).text("初始时间:  " + result.getMethod().getStart_date());
        aq.id(R.id.tv_desc).text("结算方式:  " + result.getMethod().getDesc());

        aq.id(R.id.companyName).text(result.getCompanyName());
        aq.id(R.id.companyRepresentative).text(result.getCompanyRepresentative());
        aq.id(R.id.companyRepresentativeLandline).text(result.getCompanyRepresentativeLandline());
        aq.id(R.id.company_adress).text(result.getCompany_adress());
        aq.id(R.id.email).text(result.getEmail());

        // An empty or null wechat_code or alipay_code shows 尚未关联 ("not linked yet") in grey; a set
        // code is shown in blue.
        if (!TextUtils.isEmpty(result.getWechat_code())) {
            aq.id(R.id.wechat_code).text(result.getWechat_code()).textColor(Color.parseColor("#08A0F8"));
        }else {
            aq.id(R.id.wechat_code).text("尚未关联").textColor(Color.parseColor("#CCCCCC"));
        }

        if (!TextUtils.isEmpty(result.getAlipay_code())) {
            aq.id(R.id.alipay_code).text(result.getAlipay_code()).textColor(Color.parseColor("#08A0F8"));
        }else {
            aq.id(R.id.alipay_code).text("尚未关联").textColor(Color.parseColor("#CCCCCC"));
        }
    }
}
