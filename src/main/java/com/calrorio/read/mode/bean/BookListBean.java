/*
 * Holds one page of books in result. Each ResultBean carries an article id, cover, title,
 * description, author and keyword list, all read through getters only. The values therefore come
 * from whatever fills the fields from the response.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * A page of books: data of bestchoice/list/more, user/lastRead, user/paid, searchBook/search,
 * bookStack/list and bookStack/rankingList.
 */
public class BookListBean {
    /**
     * Stays null unless the response fills it, so an empty page and a missing list are different
     * cases for callers.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int articleid;
        private String image;
        private String title;
        private String desc;
        private String author;
        /**
         * A list of plain strings per book; like the other reference fields it is null when the
         * response leaves it out.
         */
        private List<String> keywords;

        public int getArticleid() {
            return articleid;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getAuthor() {
            return author;
        }

        public List<String> getKeywords() {
            return keywords;
        }
    }
}
