package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of user/getRecord: a page of coin (type 1) or point (type 2) records.
 */
public class UserRecordBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String title;
        private int num;
        private String created_at;

        public String getTitle() {
            return title;
        }

        public int getNum() {
            return num;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
