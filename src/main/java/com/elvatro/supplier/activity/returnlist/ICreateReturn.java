package com.elvatro.supplier.activity.returnlist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.Detail;

/**
 * View contract for the return-creation screen; the list half comes from BaseMvpListView.
 */
public interface ICreateReturn extends BaseMvpListView<Detail> {

    void CreateReturnData();
}
