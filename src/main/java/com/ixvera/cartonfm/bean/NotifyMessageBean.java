/*
 * Holds the "replies to me" notifications. Each entry is either a like or a comment, with the
 * sender's avatar and nickname, the content, the time, the video's target_id and a comment_id.
 */
package com.ixvera.cartonfm.bean;

import java.util.List;

/**
 * 回复我的: like and comment notifications.
 */
public class NotifyMessageBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String head_img;
        private String user_nickname;
        /**
         * 1: like, else comment.
         */
        private int type;
        private String content;
        private String create_time;
        /**
         * 0: a top-level comment.
         */
        private int pid;
        private int unread;
        /**
         * The video id.
         */
        private String target_id;
        private String comment_id;

        public String getHead_img() {
            return head_img;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        /**
         * Only the value 1 means a like; every other value, including the default 0, is treated as
         * a comment.
         */
        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getPid() {
            return pid;
        }

        public int getUnread() {
            return unread;
        }

        public String getTarget_id() {
            return target_id;
        }

        public String getComment_id() {
            return comment_id;
        }
    }
}
