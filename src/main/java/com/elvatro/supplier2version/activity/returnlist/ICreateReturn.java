/*
 * List-view contract for Detail rows that adds one no-argument callback, CreateReturnData, to the
 * inherited list callbacks.
 */
package com.elvatro.supplier2version.activity.returnlist;

import com.elvatro.supplier2version.base.mvp.BaseMvpListView;
import com.elvatro.supplier2version.model.Detail;

public interface ICreateReturn extends BaseMvpListView<Detail> {

    void CreateReturnData();
}
