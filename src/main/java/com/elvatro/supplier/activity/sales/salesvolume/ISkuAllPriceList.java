/*
 * List view for SKU rows that also receives the address used for exporting.
 */
package com.elvatro.supplier.activity.sales.salesvolume;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.SalesVolumeSKUBean;

public interface ISkuAllPriceList extends BaseMvpListView<SalesVolumeSKUBean> {
    void onSuccessEmail(String email);
}
