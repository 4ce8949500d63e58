package com.ixvera.cartonfm.bean;

import java.util.List;

/**
 * A list wrapped in an object: {"data": [...]}.
 */
public class ListBean<T> {
    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
