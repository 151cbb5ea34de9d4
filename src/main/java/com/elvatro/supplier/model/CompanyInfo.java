/*
 * Holds supplier company details as plain text fields with getter/setter pairs only. Several
 * fields look alike: phone and phoneNumber, address and companyAddress, account and accountNumber.
 * Each one is separate, and setting one never fills the other, so a maintainer must read the field
 * that the data source actually sets.
 */
package com.elvatro.supplier.model;

/**
 * Supplier company details (consignment and spot-mining user screens).
 */
public class CompanyInfo {

    private String companyName;
    private String account;
    /**
     * The settle day is text; nothing here parses it as a number or a date.
     */
    private String settleDay;
    private String name;
    private String phoneNumber;
    private String email;
    private String companyAddress;
    private String accountNumber;
    /**
     * Independent of name; the two are neither checked against each other nor merged.
     */
    private String companyCharge;
    private String phone;
    private String address;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSettleDay() {
        return settleDay;
    }

    public void setSettleDay(String settleDay) {
        this.settleDay = settleDay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getCompanyCharge() {
        return companyCharge;
    }

    public void setCompanyCharge(String companyCharge) {
        this.companyCharge = companyCharge;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
