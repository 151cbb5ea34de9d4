/*
 * Mutable holder for a purchasing company linked to a supplier, keeping its name, code, supplier
 * id, numeric corp id and trade type, each read and written through a getter and setter.
 */
package com.elvatro.supplier.model;

public class InvoiceCompany {
    private String corpName;
    private String supplierId;
    /**
     * corpId is an int here, while InvoiceExportSummary stores it as a String and
     * MergeInvoiceRequest as a long.
     */
    private int corpId;
    private int tradeType;
    private String corpCode;

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public int getCorpId() {
        return corpId;
    }

    public void setCorpId(int corpId) {
        this.corpId = corpId;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }
}
