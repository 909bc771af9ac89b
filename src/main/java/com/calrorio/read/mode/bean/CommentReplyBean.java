/*
 * Holds one review with a page of its replies under a single result object, not a list. The review
 * part has the same fields as a list item plus is_like. Each reply in list carries only author,
 * avatar, text and time.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of book/comment/info: one review with a page of its replies.
 */
public class CommentReplyBean {
    /**
     * A single object here, unlike the list-shaped result of CommentBean; it is null if the
     * response omits it.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String username;
        private String image;
        private String content;
        private String create_time;
        private int like;
        private int comment_num;
        /**
         * An int flag for the current user's like on this review, separate from the like total.
         */
        private int is_like;
        /**
         * One page of replies; comment_num is the total and may exceed this list's size.
         */
        private List<ListBean> list;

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

        public int getIs_like() {
            return is_like;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has no like count or id, so single replies cannot be liked or opened from this data.
         */
        public static class ListBean {
            private String username;
            private String image;
            private String content;
            private String create_time;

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
        }
    }
}
