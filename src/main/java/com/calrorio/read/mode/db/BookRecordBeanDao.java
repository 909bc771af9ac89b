/*
 * Maps BookRecordBean to a three-column SQLite table keyed by a text book id, with chapter and
 * page position stored as integers. greenDAO calls bindValues to fill statements at indices 1-3
 * and readEntity to read cursor columns from an offset in the same order. So the Properties
 * ordinals, the CREATE TABLE column order, the bind indices and the cursor offsets must all change
 * together. Because the key is the book id string, not a SQLite row id, updateKeyAfterInsert
 * returns that id and hasKey tests it for null.
 */
package com.calrorio.read.mode.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.calrorio.read.ui.read.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for table "BOOK_RECORD_BEAN" (BookRecordBean), keyed by BOOK_ID. Written by hand in
 * the form greenDAO's generator gives.
 */
public class BookRecordBeanDao extends AbstractDao<BookRecordBean, String> {

    public static final String TABLENAME = "BOOK_RECORD_BEAN";

    /**
     * Properties of entity BookRecordBean; read by greenDAO through reflection.
     */
    public static class Properties {
        /**
         * Ordinals 0-2 match the column order of the table and the offsets used in readEntity.
         */
        public final static Property BookId = new Property(0, String.class, "bookId", true, "BOOK_ID");
        public final static Property Chapter = new Property(1, int.class, "chapter", false, "CHAPTER");
        public final static Property PagePos = new Property(2, int.class, "pagePos", false, "PAGE_POS");
    }

    public BookRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true, "IF NOT EXISTS " is spliced in, so repeated calls on an existing
     * table do not fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK_RECORD_BEAN\" (" +
                "\"BOOK_ID\" TEXT PRIMARY KEY NOT NULL ," +
                "\"CHAPTER\" INTEGER NOT NULL ," +
                "\"PAGE_POS\" INTEGER NOT NULL );");
    }

    /**
     * With ifExists false, dropping a missing table makes execSQL fail.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK_RECORD_BEAN\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BookRecordBean entity) {
        // Clears bindings first because greenDAO reuses statements. Otherwise, a null bookId would
        // leave the previous entity's id bound at index 1.
        stmt.clearBindings();
        String bookId = entity.getBookId();
        // A null id leaves index 1 bound to NULL, which the NOT NULL primary key rejects.
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    /**
     * The same binding for Android's own SQLiteStatement, so both code paths write identical rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BookRecordBean entity) {
        stmt.clearBindings();
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(1, bookId);
        }
        stmt.bindLong(2, entity.getChapter());
        stmt.bindLong(3, entity.getPagePos());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from the column at offset, the first of the three, so the offset must
        // point at BOOK_ID.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public BookRecordBean readEntity(Cursor cursor, int offset) {
        BookRecordBean entity = new BookRecordBean();
        // Fills the new entity with the overload below, so both read paths share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BookRecordBean entity, int offset) {
        // For example, with offset 3 the code reads BOOK_ID at 3, CHAPTER at 4 and PAGE_POS at 5.
        entity.setBookId(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setChapter(cursor.getInt(offset + 1));
        entity.setPagePos(cursor.getInt(offset + 2));
    }

    /**
     * Ignores rowId and returns the entity's own string key, since the table is keyed by BOOK_ID.
     */
    @Override
    protected final String updateKeyAfterInsert(BookRecordBean entity, long rowId) {
        return entity.getBookId();
    }

    @Override
    public String getKey(BookRecordBean entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getBookId() : null;
    }

    @Override
    public boolean hasKey(BookRecordBean entity) {
        // Unlike getKey, a null entity here throws, so callers must pass a non-null entity.
        return entity.getBookId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows by key, so a saved reading position can be
        // overwritten.
        return true;
    }
}
