package com.calrorio.read.mode.bean;

/**
 * data of fun/shareInfo: what is handed to the share sheet.
 */
public class ShareInfoBean {
    private String title;
    private String desc;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }
}
