package com.calrorio.read.ui.read;

/**
 * Where a book was left: chapter is the 0-based index in its chapter list, pagePos the page in that
 * chapter. Stored by bookId through DaoDbHelper (BookRecordBeanDao).
 */
public class BookRecordBean {
    private String bookId;
    private int chapter;
    private int pagePos;

    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
