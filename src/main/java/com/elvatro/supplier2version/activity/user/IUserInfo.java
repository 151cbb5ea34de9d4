/*
 * View contract through which the presenter hands the fetched company profile to the screen.
 */
package com.elvatro.supplier2version.activity.user;

import com.elvatro.supplier2version.base.mvp.BaseMvpView;
import com.elvatro.supplier2version.model.CompanyInfo;

public interface IUserInfo extends BaseMvpView {
    void UserInfoData(CompanyInfo result);

}
