package com.calrorio.read.mode.bean;

/**
 * data of user/bindInvite: the book offered after an invitation code is bound; start_num is the
 * 0-based chapter index to open.
 */
public class BindInvitationBean {
    private int articleid;
    private String title;
    private String img;
    private int start_num;

    public int getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public int getStart_num() {
        return start_num;
    }
}
