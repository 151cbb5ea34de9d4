/*
 * View callbacks for one product's detail: list rows are flow entries, and SkuDetaliData delivers
 * the whole record.
 */
package com.elvatro.supplier.activity.accounts;

import com.elvatro.supplier.base.mvp.BaseMvpListView;
import com.elvatro.supplier.model.SkuDeatali;

/**
 * 采购销售明细 --单个商品详情
 */
public interface ISkuDetali extends BaseMvpListView<SkuDeatali.FlowListBean> {

    void SkuDetaliData( SkuDeatali skuDeatali);
}
