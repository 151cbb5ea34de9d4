/*
 * Callbacks through which TranNewDetailPresenter reports back to a screen: one success method per
 * reply shape, from plain message text to the unsettled detail bean, and listErrorEr for every
 * failure.
 */
package com.elvatro.supplier.activity.accounts;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.InvoiveList;

import java.util.List;

public interface TranRecordType extends BaseMvpView {
    void listSuccessStr(String msgModel);

    void listSuccessIn(List<InvoiveList.ResultsBean> title);

    void listErrorEr(String msg);

    void listSuccessExpor(List<PartExporBean> transportMainBean);

    void listSuccessYesSettle(List<PartSettleYesBean.ContentBean> resultsBeans);

    void listSuccessSettked(PartSettledBean resultsBeans);
}
