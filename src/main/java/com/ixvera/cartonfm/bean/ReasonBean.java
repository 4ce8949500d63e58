/*
 * Holds one account-deletion reason: the server's text plus a local select flag that changes only
 * through setSelect.
 */
package com.ixvera.cartonfm.bean;

/**
 * 注销原因
 */
public class ReasonBean {
    private String content;
    /**
     * Chosen reason (client side).
     */
    private boolean select;

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
