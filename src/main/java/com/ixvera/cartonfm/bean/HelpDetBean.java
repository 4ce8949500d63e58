/*
 * Carries one help article's title and its body, which holds HTML markup rather than plain text.
 */
package com.ixvera.cartonfm.bean;

/**
 * 帮助详情: body is HTML.
 */
public class HelpDetBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
