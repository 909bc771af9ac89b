/*
 * Groups the bookshelf tab's three blocks under one object: the last read book, a titled
 * recommendation list and the shelf list. Only ShelfBean has a setter, for its local opt flag.
 * Every other value is read-only once filled from the response.
 */
package com.calrorio.read.mode.bean;

import java.util.List;

/**
 * data of book/shelf: the last read book, the recommendations and the user's shelf.
 */
public class BookShelfBean {
    /**
     * The user's shelf entries, in response order; each entry carries its own selection state
     * through opt.
     */
    private List<ShelfBean> shelf;
    /**
     * A single object rather than a list; it is null when the response has no lastRead entry.
     */
    private LastReadBean lastRead;
    /**
     * A titled group whose books sit in data, so the section heading and its items travel
     * together.
     */
    private RecBean rec;

    public List<ShelfBean> getShelf() {
        return shelf;
    }

    public LastReadBean getLastRead() {
        return lastRead;
    }

    public RecBean getRec() {
        return rec;
    }

    /**
     * opt is a local selection flag (delete dialog); the server does not send it.
     */
    public static class ShelfBean {
        private int articleid;
        private String title;
        private String image;
        /**
         * Defaults to false on every entry the response produces, so nothing starts selected.
         */
        private boolean opt;

        public int getArticleid() {
            return articleid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public boolean isOpt() {
            return opt;
        }

        /**
         * Changes only this entry in memory; nothing here writes the flag back to the server.
         */
        public void setOpt(boolean opt) {
            this.opt = opt;
        }
    }

    public static class LastReadBean {
        private int articleid;
        private String title;
        private String image;
        private String chapter_name;
        /**
         * An int supplied by the server and shown as given; no calculation in this class produces
         * it.
         */
        private int ratio;

        public int getArticleid() {
            return articleid;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getChapter_name() {
            return chapter_name;
        }

        public int getRatio() {
            return ratio;
        }
    }

    public static class RecBean {
        private String title;
        /**
         * Each item holds just an id, a title and a cover, fewer fields than a shelf entry,
         * because it has no selection flag.
         */
        private List<DataBean> data;

        public String getTitle() {
            return title;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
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
}
