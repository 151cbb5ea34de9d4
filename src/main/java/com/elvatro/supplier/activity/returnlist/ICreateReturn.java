/*
 * View contract for a create-return screen: Detail list callbacks plus a no-argument
 * CreateReturnData callback.
 */
package com.elvatro.supplier.activity.returnlist;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;

public interface ICreateReturn extends BaseMvpListView<Detail> {

    void CreateReturnData();
}
