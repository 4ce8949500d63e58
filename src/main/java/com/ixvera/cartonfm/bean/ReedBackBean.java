package com.ixvera.cartonfm.bean;

import java.util.ArrayList;

/**
 * 反馈记录: one feedback and its reply.
 */
public class ReedBackBean {
    private String body;
    private String contact;
    private String create_time;
    /**
     * The platform's reply, empty until answered.
     */
    private String replay;
    /**
     * Image URLs.
     */
    private ArrayList<String> thumb;

    public String getBody() {
        return body;
    }

    public String getContact() {
        return contact;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReplay() {
        return replay;
    }

    public ArrayList<String> getThumb() {
        return thumb;
    }
}
