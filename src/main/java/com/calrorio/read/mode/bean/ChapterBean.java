/*
 * Holds one chapter entry of a book's chapter list: its id, subhead and two int flags. is_paid is
 * the only value with a setter.
 */
package com.calrorio.read.mode.bean;

/**
 * Item of book/chapters' data (a bare list).
 */
public class ChapterBean {
    private int chapterid;
    private String subhead;
    private int is_vip;
    private int is_paid;

    public int getChapterid() {
        return chapterid;
    }

    public String getSubhead() {
        return subhead;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getIs_paid() {
        return is_paid;
    }

    /**
     * Lets the paid flag be changed in place without fetching the chapter list again.
     */
    public void setIs_paid(int is_paid) {
        this.is_paid = is_paid;
    }
}
