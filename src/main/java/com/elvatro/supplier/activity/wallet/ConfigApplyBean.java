/*
 * Wraps an account's latest bank-card change record in one nested object that holds a status code
 * and a submission time.
 */
package com.elvatro.supplier.activity.wallet;

/**
 * Bank card change request state.
 */
public class ConfigApplyBean {

    /**
     * Null until set, so callers reading the status must check this field first.
     */
    private AccountWithModifyBankVoBean accountWithModifyBankVo;

    public AccountWithModifyBankVoBean getAccountWithModifyBankVo() {
        return accountWithModifyBankVo;
    }

    public void setAccountWithModifyBankVo(AccountWithModifyBankVoBean accountWithModifyBankVo) {
        this.accountWithModifyBankVo = accountWithModifyBankVo;
    }

    /**
     * Last bank card change: status 0 under review, 1 failed, 2 succeeded; time it was submitted.
     */
    public static class AccountWithModifyBankVoBean {

        /**
         * An int defaults to 0, so an unset status reads as under review.
         */
        private int status;
        /**
         * Kept as text and never parsed here.
         */
        private String time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
