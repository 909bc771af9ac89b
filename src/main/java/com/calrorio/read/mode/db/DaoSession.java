/*
 * Wraps one greenDAO database in a session that holds the single BookRecordBeanDao, built from the
 * config DaoMaster registered and given the identity scope the caller chose.
 */
package com.calrorio.read.mode.db;

import com.calrorio.read.ui.read.BookRecordBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session holding the app's DAOs. Written by hand in the form greenDAO's generator gives.
 */
public class DaoSession extends AbstractDaoSession {

    private final BookRecordBeanDao bookRecordBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The master's config is cloned so the identity scope set next belongs to this session
        // only, and other sessions of the same master keep their own.
        DaoConfig bookRecordBeanDaoConfig = daoConfigMap.get(BookRecordBeanDao.class).clone();
        bookRecordBeanDaoConfig.initIdentityScope(type);
        bookRecordBeanDao = new BookRecordBeanDao(bookRecordBeanDaoConfig, this);
        registerDao(BookRecordBean.class, bookRecordBeanDao);
    }

    public BookRecordBeanDao getBookRecordBeanDao() {
        return bookRecordBeanDao;
    }
}
