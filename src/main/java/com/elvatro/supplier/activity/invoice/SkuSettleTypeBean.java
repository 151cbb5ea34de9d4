/*
 * Data of the settle-type lookup: a settle number and its product settle type, which the presenter
 * passes on to the view's listSkuSettleType.
 */
package com.elvatro.supplier.activity.invoice;

public class SkuSettleTypeBean {

    private String settleNo;
    private String productSettleType;

    public String getSettleNo() {
        return settleNo;
    }

    public void setSettleNo(String settleNo) {
        this.settleNo = settleNo;
    }

    public String getProductSettleType() {
        return productSettleType;
    }

    public void setProductSettleType(String productSettleType) {
        this.productSettleType = productSettleType;
    }
}
