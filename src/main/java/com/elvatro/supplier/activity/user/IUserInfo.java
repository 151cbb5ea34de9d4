/*
 * Callbacks through which presenters hand company info, unbinding and cancellation results back to
 * a screen.
 */
package com.elvatro.supplier.activity.user;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.CompanyInfo;

public interface IUserInfo extends BaseMvpView {
    void UserInfoData(CompanyInfo companyInfo);

    void UserUnBinding();

    void UserCancel(String date);

}
