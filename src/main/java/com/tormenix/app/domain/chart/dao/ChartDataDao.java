/*
 * Stores BodyMetrics objects as rows of the CHART_DATA SQLite table through greenDAO's AbstractDao
 * hooks. On writes, bindValues hands the object to bindEntity, which fills an SQLiteStatement by
 * parameter position. On reads, readEntity either builds a new object with createEntity or refills
 * an existing one, using cursor offsets. The createTable column order, the Property ordinals, the
 * bind indices minus one and the cursor offsets follow the same 0–10 sequence, so changing a
 * column means editing all four together.
 */
package com.tormenix.app.domain.chart.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import metrics.BodyMetrics;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class ChartDataDao extends AbstractDao {

    public static final String TABLENAME = "CHART_DATA";

    
    /**
     * Each Property records the column ordinal, the Java type, the property name, whether it is
     * the primary key and the column name. Only a, ordinal 0 on SERVER_ID, is the key.
     */
    public static class Properties {
        public final static Property a = new Property(0, Long.class, "serverId", true, "SERVER_ID");
        public final static Property b = new Property(1, Date.class, "measureDate", false, "MEASURE_DATE");
        public final static Property c = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property d = new Property(3, Float.class, "weight", false, "WEIGHT");
        public final static Property e = new Property(4, Float.class, "bodyfat", false, "BODYFAT");
        public final static Property f = new Property(5, Float.class, "water", false, "WATER");
        public final static Property g = new Property(6, Float.class, "bmr", false, "BMR");
        public final static Property h = new Property(7, Float.class, "muscle", false, "MUSCLE");
        public final static Property i = new Property(8, Float.class, "bone", false, "BONE");
        public final static Property j = new Property(9, Float.class, "bmi", false, "BMI");
        public final static Property k = new Property(10, Integer.class, "resistance", false, "RESISTANCE");
    }


    public ChartDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    /**
     * When ifNotExists is true, the statement has no effect on an existing table; when false,
     * SQLite rejects it and execSQL throws. Because SERVER_ID is an INTEGER PRIMARY KEY, it is the
     * rowid, so a row inserted without an id gets one from SQLite.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHART_DATA\" (" +
                "\"SERVER_ID\" INTEGER PRIMARY KEY ," + // 0: serverId
                "\"MEASURE_DATE\" INTEGER," + // 1: measureDate
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"WEIGHT\" REAL," + // 3: weight
                "\"BODYFAT\" REAL," + // 4: bodyfat
                "\"WATER\" REAL," + // 5: water
                "\"BMR\" REAL," + // 6: bmr
                "\"MUSCLE\" REAL," + // 7: muscle
                "\"BONE\" REAL," + // 8: bone
                "\"BMI\" REAL," + // 9: bmi
                "\"RESISTANCE\" INTEGER);"); // 10: resistance
    }

    
    /**
     * When ifExists is false, a missing table makes execSQL throw; when true, the call does
     * nothing in that case.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHART_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entityObj) {
        bindEntity(stmt, (BodyMetrics) entityObj);
    }

    protected void bindEntity(SQLiteStatement stmt, BodyMetrics entity) {
        // Unbound parameters are NULL, so clearing first stops values bound for an earlier entity
        // from filling this entity's null fields when the statement is bound again.
        stmt.clearBindings();

        // Parameters are 1-based, so column ordinal n binds at n+1: serverId (0) binds at 1 and
        // resistance (10) at 11. A null field is skipped and stays NULL.
        Long serverId = entity.getId();
        if (serverId != null) {
            stmt.bindLong(1, serverId);
        }

        Date measureDate = entity.getLocalCreatedAt();
        if (measureDate != null) {
            // The date is stored as epoch milliseconds; reading rebuilds it with new Date(long).
            stmt.bindLong(2, measureDate.getTime());
        }

        // USER_ID takes getTimestamp(), and reading returns column 2 through the constructor's
        // third argument or through setTimestamp, so the value comes back into the same accessor.
        Long userId = entity.getTimestamp();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Float weight = entity.getWeight();
        if (weight != null) {
            // The Float is widened to double for the REAL column; getFloat narrows it again on
            // reading.
            stmt.bindDouble(4, weight);
        }

        Float bodyFat = entity.getBodyfat();
        if (bodyFat != null) {
            stmt.bindDouble(5, bodyFat);
        }

        Float water = entity.getWater();
        if (water != null) {
            stmt.bindDouble(6, water);
        }

        Float bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindDouble(7, bmr);
        }

        Float muscle = entity.getMuscle();
        if (muscle != null) {
            stmt.bindDouble(8, muscle);
        }

        Float bone = entity.getBone();
        if (bone != null) {
            stmt.bindDouble(9, bone);
        }

        Float bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindDouble(10, bmi);
        }

        Integer resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindLong(11, resistance);
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    

    @Override
    public Object readKey(Cursor cursor, int offset) {
        return readLongKey(cursor ,offset);
    }

    /**
     * offset is where this table's columns start in the cursor row. It is 0 for a plain query and
     * larger when other columns come first. A NULL key column gives null.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Object readEntity(Cursor cursor, int offset) {
        return createEntity(cursor, offset);
    }

    /**
     * Each column is checked with isNull first because the cursor getters never return null. This
     * keeps a missing value null instead of turning it into a numeric default.
     */
    public BodyMetrics createEntity(Cursor cursor, int offset) {
        BodyMetrics entity = new BodyMetrics(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // serverId
            cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // measureDate
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3), // weight
            cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4), // bodyfat
            cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // water
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6), // bmr
            cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7), // muscle
            cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8), // bone
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // bmi
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // resistance
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Object entityObj, int offset) {
        readEntity(cursor, (BodyMetrics) entityObj, offset);
    }

    /**
     * Overwrites every field of an existing object, including the id, and a NULL column sets its
     * field to null.
     */
    public void readEntity(Cursor cursor, BodyMetrics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLocalCreatedAt(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setTimestamp(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setWeight(cursor.isNull(offset + 3) ? null : cursor.getFloat(offset + 3));
        entity.setBodyfat(cursor.isNull(offset + 4) ? null : cursor.getFloat(offset + 4));
        entity.setWater(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setBmr(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setMuscle(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setBone(cursor.isNull(offset + 8) ? null : cursor.getFloat(offset + 8));
        entity.setBmi(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setResistance(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        BodyMetrics entityObj = (BodyMetrics) entity;
        entityObj.setId(rowId);
        return rowId;
    }
    


    @Override
    public Object getKey(Object entityObj) {
        return extractKey((BodyMetrics) entityObj);
    }

    /**
     * A null entity gives a null key instead of throwing.
     */
    public Long extractKey(BodyMetrics entity) {
        return entity != null ? entity.getId() : null;
    }
}
