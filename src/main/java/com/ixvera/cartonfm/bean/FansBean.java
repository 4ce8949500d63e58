package com.ixvera.cartonfm.bean;

import java.util.List;

/**
 * 我的粉丝 / 我的关注: one page of users.
 */
public class FansBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The fan's user id (fans list).
         */
        private String fans_id;
        /**
         * The followed user's id (follows list).
         */
        private String user_id;
        private String head_img;
        private String user_nickname;
        private String mobile;
        /**
         * 1: I follow this fan back.
         */
        private int is_follow;

        public String getFans_id() {
            return fans_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public int getIs_follow() {
            return is_follow;
        }
    }
}
