package com.ixvera.cartonfm.bean;

/**
 * Response envelope read by plain ICallback callers: {"code", "msg", "data"}.
 */
public class BaseBean<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}
