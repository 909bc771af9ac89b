/*
 * Holds app-wide keys and mutable session state: SharedPreferences key names, EB_ tag strings, the
 * request-signing key, and the token, device id and channel that the network callbacks read while
 * building each request.
 */
package com.calrorio.read.constants;

import com.calrorio.read.ui.read.FileUtils;

import java.io.File;

public class Constant {

    /**
     * SP_ values are preference key names; SP_TOKEN is the key JsonConvert removes when a response
     * carries code -1.
     */
    public static final String SP_SEARCHHISTORY = "searchHistory";
    public static final String SP_TOKEN = "token";
    public static final String SP_FIRSTAPP = "fistApp";
    public static final String SP_CHANNEL = "channel";

    public static final String SIGN = "YOUR_SIGN_KEY";
    public static final String EB_LOGIN = "登陆成功";
    public static final String EB_TOMAINTAB = "主页Tab选中";
    public static final String EB_PAYSUC = "充值成功";
    public static final String EB_BOOKROOMFILTERREFRESH = "书库筛选";
    /**
     * Built once at class load from FileUtils.getCachePath() and ends with a separator, so callers
     * append file names directly.
     */
    public static String BOOK_CACHE_PATH = FileUtils.getCachePath() + File.separator + "book_cache" + File.separator;

    /**
     * token
     */
    public static String TOKEN = "";
    /**
     * 设备ID
     */
    public static String MIMEI = "000000000000000";
    /**
     * 语言
     */
    public static int LANGUAGE;
    /**
     * 渠道号
     */
    public static String CHANNEL = "qudao";
    /**
     * 渠道类型
     */
    public static int CHANNEL_MAN = 1;

}
