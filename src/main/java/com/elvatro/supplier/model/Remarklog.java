/*
 * Holds one remark log entry as four plain String fields with getters and setters and no logic.
 */
package com.elvatro.supplier.model;

/**
 * One remark log entry.
 */
public class Remarklog {

    private String content;
    private String remark;
    /**
     * The creation time is text with no fixed format here, so comparing two values orders them by
     * characters, not by time.
     */
    private String created;
    private String mname_true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getMname_true() {
        return mname_true;
    }

    public void setMname_true(String mname_true) {
        this.mname_true = mname_true;
    }
}
