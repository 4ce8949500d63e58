package com.ixvera.cartonfm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 系统消息: platform announcements.
 */
public class PlatformAnnouncementBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so it can be passed in a Bundle.
     */
    public static class DataBean implements Serializable {
        private String title;
        /**
         * HTML.
         */
        private String content;
        /**
         * Display date.
         */
        private String create_time2;
        /**
         * Cover URL, may be empty.
         */
        private String thumb;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time2() {
            return create_time2;
        }

        public String getThumb() {
            return thumb;
        }
    }
}
