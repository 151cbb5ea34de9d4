/*
 * Carries a version text and its update prompt, a TipsBean whose type, image url and skip message
 * are set and read through plain accessors.
 */
package com.elvatro.supplier.model;

/**
 * Latest app version; ver is a number as text, e.g. "3.30".
 */
public class Ver {

    private String ver;
    private TipsBean tips;

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    /**
     * Update prompt. type 3 forces the update, 4 hides every button, others may be skipped.
     */
    public static class TipsBean {

        /**
         * Kept as an int so the type codes in the class comment compare directly. An object built
         * without setting it holds the Java default 0, which is neither 3 nor 4.
         */
        private int type;
        private String image_url;
        private String skip_message;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getSkip_message() {
            return skip_message;
        }

        public void setSkip_message(String skip_message) {
            this.skip_message = skip_message;
        }
    }
}
