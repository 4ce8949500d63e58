package com.ixvera.cartonfm.comm.http;

/**
 * Response envelope: {"code": 1, "msg": "...", "data": ...}; code 1 is success.
 */
public class MyBaseResponse<T> {
    public int code;
    public String msg;
    public T data;

    public boolean isSucc() {
        return code == 1;
    }
}
