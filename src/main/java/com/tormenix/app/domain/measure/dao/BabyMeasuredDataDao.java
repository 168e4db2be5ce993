/*
 * Maps BabyMeasuredData objects to and from rows of a twelve-column SQLite table through
 * greenDAO's AbstractDao. createTable and dropTable manage the schema. bindValues copies an
 * entity's fields into a prepared statement that the base class executes, and the two readEntity
 * methods rebuild entities from a cursor. Fields are found only by position, so the CREATE TABLE
 * column order, the Properties ordinals, the bind indexes and the cursor offsets must stay in
 * step. Every column is nullable, so a null field is written as SQL NULL and read back as null.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import measure.BabyMeasuredData;

/**
 * DAO for table "BABY_MEASURED_DATA": a baby's weight, height and head size records (timestamps
 * in seconds).
 */
public class BabyMeasuredDataDao extends AbstractDao<BabyMeasuredData, Long> {

    /**
     * createTable and dropTable build their SQL from this constant, so changing it points them at
     * a different table while existing rows stay under the old name.
     */
    public static final String TABLENAME = "BABY_MEASURED_DATA";

    /**
     * Properties of entity BabyMeasuredData; the ordinal is the column position in CREATE TABLE.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (fourth argument true), and its _id
         * column is the one readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Growth_record_id = new Property(1, Long.class, "growth_record_id", false, "GROWTH_RECORD_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Record_timestamp = new Property(4, Long.class, "record_timestamp", false, "RECORD_TIMESTAMP");
        public final static Property Picture = new Property(5, String.class, "picture", false, "PICTURE");
        /**
         * Weight, Height and Headline are Float in Java but REAL in SQLite, so bindValues widens
         * them and readEntity narrows them back.
         */
        public final static Property Weight = new Property(6, Float.class, "weight", false, "WEIGHT");
        public final static Property Height = new Property(7, Float.class, "height", false, "HEIGHT");
        public final static Property Headline = new Property(8, Float.class, "headline", false, "HEADLINE");
        public final static Property Online_type = new Property(9, Integer.class, "online_type", false, "ONLINE_TYPE");
        public final static Property Mac = new Property(10, String.class, "mac", false, "MAC");
        public final static Property State = new Property(11, Integer.class, "state", false, "STATE");
    }

    public BabyMeasuredDataDao(DaoConfig config) {
        super(config);
    }

    public BabyMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing when the table already exists; with false, execSQL
        // throws in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT it is the SQLite rowid, and a NULL id
        // on insert gets a value above any id ever used in this table, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GROWTH_RECORD_ID\" INTEGER," + // 1: growthRecordId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"RECORD_TIMESTAMP\" INTEGER," + // 4: recordTimestamp
                "\"PICTURE\" TEXT," + // 5: picture
                "\"WEIGHT\" REAL," + // 6: weight
                "\"HEIGHT\" REAL," + // 7: height
                "\"HEADLINE\" REAL," + // 8: headline
                "\"ONLINE_TYPE\" INTEGER," + // 9: onlineType
                "\"MAC\" TEXT," + // 10: mac
                "\"STATE\" INTEGER);"); // 11: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, BabyMeasuredData entity) {
        // Skipped parameters must bind as NULL, not keep the previous entity's value.
        stmt.clearBindings();
        // The bind index is the Properties ordinal plus one, so Id (ordinal 0) goes to parameter 1
        // and State (11) to 12; a null id stays NULL, and SQLite then assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long growthRecordId = entity.getGrowthRecordId();
        if (growthRecordId != null) {
            stmt.bindLong(2, growthRecordId);
        }
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }
        Long recordTimestamp = entity.getRecordTimestamp();
        if (recordTimestamp != null) {
            stmt.bindLong(5, recordTimestamp);
        }
        String picture = entity.getPicture();
        if (picture != null) {
            stmt.bindString(6, picture);
        }
        Float weight = entity.getWeight();
        if (weight != null) {
            // bindDouble widens the Float, so a weight of 3.1f is stored as about 3.0999999046;
            // getFloat in readEntity narrows it back to 3.1f.
            stmt.bindDouble(7, weight);
        }
        Float height = entity.getHeight();
        if (height != null) {
            stmt.bindDouble(8, height);
        }
        Float headline = entity.getHeadline();
        if (headline != null) {
            stmt.bindDouble(9, headline);
        }
        Integer onlineType = entity.getOnlineType();
        if (onlineType != null) {
            // The Integer is widened to long for binding, so its value is stored unchanged.
            stmt.bindLong(10, onlineType);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(11, mac);
        }
        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(12, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public BabyMeasuredData readEntity(Cursor cursor, int offset) {
        // Fills the new entity through the three-argument overload, so both read paths share one
        // column mapping.
        BabyMeasuredData entity = new BabyMeasuredData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BabyMeasuredData entity, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the same code
        // reads plain rows (offset 0) and rows where other columns come first; weight, for
        // example, is read at offset + 6.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setGrowthRecordId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setRecordTimestamp(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPicture(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWeight(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setHeight(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setHeadline(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setOnlineType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setMac(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
    }

    @Override
    protected Long updateKeyAfterInsert(BabyMeasuredData entity, long rowId) {
        // rowId equals _id because _id aliases the rowid, and storing it lets getKey return the
        // key for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(BabyMeasuredData entity) {
        // A null entity, or one not yet inserted, gives a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }
}
