/*
 * Holds the featured page's data in two lists: top banners and positioned sections. Each
 * ResPosBean carries an id, a type, a title and its content items. The section's type decides how
 * its items are laid out. Items share one ContentBean shape, so any field a layout does not use is
 * simply left unread.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of bestchoice/list: banners and the featured sections (type 1-5, see ChoicenessChildAdapter).
 */
public class ChoicenessBean {
    /**
     * Banner entries in response order; null if the response has no banner key.
     */
    private List<BannerBean> banner;
    /**
     * Section entries in response order; their order here is the order they arrive in.
     */
    private List<ResPosBean> res_pos;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ResPosBean> getRes_pos() {
        return res_pos;
    }

    public static class BannerBean {
        private int articleid;
        private String image;
        /**
         * A banner may carry both an article id and a link; this class does not choose between
         * them.
         */
        private String link;

        public int getArticleid() {
            return articleid;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    public static class ResPosBean {
        private int id;
        /**
         * Picks the section layout; an int outside the handled range gets no special treatment in
         * this class.
         */
        private int type;
        private String title;
        /**
         * One list shape serves every section type, so a type that needs only title and image
         * still receives the other fields.
         */
        private List<ContentBean> content;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean {
            private int articleid;
            private String image;
            private String title;
            private String desc;
            private String author;
            private List<String> keywords;
            /**
             * Kept as a String, not a number, so it is shown as sent, with no parsing and no
             * rounding.
             */
            private String grade;
            /**
             * Per-item link, separate from the banner link, for items that point somewhere other
             * than a book.
             */
            private String link;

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

            public String getGrade() {
                return grade;
            }

            public String getLink() {
                return link;
            }
        }
    }
}
