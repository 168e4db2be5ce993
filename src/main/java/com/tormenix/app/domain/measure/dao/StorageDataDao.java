/*
 * Maps the StorageData entity to the SQLite table STORAGE_DATA through greenDAO's AbstractDao,
 * which calls the overridden hooks here when it inserts, updates, loads and refreshes rows. One
 * column order is shared by the nested Properties, the CREATE TABLE column list, the bind
 * positions in bindValues and the cursor offsets in both readEntity methods: id is at 0 and
 * accuracyFlag at 23. Adding or moving a column therefore means changing all four places together.
 * Each statement parameter is bound one position higher than its column index, because SQLite bind
 * positions start at 1. After an insert, the generated row id is written back into the entity as
 * its key.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import model.StorageData;

/**
 * Rows are keyed by the Long id column; because the key type is boxed, a new unsaved entity can
 * carry a null id and let SQLite assign one.
 */
public class StorageDataDao extends AbstractDao<StorageData, Long> {

    /**
     * Table name for this entity; the CREATE and DROP statements below repeat it as a literal, so
     * a rename must change those too.
     */
    public static final String TABLENAME = "STORAGE_DATA";

    /**
     * Properties of entity StorageData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal equals the cursor offset used in readEntity and is one less than the
         * bind position in bindValues. For example, Weight has ordinal 2, is bound at position 3
         * and is read at offset + 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property Weight = new Property(2, Double.class, "weight", false, "WEIGHT");
        public final static Property Timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Resistance = new Property(4, Integer.class, "resistance", false, "RESISTANCE");
        public final static Property Sec_resistance = new Property(5, Integer.class, "sec_resistance", false, "SEC_RESISTANCE");
        public final static Property Heart_rate = new Property(6, Integer.class, "heart_rate", false, "HEART_RATE");
        /**
         * Receive is the only property with a primitive type, and RECEIVE is the only NOT NULL
         * column besides the key, so it is bound and read without a null check.
         */
        public final static Property Receive = new Property(7, int.class, "receive", false, "RECEIVE");
        public final static Property EightFlag = new Property(8, Integer.class, "eightFlag", false, "EIGHT_FLAG");
        public final static Property Resistance20LeftArm = new Property(9, Float.class, "resistance20LeftArm", false,
                "RESISTANCE20_LEFT_ARM");
        public final static Property Resistance20RightArm = new Property(10, Float.class, "resistance20RightArm", false,
                "RESISTANCE20_RIGHT_ARM");
        public final static Property Resistance20LeftLeg = new Property(11, Float.class, "resistance20LeftLeg", false,
                "RESISTANCE20_LEFT_LEG");
        public final static Property Resistance20RightLeg = new Property(12, Float.class, "resistance20RightLeg", false,
                "RESISTANCE20_RIGHT_LEG");
        public final static Property Resistance20Trunk = new Property(13, Float.class, "resistance20Trunk", false,
                "RESISTANCE20_TRUNK");
        public final static Property Resistance100LeftArm = new Property(14, Float.class, "resistance100LeftArm", false,
                "RESISTANCE100_LEFT_ARM");
        public final static Property Resistance100RightArm = new Property(15, Float.class, "resistance100RightArm",
                false, "RESISTANCE100_RIGHT_ARM");
        public final static Property Resistance100LeftLeg = new Property(16, Float.class, "resistance100LeftLeg", false,
                "RESISTANCE100_LEFT_LEG");
        public final static Property Resistance100RightLeg = new Property(17, Float.class, "resistance100RightLeg",
                false, "RESISTANCE100_RIGHT_LEG");
        public final static Property Resistance100Trunk = new Property(18, Float.class, "resistance100Trunk", false,
                "RESISTANCE100_TRUNK");
        public final static Property PregnantFlag = new Property(19, Integer.class, "pregnantFlag", false,
                "PREGNANT_FLAG");
        public final static Property Stature = new Property(20, Float.class, "stature", false, "STATURE");
        public final static Property Category = new Property(21, Integer.class, "category", false, "CATEGORY");
        public final static Property LeftWeight = new Property(22, Float.class, "leftWeight", false, "LEFT_WEIGHT");
        public final static Property AccuracyFlag = new Property(23, Integer.class, "accuracyFlag", false,
                "ACCURACY_FLAG");
    }


    /**
     * The config carries the table metadata and statements that AbstractDao uses, and the session
     * links this DAO to the other DAOs of the same database.
     */
    public StorageDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after a row is
        // deleted. Every column except _id and RECEIVE accepts NULL, matching the boxed types in
        // Properties, and the Float and Double properties are stored as REAL.
        db.execSQL("CREATE TABLE " + constraint + "\"STORAGE_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"MAC\" TEXT," + // 1: mac
                "\"WEIGHT\" REAL," + // 2: weight
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"RESISTANCE\" INTEGER," + // 4: resistance
                "\"SEC_RESISTANCE\" INTEGER," + // 5: sec_resistance
                "\"HEART_RATE\" INTEGER," + // 6: heart_rate
                "\"RECEIVE\" INTEGER NOT NULL ," + // 7: receive
                "\"EIGHT_FLAG\" INTEGER," + // 8: eightFlag
                "\"RESISTANCE20_LEFT_ARM\" REAL," + // 9: resistance20LeftArm
                "\"RESISTANCE20_RIGHT_ARM\" REAL," + // 10: resistance20RightArm
                "\"RESISTANCE20_LEFT_LEG\" REAL," + // 11: resistance20LeftLeg
                "\"RESISTANCE20_RIGHT_LEG\" REAL," + // 12: resistance20RightLeg
                "\"RESISTANCE20_TRUNK\" REAL," + // 13: resistance20Trunk
                "\"RESISTANCE100_LEFT_ARM\" REAL," + // 14: resistance100LeftArm
                "\"RESISTANCE100_RIGHT_ARM\" REAL," + // 15: resistance100RightArm
                "\"RESISTANCE100_LEFT_LEG\" REAL," + // 16: resistance100LeftLeg
                "\"RESISTANCE100_RIGHT_LEG\" REAL," + // 17: resistance100RightLeg
                "\"RESISTANCE100_TRUNK\" REAL," + // 18: resistance100Trunk
                "\"PREGNANT_FLAG\" INTEGER," + // 19: pregnantFlag
                "\"STATURE\" REAL," + // 20: stature
                "\"CATEGORY\" INTEGER," + // 21: category
                "\"LEFT_WEIGHT\" REAL," + // 22: leftWeight
                "\"ACCURACY_FLAG\" INTEGER);"); // 23: accuracyFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes execSQL throw; with it,
        // that case does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STORAGE_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, StorageData entity) {
        // The statement is reused across entities, so clearing it first matters. A null field
        // skips its bind call, and only a cleared slot is sent as SQL NULL instead of the value
        // left over from the previous entity.
        stmt.clearBindings();

        // A null id leaves position 1 unbound, which means NULL, so SQLite generates the key on
        // insert; a non-null id is written exactly as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }

        // Weight is the only Double field, bound with bindDouble and read back with getDouble, so
        // it keeps full double precision, unlike the Float columns.
        Double weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(3, weight);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        Integer resistance = entity.getResistance();
        if (resistance != null) {
            stmt.bindLong(5, resistance);
        }

        Integer sec_resistance = entity.getSecResistance();
        if (sec_resistance != null) {
            stmt.bindLong(6, sec_resistance);
        }

        Integer heart_rate = entity.getHeartRate();
        if (heart_rate != null) {
            stmt.bindLong(7, heart_rate);
        }
        // getReceive returns a primitive, so position 8 is bound for every entity and there is no
        // null case to skip.
        stmt.bindLong(8, entity.getReceive());

        Integer eightFlag = entity.getEightFlag();
        if (eightFlag != null) {
            stmt.bindLong(9, eightFlag);
        }

        // Float values are widened to double for bindDouble and narrowed back by getFloat in
        // readEntity, so a value such as 512.3f round-trips to the same float.
        Float resistance20LeftArm = entity.getResistance20LeftArm();
        if (resistance20LeftArm != null) {
            stmt.bindDouble(10, resistance20LeftArm);
        }

        Float resistance20RightArm = entity.getResistance20RightArm();
        if (resistance20RightArm != null) {
            stmt.bindDouble(11, resistance20RightArm);
        }

        Float resistance20LeftLeg = entity.getResistance20LeftLeg();
        if (resistance20LeftLeg != null) {
            stmt.bindDouble(12, resistance20LeftLeg);
        }

        Float resistance20RightLeg = entity.getResistance20RightLeg();
        if (resistance20RightLeg != null) {
            stmt.bindDouble(13, resistance20RightLeg);
        }

        Float resistance20Trunk = entity.getResistance20Trunk();
        if (resistance20Trunk != null) {
            stmt.bindDouble(14, resistance20Trunk);
        }

        Float resistance100LeftArm = entity.getResistance100LeftArm();
        if (resistance100LeftArm != null) {
            stmt.bindDouble(15, resistance100LeftArm);
        }

        Float resistance100RightArm = entity.getResistance100RightArm();
        if (resistance100RightArm != null) {
            stmt.bindDouble(16, resistance100RightArm);
        }

        Float resistance100LeftLeg = entity.getResistance100LeftLeg();
        if (resistance100LeftLeg != null) {
            stmt.bindDouble(17, resistance100LeftLeg);
        }

        Float resistance100RightLeg = entity.getResistance100RightLeg();
        if (resistance100RightLeg != null) {
            stmt.bindDouble(18, resistance100RightLeg);
        }

        Float resistance100Trunk = entity.getResistance100Trunk();
        if (resistance100Trunk != null) {
            stmt.bindDouble(19, resistance100Trunk);
        }

        Integer pregnantFlag = entity.getPregnantFlag();
        if (pregnantFlag != null) {
            stmt.bindLong(20, pregnantFlag);
        }

        Float stature = entity.getStature();
        if (stature != null) {
            stmt.bindDouble(21, stature);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(22, category);
        }

        Float leftWeight = entity.getLeftWeight();
        if (leftWeight != null) {
            stmt.bindDouble(23, leftWeight);
        }

        // Position 24 is the last parameter and matches the 24 columns of the table; a new column
        // would need a new position here and a new offset in both readers.
        Integer accuracyFlag = entity.getAccuracyFlag();
        if (accuracyFlag != null) {
            stmt.bindLong(24, accuracyFlag);
        }
    }

    /**
     * Returns the entity's id as its key, or null when the entity itself is null; an unsaved
     * entity whose id was never set also yields null.
     */
    @Override
    public Long getKey(StorageData entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true tells AbstractDao that entities of this type may be updated and refreshed in
     * place.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the row, starting at column offset, and passes 24 values to the
     * constructor in column order. Each nullable column is checked with isNull first, because
     * getLong or getInt on a NULL column returns 0 and would turn a missing value into a real
     * zero. The offset lets the same code read this entity from a joined row whose columns do not
     * start at 0.
     */
    @Override
    public StorageData readEntity(Cursor cursor, int offset) {
        StorageData entity = new StorageData( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mac
                cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // weight
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
                cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // resistance
                cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sec_resistance
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // heart_rate
                cursor.getInt(offset + 7), // receive
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // eightFlag
                cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // resistance20LeftArm
                cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // resistance20RightArm
                cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // resistance20LeftLeg
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // resistance20RightLeg
                cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // resistance20Trunk
                cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // resistance100LeftArm
                cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15), // resistance100RightArm
                cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // resistance100LeftLeg
                cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // resistance100RightLeg
                cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // resistance100Trunk
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // pregnantFlag
                cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // stature
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // category
                cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // leftWeight
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23) // accuracyFlag
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity from the cursor, using the same offsets and null handling as
     * the constructor-based readEntity. It overwrites every field, including the id, so any
     * unsaved change on the object is lost.
     */
    @Override
    public void readEntity(Cursor cursor, StorageData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMacAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWeight(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setTimestamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setResistance(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setSecResistance(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeartRate(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // RECEIVE is NOT NULL, so it is read directly without an isNull check, mirroring the
        // unconditional bind at position 8.
        entity.setReceive(cursor.getInt(offset + 7));
        entity.setEightFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setResistance20LeftArm(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setResistance20RightArm(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setResistance20LeftLeg(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setResistance20RightLeg(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setResistance20Trunk(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setResistance100LeftArm(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setResistance100RightArm(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setResistance100LeftLeg(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setResistance100RightLeg(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setResistance100Trunk(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setPregnantFlag(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setStature(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setCategory(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setLeftWeight(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setAccuracyFlag(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
     }
    
    /**
     * AbstractDao calls this after an insert with the row id SQLite assigned. Storing that id in
     * the entity lets a later update or delete of the same object find its row. Because _id is an
     * INTEGER PRIMARY KEY, the row id and _id are the same value.
     */
    @Override
    protected Long updateKeyAfterInsert(StorageData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset and returns null when it is NULL, so a row's identity
     * can be checked without building the whole entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    

}
