package com.calrorio.read.mode.bean;

/**
 * data of book/content: one chapter's text.
 */
public class BookContentBean {
    private int chapterid;
    private String subhead;
    private String content;
    private int price;
    private int balance;

    public int getChapterid() {
        return chapterid;
    }

    public String getSubhead() {
        return subhead;
    }

    public String getContent() {
        return content;
    }

    /**
     * A locked chapter's price in coins, and the reader's coin balance.
     */
    public int getPrice() {
        return price;
    }

    public int getBalance() {
        return balance;
    }
}
