/*
 * Holds one page of reviews in result. Each ResultBean carries the reviewer, the text, a time
 * string and like and reply counts. The DetailsBean preview reuses this item shape by subclassing
 * it.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of book/comment/commentList: a page of reviews.
 */
public class CommentBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * The review's id. The reply screen needs it to fetch one review with its replies.
         */
        private int pid;
        private String username;
        private String image;
        private String content;
        /**
         * Kept as the server's string, so no parsing or time-zone conversion happens here.
         */
        private String create_time;
        private int like;
        /**
         * The reply count as sent; it is not derived from any list held in this class.
         */
        private int comment_num;

        public int getPid() {
            return pid;
        }

        public String getUsername() {
            return username;
        }

        public String getImage() {
            return image;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getLike() {
            return like;
        }

        public int getComment_num() {
            return comment_num;
        }
    }
}
