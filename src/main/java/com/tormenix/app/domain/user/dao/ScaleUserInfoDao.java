/*
 * Persists ScaleUserInfo entities in the SCALE_USER_INFO table through greenDAO's AbstractDao.
 * createTable and dropTable are static and run raw SQL. AbstractDao calls bindValues to fill
 * insert and update statements, readKey and the readEntity overloads to rebuild entities from
 * cursor rows, and updateKeyAfterInsert to store the new row id. The Properties ordinals, the
 * CREATE TABLE column order, the bind indices and the cursor offsets all follow one eight-column
 * order. Unlike the other columns, HAS_UPLOAD and METHOD are written on every bind, and a NULL in
 * either reads back as false or 0.
 */
package com.tormenix.app.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import user.ScaleUserInfo;

/**
 * Maps ScaleUserInfo rows (which user slot, index and key a user has on one scale, by MAC,
 * whether that was uploaded, and the measuring method) to the SCALE_USER_INFO table.
 * Entity accessors used: getId/setId, getScaleUserId/setScaleUserId, getUserId/setUserId, getMac/setMac,
 * getIndex/setIndex, getKey/setKey, isHasUpload/setHasUpload, getMethod/setMethod, and the
 * eight-argument constructor in column order.
 */
public class ScaleUserInfoDao extends AbstractDao<ScaleUserInfo, Long> {

    public static final String TABLENAME = "SCALE_USER_INFO";

    public static class Properties {
        /**
         * Property ordinal n is read at cursor offset + n and bound to statement parameter n + 1.
         * Key, for example, is ordinal 5, read at offset + 5 and bound to parameter 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Scale_user_id = new Property(1, String.class, "scaleUserId", false, "SCALE_USER_ID");
        public final static Property User_id = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Mac = new Property(3, String.class, "mac", false, "MAC");
        public final static Property Index = new Property(4, Integer.class, "index", false, "INDEX");
        public final static Property Key = new Property(5, Integer.class, "key", false, "KEY");
        public final static Property HasUpload = new Property(6, Boolean.class, "hasUpload", false, "HAS_UPLOAD");
        public final static Property Method = new Property(7, Integer.class, "method", false, "METHOD");
    }

    public ScaleUserInfoDao(DaoConfig config) {
        super(config);
    }

    public ScaleUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The table name is a literal here and in dropTable, so it has to stay equal to TABLENAME.
        // INDEX and KEY are SQL keywords, and the double quotes around each column name are what
        // let them serve as column names.
        db.execSQL("CREATE TABLE " + constraint + "\"SCALE_USER_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SCALE_USER_ID\" TEXT," +
                "\"USER_ID\" TEXT," +
                "\"MAC\" TEXT," +
                "\"INDEX\" INTEGER," +
                "\"KEY\" INTEGER," +
                "\"HAS_UPLOAD\" INTEGER," +
                "\"METHOD\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SCALE_USER_INFO\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScaleUserInfo entity) {
        // Nullable fields are skipped when null, so after this clear they go in as NULL rather
        // than as a value left over from an earlier entity.
        stmt.clearBindings();
        Long v0 = entity.getId();
        if (v0 != null) stmt.bindLong(1, v0);
        String v1 = entity.getScaleUserId();
        if (v1 != null) stmt.bindString(2, v1);
        String v2 = entity.getUserId();
        if (v2 != null) stmt.bindString(3, v2);
        String v3 = entity.getMac();
        if (v3 != null) stmt.bindString(4, v3);
        Integer v4 = entity.getIndex();
        if (v4 != null) stmt.bindLong(5, v4);
        Integer v5 = entity.getKey();
        if (v5 != null) stmt.bindLong(6, v5);
        // HAS_UPLOAD and METHOD are bound without a null check, so every row this DAO writes gets
        // a value in both columns: 1 or 0 for the flag, and the method number as it is.
        stmt.bindLong(7, entity.isHasUpload() ? 1L : 0L);
        stmt.bindLong(8, entity.getMethod());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ScaleUserInfo readEntity(Cursor cursor, int offset) {
        // Rebuilds the entity through the eight-argument constructor in column order. A NULL
        // HAS_UPLOAD reads as false and any non-zero value reads as true, so a stored 2 gives
        // true. A NULL METHOD reads as 0, while the other nullable columns stay null.
        return new ScaleUserInfo(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
                !cursor.isNull(offset + 6) && cursor.getShort(offset + 6) != 0,
                cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7));
    }

    @Override
    public void readEntity(Cursor cursor, ScaleUserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMac(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIndex(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setKey(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        // Applies the same flag mapping as the constructor path to an existing entity: NULL or 0
        // becomes false, and a NULL method below becomes 0.
        entity.setHasUpload(!cursor.isNull(offset + 6) && cursor.getShort(offset + 6) != 0);
        entity.setMethod(cursor.isNull(offset + 7) ? 0 : cursor.getInt(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(ScaleUserInfo entity, long rowId) {
        // Stores the row id SQLite generated for the insert, so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ScaleUserInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
