/*
 * Holds one category: its id and its display name, cate_name.
 */
package com.ixvera.cartonfm.bean;

/**
 * 分类
 */
public class TypeListBean {
    private String id;
    private String cate_name;

    public String getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
