/*
 * Holds one page of comments from the server. Each DataBean is a comment whose sub_list nests more
 * DataBean objects of the same type. Server data comes in only through the fields; the getters
 * read it back. The two setters change only zhankai_count and isSelect, which live on the client
 * and never leave the object.
 */
package com.ixvera.cartonfm.bean;

import java.util.List;

/**
 * 评论列表: one page of top-level comments, each holding its replies in sub_list.
 */
public class CommBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String user_id;
        private String head_img;
        private String user_nickname;
        /**
         * The user replied to, or null.
         */
        private String two_user_nickname;
        private String create_time;
        private String mobile;
        private String content;
        /**
         * Replies use the parent's own type, so a reply carries every comment field and can itself
         * hold a sub_list.
         */
        private List<DataBean> sub_list;
        /**
         * Replies shown under this comment (client side).
         */
        private int zhankai_count;
        /**
         * Highlighted row (client side).
         */
        public boolean isSelect;

        public String getId() {
            return id;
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

        public String getTwo_user_nickname() {
            return two_user_nickname;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMobile() {
            return mobile;
        }

        public String getContent() {
            return content;
        }

        public List<DataBean> getSub_list() {
            return sub_list;
        }

        public int getZhankai_count() {
            return zhankai_count;
        }

        /**
         * Only updates the local count; nothing here sends it anywhere or checks it against the
         * size of sub_list.
         */
        public void setZhankai_count(int zhankai_count) {
            this.zhankai_count = zhankai_count;
        }

        /**
         * Writes the public isSelect field, which callers can also read or set directly, since no
         * getter exists for it.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
