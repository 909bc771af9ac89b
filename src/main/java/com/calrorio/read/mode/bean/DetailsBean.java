/*
 * Holds the book details page: the book, a short review preview and related books. The nested
 * BookInfoBean and CommentBean shadow the same-named top-level types in this package. As a result,
 * every unqualified use of those names inside this class means the nested ones.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of book/detail: the book, a preview of its reviews and related books.
 */
public class DetailsBean {
    /**
     * The nested DetailsBean.BookInfoBean, a wider field set than the top-level BookInfoBean the
     * reading screen uses.
     */
    private BookInfoBean bookInfo;
    /**
     * The element type is the nested CommentBean, which resolves before the same-package top-level
     * class of that name.
     */
    private List<CommentBean> comment;
    /**
     * Related books with only id, title and cover, enough for a small tile.
     */
    private List<RelateBean> relate;

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<RelateBean> getRelate() {
        return relate;
    }

    /**
     * Superset of the reading screen's book fields: it adds author, cover, description, counts,
     * grading and keywords.
     */
    public static class BookInfoBean {
        private int articleid;
        private String title;
        private String author;
        private String image;
        private String desc;
        private int finish;
        private int word_count;
        private int is_vip;
        private int grade_peo;
        /**
         * The book's grade is a String, while user_grade is an int. The two are never converted
         * into each other here.
         */
        private String grade;
        private int user_grade;
        private int auto_paid;
        private int chapter_count;
        /**
         * Named keyword here but keywords in BookListBean, so the response key differs between the
         * two endpoints.
         */
        private List<String> keyword;
        private int is_shelf;

        public int getArticleid() {
            return articleid;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public int getFinish() {
            return finish;
        }

        public int getWord_count() {
            return word_count;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public int getGrade_peo() {
            return grade_peo;
        }

        public String getGrade() {
            return grade;
        }

        public int getUser_grade() {
            return user_grade;
        }

        public int getAuto_paid() {
            return auto_paid;
        }

        public int getChapter_count() {
            return chapter_count;
        }

        public List<String> getKeyword() {
            return keyword;
        }

        public int getIs_shelf() {
            return is_shelf;
        }
    }

    /**
     * A review in the preview: the same fields as a review of the full list.
     */
    public static class CommentBean extends com.calrorio.read.mode.bean.CommentBean.ResultBean {
    }

    public static class RelateBean {
        private int articleid;
        private String title;
        private String image;

        public int getArticleid() {
            return articleid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }
    }
}
