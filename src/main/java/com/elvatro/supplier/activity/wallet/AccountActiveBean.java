/*
 * Holds the status codes for a wallet account. FrozenBankCardActivity reads the second activation
 * status and modifyBankStatus to decide whether the bank-card rebind button acts. The other two
 * fields are only stored and returned here.
 */
package com.elvatro.supplier.activity.wallet;

public class AccountActiveBean {

        private int activationAndPapStatus;
        /**
         * FrozenBankCardActivity allows a rebind only when this is 3; the values 0, 1, 2 and any
         * other value show a not-activated message.
         */
        private int activationAndPapStatusTwo;
        /**
         * In FrozenBankCardActivity, 0 is treated as a rebind under review, and any value other
         * than -1 or 0 asks for confirmation first.
         */
        private int modifyBankStatus; //  是否允许切换 银行账户 -1表示可以修改
        private int modifyPhoneStatus;
        public int getActivationAndPapStatus() {
            return activationAndPapStatus;
        }

        public void setActivationAndPapStatus(int activationAndPapStatus) {
            this.activationAndPapStatus = activationAndPapStatus;
        }

    public int getActivationAndPapStatusTwo() {
        return activationAndPapStatusTwo;
    }

    public void setActivationAndPapStatusTwo(int activationAndPapStatusTwo) {
        this.activationAndPapStatusTwo = activationAndPapStatusTwo;
    }

    public int getModifyBankStatus() {
            return modifyBankStatus;
        }

        public void setModifyBankStatus(int modifyBankStatus) {
            this.modifyBankStatus = modifyBankStatus;
        }

        public int getModifyPhoneStatus() {
            return modifyPhoneStatus;
        }

        public void setModifyPhoneStatus(int modifyPhoneStatus) {
            this.modifyPhoneStatus = modifyPhoneStatus;
        }
}
