/*
 * Holds an agreement or deletion-notice page as a name plus HTML content, both as strings.
 */
package com.ixvera.cartonfm.bean;

/**
 * 协议/注销须知: content is HTML.
 */
public class TreatyBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
