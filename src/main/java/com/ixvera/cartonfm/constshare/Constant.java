/*
 * String keys and names shared app-wide: search-history and city-selection keys, the app name and
 * the top-level output directory name. Every field here is a mutable static, not final.
 */
package com.ixvera.cartonfm.constshare;

public class Constant {
    public static String IDENTITY = "identity";
    // APP 名字
    public static String APP_NAME = "zhouyidaxuetang";
    // 文件系统顶层目录名字
    public static String DIR_ROOT = "zhouyidaxuetang_output";

    public static String SEARCH_HISTORY_LIST = "search_history_list";
    public static String COURSE_SEARCH_HISTORY_LIST = "course_search_history_list";
    public static String COURSE_SEARCH_TAG = "ourse_search_history_tag";

    public static String SELECT_CITY = "select_city";
    public static String SELECT_CITY_TAG = "select_city_tag";

}
