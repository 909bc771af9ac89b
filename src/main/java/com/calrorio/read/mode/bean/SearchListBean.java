package com.calrorio.read.mode.bean;

/**
 * Item of searchBook/searchList's data: a hot search word.
 */
public class SearchListBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
