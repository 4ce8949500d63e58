/*
 * Reads and writes a user status integer in the app's private SharedPreferences file, through one
 * editor created in the constructor.
 */
package com.ixvera.cartonfm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvera.cartonfm.MyApplication;

/**
 * app操作SP缓存的管理器
 */
public class CacheUtil {

    //SP文件的名字
    private static final String PRENAME = "CartonFM_DaShi";

    private SharedPreferences userInfoPref;
    private SharedPreferences.Editor editor;
    private Context mContext;

    public CacheUtil() {
        // MyApplication.mContext must already be set when a CacheUtil is built.
        this.mContext = MyApplication.mContext;
        this.userInfoPref = mContext.getSharedPreferences(PRENAME, Context.MODE_PRIVATE);

        this.editor = userInfoPref.edit();
    }

    /**
     * 获取用户状态
     *
     * @return 用户状态，未保存时为-1
     */
    public int getUserStatus() {
        // Gives -1 when nothing was saved; both branches return the stored value.
        int status = userInfoPref.getInt("UserStatus", -1);
        if (status == -1) {
            return -1;
        } else {
            return status;
        }
    }

    /**
     * 保存用户状态
     *
     * @param status 用户状态
     */
    public void saveUserStatus(int status) {
        editor.putInt("UserStatus", status);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }

}
