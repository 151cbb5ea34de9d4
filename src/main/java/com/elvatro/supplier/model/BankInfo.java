/*
 * Holds one withdraw account, and its toString builds the short label used by the bank picker.
 * Which number field is shown depends on lastIndex, so the presenter must set lastIndex before the
 * label is drawn.
 */
package com.elvatro.supplier.model;

/**
 * A withdraw bank account. lastIndex is not sent by the server: the presenter sets it (1 or 0) to say
 * which account list it came from.
 */
public class BankInfo {

    private String id;
    private String bankName;
    private String bankAccountNumber;
    private String bankAccount;
    private String accountNumber;
    private int type;
    private String bankAccountType;
    /**
     * A primitive int that defaults to 0, so an object whose lastIndex was never set is labelled
     * from bankAccount.
     */
    private int lastIndex;

    /**
     * Text shown by the bank picker: up to four characters of the bank name and the last four digits of
     * the account, read from bankAccountNumber when lastIndex is 1 and from bankAccount otherwise.
     */
    @Override
    public String toString() {
        // Example: with lastIndex 0, the label reads bankAccount even when bankAccountNumber is
        // filled.
        String number = lastIndex == 1 ? bankAccountNumber : bankAccount;
        // Requires a non-null bankName and a non-null chosen number of at least four characters,
        // or the call throws. Example: a name "Abcdef" with the number "1234567890" gives
        // "Abcd(7890)"; a three-letter name "Abc" stays "Abc(7890)".
        return String.format("%s(%s)", bankName.length() > 4 ? bankName.substring(0, 4) : bankName,
                number.substring(number.length() - 4));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccountNumber() {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber) {
        this.bankAccountNumber = bankAccountNumber;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getBankAccountType() {
        return bankAccountType;
    }

    public void setBankAccountType(String bankAccountType) {
        this.bankAccountType = bankAccountType;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
