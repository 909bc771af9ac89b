/*
 * Opens the greenDAO database on the first getInstance call, using App.mContext at that moment,
 * and gives every caller the one session built on its writable connection. The double-checked lock
 * keeps two threads from opening it twice.
 */
package com.calrorio.read.mode.db;

import com.calrorio.read.app.App;

/**
 * The app's one database (greenDAO) and its session.
 */
public class DaoDbHelper {

    private static final String DB_NAME = "read_book.db";
    private static volatile DaoDbHelper sInstance;

    private final DaoSession mSession;

    private DaoDbHelper() {
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(App.mContext, DB_NAME);
        mSession = new DaoMaster(openHelper.getWritableDb()).newSession();
    }

    public static DaoDbHelper getInstance() {
        if (sInstance == null) {
            synchronized (DaoDbHelper.class) {
                if (sInstance == null) {
                    sInstance = new DaoDbHelper();
                }
            }
        }
        return sInstance;
    }

    public DaoSession getSession() {
        return mSession;
    }
}
