package com.elvatro.supplier.activity.bill;

import com.elvatro.supplier.base.mvp.BaseMvpView;
import com.elvatro.supplier.model.InvoiveList;

import java.util.List;

/**
 * activity 统一回调参数
 */

public interface BillConfirmType extends BaseMvpView {
    //异步中不可操作部分抽取
    void listSuccessIn(List<InvoiveList.ResultsBean> mresults);

}
