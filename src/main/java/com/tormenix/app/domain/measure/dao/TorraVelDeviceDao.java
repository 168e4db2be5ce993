/*
 * Stores TorraVelDevice objects in a nine-column SQLite table through AbstractDao. createTable and
 * dropTable manage the schema, bindValues copies an entity into the statement the base class runs,
 * and the readEntity pair rebuilds or refills an entity from a cursor, all by column position.
 * Unlike the other two tables here, _id has no AUTOINCREMENT, so SQLite can hand out a deleted
 * row's id again. A null field is stored as SQL NULL and read back as null.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import entity.TorraVelDevice;

/**
 * DAO for table "KING_NEW_DEVICE" (the user's bound scales).
 */
public class TorraVelDeviceDao extends AbstractDao<TorraVelDevice, Long> {

    /**
     * The schema methods build their SQL from this constant, so changing it points them at a
     * different table while existing rows stay under the old name.
     */
    public static final String TABLENAME = "KING_NEW_DEVICE";

    /**
     * Properties of entity TorraVelDevice; the ordinal is the column position in CREATE TABLE.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        /**
         * The field name useId and the column USE_ID must keep matching the entity's getters and
         * the columns of databases created earlier.
         */
        public final static Property UseId = new Property(2, Long.class, "useId", false, "USE_ID");
        public final static Property UploadStatus = new Property(3, Integer.class, "uploadStatus", false, "UPLOAD_STATUS");
        public final static Property WifiName = new Property(4, String.class, "wifiName", false, "WIFI_NAME");
        public final static Property BindInfo = new Property(5, String.class, "bindInfo", false, "BIND_INFO");
        public final static Property ScaleName = new Property(6, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        /**
         * ScaleType, like UploadStatus, is an Integer, so a missing value reads as null rather
         * than 0.
         */
        public final static Property ScaleType = new Property(8, Integer.class, "scaleType", false, "SCALE_TYPE");
    }

    public TorraVelDeviceDao(DaoConfig config) {
        super(config);
    }

    public TorraVelDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing when the table exists; with false, execSQL throws
        // in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Plain INTEGER PRIMARY KEY still makes _id the rowid, and a NULL id on insert normally
        // gets the largest existing _id plus one: with rows 1 to 5, deleting row 5 lets the next
        // insert take 5 again.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"USE_ID\" INTEGER," + // 2: useId
                "\"UPLOAD_STATUS\" INTEGER," + // 3: uploadStatus
                "\"WIFI_NAME\" TEXT," + // 4: wifiName
                "\"BIND_INFO\" TEXT," + // 5: bindInfo
                "\"SCALE_NAME\" TEXT," + // 6: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 7: internalModel
                "\"SCALE_TYPE\" INTEGER);"); // 8: scaleType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, TorraVelDevice entity) {
        // Skipped parameters must bind as NULL, not keep the previous entity's value.
        stmt.clearBindings();

        // The bind index is the ordinal plus one, running from id at 1 and mac at 2 up to
        // scaleType at 9; a null id leaves the key for SQLite to assign.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        Long useId = entity.getUseId();
        if (useId != null) {
            stmt.bindLong(3, useId);
        }
        Integer uploadStatus = entity.getUploadStatus();
        if (uploadStatus != null) {
            stmt.bindLong(4, uploadStatus);
        }
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(5, wifiName);
        }
        String bindInfo = entity.getBindInfo();
        if (bindInfo != null) {
            stmt.bindString(6, bindInfo);
        }
        // These three follow the same rule as above: a null value skips the bind, so the parameter
        // stays NULL after clearBindings.
        if (entity.getScaleName() != null) stmt.bindString(7, entity.getScaleName());
        if (entity.getInternalModel() != null) stmt.bindString(8, entity.getInternalModel());
        if (entity.getScaleType() != null) stmt.bindLong(9, entity.getScaleType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public TorraVelDevice readEntity(Cursor cursor, int offset) {
        // Fills the new entity through the three-argument overload, so both read paths share one
        // column mapping.
        TorraVelDevice entity = new TorraVelDevice();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TorraVelDevice entity, int offset) {
        // offset is the index of this entity's first column in the row, so bindInfo is read at
        // offset + 5 whether the row holds only this table or other columns first.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUseId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUploadStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setWifiName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBindInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScaleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setScaleType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(TorraVelDevice entity, long rowId) {
        // rowId equals _id because _id aliases the rowid, and storing it lets getKey return the
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(TorraVelDevice entity) {
        // A null entity, or one not yet inserted, gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }
}
