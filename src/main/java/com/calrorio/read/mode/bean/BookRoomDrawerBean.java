package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * One filter section of the book room drawer (item of bookStack/navigation's data).
 */
public class BookRoomDrawerBean {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
