/*
 * Holds the help-center list as help articles, each DataBean carrying only an id and a title.
 */
package com.ixvera.cartonfm.bean;

import java.util.List;

/**
 * 帮助中心: list of help articles.
 */
public class HelpBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
