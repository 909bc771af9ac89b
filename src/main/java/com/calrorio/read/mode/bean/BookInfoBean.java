/*
 * Holds the reading screen's book as it arrives in the response. It has getters for all five
 * values but a setter only for is_shelf, so the shelf flag is the only one the client can change
 * locally after the book loads.
 */
package com.calrorio.read.mode.bean;

/**
 * data of book/info: the book as the reader sees it.
 */
public class BookInfoBean {
    private int articleid;
    private String title;
    private int auto_paid;
    private int user_grade;
    private int is_shelf;

    public int getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public int getAuto_paid() {
        return auto_paid;
    }

    public int getUser_grade() {
        return user_grade;
    }

    public int getIs_shelf() {
        return is_shelf;
    }

    public void setIs_shelf(int is_shelf) {
        this.is_shelf = is_shelf;
    }
}
