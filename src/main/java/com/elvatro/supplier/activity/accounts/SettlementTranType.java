/*
 * Callbacks a settlement screen implements to receive the supplier list, pending export rows,
 * settled parts details and after-sales results, plus one error callback shared by all of them
 * that carries a message.
 */
package com.elvatro.supplier.activity.accounts;

import com.elvatro.supplier.base.mvp.BaseMvpView;

import java.util.List;

public interface SettlementTranType extends BaseMvpView {
    /**
     * 供应商列表
     */
    void listSuccessCorpList(SupplierCorpBean data);
    /**
     * 待结算供应商
     */
    void listSuccessExpor(List<PartExporBean> data);

    /**
     * 已结算明细 零配
     */
    void listSuccessPartSe(PartsSettlementBean data);

    /**
     * 售后结算
     */
    void listSuccessAfter(AfterSalesBean data);

    /**
     * 错误
     */
    void listErrorEr(String message);
}
