package com.ixvera.cartonfm.bean;

/**
 * An uploaded image: its id and URL.
 */
public class UploadImageBean {
    private String id;
    private String path;

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
