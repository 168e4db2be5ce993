/*
 * Maps ScaleSecretInfo entities to the SCALE_SECRET_INFO SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable are static and run raw SQL on a SQLiteDatabase.
 * AbstractDao calls the instance methods: bindValues fills insert and update statements, readKey
 * and the two readEntity overloads turn cursor rows back into entities, and updateKeyAfterInsert
 * stores the row id SQLite generated. Every one of them relies on the same column order (id,
 * USER_ID, MAC, SECRET_KEY), so a new column has to take the same position in each method.
 */
package com.tormenix.app.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import entity.ScaleSecretInfo;

/**
 * DAO for table "SCALE_SECRET_INFO": one Wi-Fi scale secret key per (USER_ID, MAC).
 */
public class ScaleSecretInfoDao extends AbstractDao<ScaleSecretInfo, Long> {

    public static final String TABLENAME = "SCALE_SECRET_INFO";

    /** Column ordinals match the column order of createTable and the cursor offsets below. */
    public static class Properties {
        /**
         * The statement parameter index is the ordinal plus one. Mac, for example, has ordinal 2,
         * is read at offset + 2 and is bound to parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property User_id = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Secret_key = new Property(3, String.class, "secretKey", false, "SECRET_KEY");
    }

    public ScaleSecretInfoDao(DaoConfig config) {
        super(config);
    }

    public ScaleSecretInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing ids, even after the row with the highest id is
        // deleted; an entity inserted with a null id gets the next fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"MAC\" TEXT," + // 2: mac
                "\"SECRET_KEY\" TEXT);"); // 3: secretKey
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleSecretInfo entity) {
        // A field that is null below is skipped, which leaves its parameter unbound; once the
        // earlier bindings are cleared, SQLite writes that parameter as NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(4, secretKey);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ScaleSecretInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its four-argument constructor, passing the columns in table
        // order and mapping each NULL to null.
        return new ScaleSecretInfo(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public void readEntity(Cursor cursor, ScaleSecretInfo entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecretKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(ScaleSecretInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScaleSecretInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
