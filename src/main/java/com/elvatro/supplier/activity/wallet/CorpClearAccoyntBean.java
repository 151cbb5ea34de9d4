/*
 * Groups three nested holders that describe a company's clearing account: the business licence and
 * address record, the legal person's identity record, and the settlement bank card. Each part is a
 * separate mutable object with its own getter and setter. Any part may be null until it is set, so
 * readers check each one separately. All codes are plain ints or strings with no validation, and
 * an unset int reads as 0.
 */
package com.elvatro.supplier.activity.wallet;

/**
 * Clearing (LianLian) account of a company: corp, legal person and bank card info.
 */
public class CorpClearAccoyntBean {

    /**
     * Company part; it is independent of the two below, so having one part set says nothing about
     * the others.
     */
    private AccountWithCorpInfoVOBean accountWithCorpInfoVO;
    /**
     * Legal person part; its setter replaces the whole object rather than merging it field by
     * field.
     */
    private AccountWithUserInfoVOBean accountWithUserInfoVO;
    /**
     * Bank card part; like the others, the setter stores the given object itself, so later changes
     * to that object show through this bean.
     */
    private AccountWithBankAccountVOBean accountWithBankAccountVO;

    public AccountWithCorpInfoVOBean getAccountWithCorpInfoVO() {
        return accountWithCorpInfoVO;
    }

    public void setAccountWithCorpInfoVO(AccountWithCorpInfoVOBean accountWithCorpInfoVO) {
        this.accountWithCorpInfoVO = accountWithCorpInfoVO;
    }

    public AccountWithUserInfoVOBean getAccountWithUserInfoVO() {
        return accountWithUserInfoVO;
    }

    public void setAccountWithUserInfoVO(AccountWithUserInfoVOBean accountWithUserInfoVO) {
        this.accountWithUserInfoVO = accountWithUserInfoVO;
    }

    public AccountWithBankAccountVOBean getAccountWithBankAccountVO() {
        return accountWithBankAccountVO;
    }

    public void setAccountWithBankAccountVO(AccountWithBankAccountVOBean accountWithBankAccountVO) {
        this.accountWithBankAccountVO = accountWithBankAccountVO;
    }

    /**
     * Company (merchant) info. activation 3 allows changing the phone; licenseType 1 or 2.
     */
    public static class AccountWithCorpInfoVOBean {

        /**
         * An unset value reads as 0, which is not 3, so the phone-change rule treats an unset
         * value as not allowed.
         */
        private int activation;
        private String licenseName;
        /**
         * Also 0 when unset, which is neither of the two listed values.
         */
        private int licenseType;
        /**
         * Kept as text, so leading zeros or letters in the number are preserved.
         */
        private String licenseNumber;
        /**
         * Province, city and area are separate name strings; joining them with detailAddress into
         * one line is left to the caller.
         */
        private String provinceName;
        private String cityName;
        private String areaName;
        private String detailAddress;
        /**
         * Stored alongside businessStartDate and businessEndDate as free text; nothing here keeps
         * the three consistent.
         */
        private String operatingPeriod;
        private String businessStartDate;
        private String businessEndDate;
        /**
         * Company contact phone, held separately from the legal person's mobile and the card's
         * reservePhone; the three may hold different numbers.
         */
        private String phone;
        private String mail;

        public int getActivation() {
            return activation;
        }

        public void setActivation(int activation) {
            this.activation = activation;
        }

        public String getLicenseName() {
            return licenseName;
        }

        public void setLicenseName(String licenseName) {
            this.licenseName = licenseName;
        }

        public int getLicenseType() {
            return licenseType;
        }

        public void setLicenseType(int licenseType) {
            this.licenseType = licenseType;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getOperatingPeriod() {
            return operatingPeriod;
        }

        public void setOperatingPeriod(String operatingPeriod) {
            this.operatingPeriod = operatingPeriod;
        }

        public String getBusinessStartDate() {
            return businessStartDate;
        }

        public void setBusinessStartDate(String businessStartDate) {
            this.businessStartDate = businessStartDate;
        }

        public String getBusinessEndDate() {
            return businessEndDate;
        }

        public void setBusinessEndDate(String businessEndDate) {
            this.businessEndDate = businessEndDate;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail;
        }
    }

    /**
     * Legal person info.
     */
    public static class AccountWithUserInfoVOBean {

        private String realName;
        /**
         * Certificate type is a string, unlike the int codes of the company and card parts.
         */
        private String certType;
        private String certNumber;
        private String mobile;
        /**
         * validTerm sits next to validBeginTime and validEndTime with no link enforced between
         * them.
         */
        private String validTerm;
        private String validBeginTime;
        /**
         * The dates are strings in whatever form they arrive; no parsing or ordering check is
         * done.
         */
        private String validEndTime;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getCertNumber() {
            return certNumber;
        }

        public void setCertNumber(String certNumber) {
            this.certNumber = certNumber;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getValidTerm() {
            return validTerm;
        }

        public void setValidTerm(String validTerm) {
            this.validTerm = validTerm;
        }

        public String getValidBeginTime() {
            return validBeginTime;
        }

        public void setValidBeginTime(String validBeginTime) {
            this.validBeginTime = validBeginTime;
        }

        public String getValidEndTime() {
            return validEndTime;
        }

        public void setValidEndTime(String validEndTime) {
            this.validEndTime = validEndTime;
        }
    }

    /**
     * Settlement bank card. accountType 1 corporate, otherwise personal.
     */
    public static class AccountWithBankAccountVOBean {

        /**
         * An unset value reads as 0 and so counts as personal under the rule above; a card is
         * corporate only when the value is exactly 1.
         */
        private int accountType;
        /**
         * Holder name of the card as given; it is not compared with licenseName or realName here.
         */
        private String accountName;
        private String accountNumber;
        /**
         * Phone kept with the card record, distinct from the company phone and the legal person's
         * mobile.
         */
        private String reservePhone;
        private String bankName;
        /**
         * The card's own province and city, separate from the company address fields of the same
         * names.
         */
        private String provinceName;
        private String cityName;
        /**
         * Branch name and address are free text, and no link to bankName is enforced.
         */
        private String branchBankName;
        private String branchBankAddress;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountName() {
            return accountName;
        }

        public void setAccountName(String accountName) {
            this.accountName = accountName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }

        public String getReservePhone() {
            return reservePhone;
        }

        public void setReservePhone(String reservePhone) {
            this.reservePhone = reservePhone;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getBranchBankName() {
            return branchBankName;
        }

        public void setBranchBankName(String branchBankName) {
            this.branchBankName = branchBankName;
        }

        public String getBranchBankAddress() {
            return branchBankAddress;
        }

        public void setBranchBankAddress(String branchBankAddress) {
            this.branchBankAddress = branchBankAddress;
        }
    }
}
