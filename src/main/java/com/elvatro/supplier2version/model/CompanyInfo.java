/*
 * Holds a company's profile as text fields, covering contact, address, bank and payment code
 * values, together with a nested MethodBean that carries cycle, start date and description values.
 * Values are set and read through plain accessors with no validation or conversion, and the nested
 * bean is reached only through getMethod, which returns null until setMethod stores one.
 */
package com.elvatro.supplier2version.model;

public class CompanyInfo {
    /**
     * The capital C stays in the field name, so a mapper binding by field uses the key
     * CompanyName, while one binding through the getter sees companyName.
     */
    private String CompanyName;
    /**
     * Held as a String rather than a boolean, so any test of it compares text and an unset value
     * is null.
     */
    private String is_cash;
    private String id;
    private String CompanyRepresentative;
    private String CompanyRepresentativeLandline;
    private String company_adress;
    private String account_bank;
    private String bank_account;
    private String wechat_code;
    private String alipay_code;
    private String mname_true;
    private String email;
    /**
     * The reference passed to setMethod is kept as is, so later changes to that bean show through
     * getMethod.
     */
    private MethodBean method;

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public String getIs_cash() {
        return is_cash;
    }

    public void setIs_cash(String is_cash) {
        this.is_cash = is_cash;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyRepresentative() {
        return CompanyRepresentative;
    }

    public void setCompanyRepresentative(String CompanyRepresentative) {
        this.CompanyRepresentative = CompanyRepresentative;
    }

    public String getCompanyRepresentativeLandline() {
        return CompanyRepresentativeLandline;
    }

    public void setCompanyRepresentativeLandline(String CompanyRepresentativeLandline) {
        this.CompanyRepresentativeLandline = CompanyRepresentativeLandline;
    }

    public String getCompany_adress() {
        return company_adress;
    }

    public void setCompany_adress(String company_adress) {
        this.company_adress = company_adress;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public String getBank_account() {
        return bank_account;
    }

    public void setBank_account(String bank_account) {
        this.bank_account = bank_account;
    }

    public String getWechat_code() {
        return wechat_code;
    }

    public void setWechat_code(String wechat_code) {
        this.wechat_code = wechat_code;
    }

    public String getAlipay_code() {
        return alipay_code;
    }

    public void setAlipay_code(String alipay_code) {
        this.alipay_code = alipay_code;
    }

    public String getMname_true() {
        return mname_true;
    }

    public void setMname_true(String mname_true) {
        this.mname_true = mname_true;
    }

    public MethodBean getMethod() {
        return method;
    }

    public void setMethod(MethodBean method) {
        this.method = method;
    }

    /**
     * Declared static so it can be created without an enclosing CompanyInfo, which lets code and
     * mappers build it on its own.
     */
    public static class MethodBean {
        private String cycle;
        /**
         * Start date held as text; no format is checked here, so turning it into a date is left to
         * the reader.
         */
        private String start_date;
        private String desc;

        public String getCycle() {
            return cycle;
        }

        public void setCycle(String cycle) {
            this.cycle = cycle;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
