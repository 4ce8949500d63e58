/*
 * Holds the customer-service page as a name plus content, both as strings; the content is HTML.
 */
package com.ixvera.cartonfm.bean;

/**
 * 客服中心: content is HTML.
 */
public class ServiceBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
