/*
 * Holds only the code string, read through getCode.
 */
package com.ixvera.cartonfm.bean;

/**
 * 验证码
 */
public class CodeBean {
    private String code;

    public String getCode() {
        return code;
    }
}
