/*
 * Persists UserTerms entities in the USER_TERMS SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable run raw SQL on a SQLiteDatabase. AbstractDao uses bindValues for
 * insert and update statements, readKey and the readEntity overloads to rebuild entities from
 * cursor rows, and updateKeyAfterInsert to keep the new row id. The five columns keep the same
 * order everywhere, and every field, the agreement flag included, is stored as NULL when null and
 * read back as null.
 */
package com.tormenix.app.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import user.UserTerms;

/**
 * DAO of USER_TERMS: one row per answer a user gave to the terms (agreed or not), with when it was
 * given and whether it reached the server. The columns match the table DatabaseManager creates on
 * upgrade.
 */
public class UserTermsDao extends AbstractDao<UserTerms, Long> {

    public static final String TABLENAME = "USER_TERMS";

    /** The first argument of each property is its column ordinal. */
    public static class Properties {
        /**
         * Ordinal n is read at offset + n and bound to parameter n + 1. TimeStamp, for example, is
         * ordinal 3, read at offset + 3 and bound to parameter 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property Is_agree = new Property(2, Boolean.class, "is_agree", false, "IS_AGREE");
        public final static Property TimeStamp = new Property(3, Long.class, "timeStamp", false, "TIME_STAMP");
        public final static Property UploadStatus = new Property(4, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
    }

    /**
     * This is the only constructor, so every instance of this DAO is created with a DaoSession.
     */
    public UserTermsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the id of a deleted row, so each new row gets a
        // fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TERMS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"IS_AGREE\" INTEGER," + // 2: is_agree
                "\"TIME_STAMP\" INTEGER," + // 3: timeStamp
                "\"UPLOAD_STATUS\" INTEGER);"); // 4: uploadStatus
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TERMS\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserTerms entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
        // The agreement is stored as 1 for true and 0 for false. A null flag stays unbound and is
        // written as NULL, so all three states survive the round trip.
        Boolean agree = entity.getIs_agree();
        if (agree != null) {
            stmt.bindLong(3, agree ? 1L : 0L);
        }
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(5, uploadStatus);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected UserTerms readEntity(Cursor cursor, int offset) {
        // Fills a fresh entity through the overload below, so both read paths use one mapping.
        UserTerms entity = new UserTerms();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, UserTerms entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any non-zero stored value reads as true, 0 reads as false and NULL reads as null,
        // matching bindValues; a stored 1 gives true.
        entity.setIs_agree(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUploadStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(UserTerms entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(UserTerms entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
