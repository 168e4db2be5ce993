/*
 * Stores GirthRecord objects in a 54-column SQLite table through greenDAO's AbstractDao, which
 * calls the instance methods here. The static createTable and dropTable manage the schema. On
 * write, bindValues copies an entity's fields into a prepared statement at 1-based positions. On
 * read, both readEntity overloads and readKey take the same fields back from a cursor at 0-based
 * positions, starting at a caller-given offset. Each field sits at Properties ordinal n, bind
 * index n+1 and cursor position offset+n, so the Properties list, the CREATE TABLE text, the binds
 * and the reads must change together.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import girth.GirthRecord;

/**
 * Maps GirthRecord to the GIRTH_MEASURED_DATA table, keyed by the Long record id stored in
 * _id. A row holds owner and device fields, paired value and unit girth measurements with left and
 * right sides for arm, thigh and calf, six named custom slots, and status fields.
 */
public class GirthMeasuredDataDao extends AbstractDao<GirthRecord, Long> {

    /**
     * Table name used by the generated SQL; it is repeated literally inside createTable and
     * dropTable, so a rename must touch those strings too.
     */
    public static final String TABLENAME = "GIRTH_MEASURED_DATA";

    /**
     * Properties of the girth measurement entity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Primary key property; ordinal 0 matches cursor position offset+0 in readEntity and
         * readKey, and bind index 1 in bindValues, and the true flag marks it as the key column
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals from here up must stay contiguous and in CREATE TABLE order, because readEntity
         * reads column offset+ordinal without looking names up.
         */
        public final static Property GirthId = new Property(1, Long.class, "girthId", false, "GIRTH_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property TimeStamp = new Property(3, Long.class,
                "timeStamp", false, "TIME_STAMP");
        public final static Property TimeZone = new Property(4, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property Mac = new Property(5, String.class, "mac", false, "MAC");
        public final static Property ScaleName = new Property(6, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property InternalModel = new Property(7, String.class, "internalModel", false, "INTERNAL_MODEL");
        /**
         * Measurement values use the primitive float type and map to NOT NULL REAL columns, while
         * their units use Integer and map to nullable INTEGER columns, so a value is always
         * present but its unit may be missing.
         */
        public final static Property NeckValue = new Property(8, float.class, "neckValue", false, "NECK_VALUE");
        public final static Property NeckUnit = new Property(9, Integer.class, "neckUnit", false, "NECK_UNIT");
        public final static Property ShoulderValue = new Property(10, float.class, "shoulderValue", false, "SHOULDER_VALUE");
        public final static Property ShoulderUnit = new Property(11, Integer.class, "shoulderUnit", false, "SHOULDER_UNIT");
        public final static Property ArmValue = new Property(12, float.class, "armValue", false, "ARM_VALUE");
        public final static Property ArmUnit = new Property(13, Integer.class, "armUnit", false, "ARM_UNIT");
        /**
         * The right-side arm fields are stored in RIGHT_ARM_* columns but read and written through
         * the entity's ArmValue2 and ArmUnit2 accessors, so searching for the property name alone
         * will not find the entity field.
         */
        public final static Property RightArmValue = new Property(14, float.class, "rightArmValue", false, "RIGHT_ARM_VALUE");
        public final static Property RightArmUnit = new Property(15, Integer.class, "rightArmUnit", false, "RIGHT_ARM_UNIT");
        public final static Property ChestValue = new Property(16, float.class, "chestValue", false, "CHEST_VALUE");
        public final static Property ChestUnit = new Property(17, Integer.class, "chestUnit", false, "CHEST_UNIT");
        public final static Property WaistValue = new Property(18, float.class, "waistValue", false, "WAIST_VALUE");
        public final static Property WaistUnit = new Property(19, Integer.class, "waistUnit", false, "WAIST_UNIT");
        public final static Property HipValue = new Property(20, float.class, "hipValue", false, "HIP_VALUE");
        public final static Property HipUnit = new Property(21, Integer.class, "hipUnit", false, "HIP_UNIT");
        public final static Property ThighValue = new Property(22, float.class, "thighValue", false, "THIGH_VALUE");
        public final static Property ThighUnit = new Property(23, Integer.class, "thighUnit", false, "THIGH_UNIT");
        public final static Property RightThighValue = new Property(24, float.class, "rightThighValue", false, "RIGHT_THIGH_VALUE");
        public final static Property RightThighUnit = new Property(25, Integer.class, "rightThighUnit", false, "RIGHT_THIGH_UNIT");
        public final static Property CalfValue = new Property(26, float.class, "calfValue", false, "CALF_VALUE");
        public final static Property CalfUnit = new Property(27, Integer.class, "calfUnit", false, "CALF_UNIT");
        public final static Property RightCalfValue = new Property(28, float.class, "rightCalfValue", false, "RIGHT_CALF_VALUE");
        public final static Property RightCalfUnit = new Property(29, Integer.class, "rightCalfUnit", false, "RIGHT_CALF_UNIT");
        /**
         * WHR has a value property but no unit property, which is why ordinal 31 follows straight
         * on with the abdomen value.
         */
        public final static Property WhrValue = new Property(30, float.class, "whrValue", false, "WHR_VALUE");
        public final static Property AbdomenValue = new Property(31, float.class, "abdomenValue", false, "ABDOMEN_VALUE");
        /**
         * Unlike the body-part units above, the abdomen and custom units use primitive int,
         * matching their NOT NULL columns and the unconditional bindLong calls.
         */
        public final static Property AbdomenUnit = new Property(32, int.class, "abdomenUnit", false, "ABDOMEN_UNIT");
        /**
         * Custom through Custom5 give six slots, each a nullable TEXT name plus a required value
         * and unit, laid out as three consecutive ordinals per slot, e.g. slot 3 is 42, 43, 44.
         */
        public final static Property Custom = new Property(33, String.class, "custom", false, "CUSTOM");
        public final static Property CustomValue = new Property(34, float.class, "customValue", false, "CUSTOM_VALUE");
        public final static Property CustomUnit = new Property(35, int.class, "customUnit", false, "CUSTOM_UNIT");
        public final static Property Custom1 = new Property(36, String.class, "custom1", false, "CUSTOM1");
        public final static Property CustomValue1 = new Property(37, float.class, "customValue1", false, "CUSTOM_VALUE1");
        public final static Property CustomUnit1 = new Property(38, int.class, "customUnit1", false, "CUSTOM_UNIT1");
        public final static Property Custom2 = new Property(39, String.class, "custom2", false, "CUSTOM2");
        public final static Property CustomValue2 = new Property(40, float.class, "customValue2", false, "CUSTOM_VALUE2");
        public final static Property CustomUnit2 = new Property(41, int.class, "customUnit2", false, "CUSTOM_UNIT2");
        public final static Property Custom3 = new Property(42, String.class, "custom3", false, "CUSTOM3");
        public final static Property CustomValue3 = new Property(43, float.class, "customValue3", false, "CUSTOM_VALUE3");
        public final static Property CustomUnit3 = new Property(44, int.class, "customUnit3", false, "CUSTOM_UNIT3");
        public final static Property Custom4 = new Property(45, String.class, "custom4", false, "CUSTOM4");
        public final static Property CustomValue4 = new Property(46, float.class, "customValue4", false, "CUSTOM_VALUE4");
        public final static Property CustomUnit4 = new Property(47, int.class, "customUnit4", false, "CUSTOM_UNIT4");
        public final static Property Custom5 = new Property(48, String.class, "custom5", false, "CUSTOM5");
        public final static Property CustomValue5 = new Property(49, float.class, "customValue5", false, "CUSTOM_VALUE5");
        public final static Property CustomUnit5 = new Property(50, int.class, "customUnit5", false, "CUSTOM_UNIT5");
        /**
         * StatusType and OnlineType are nullable Integers, while DataFlag at ordinal 53 is the
         * last column and a required int.
         */
        public final static Property StatusType = new Property(51, Integer.class, "statusType", false, "STATUS_TYPE");
        public final static Property OnlineType = new Property(52, Integer.class, "onlineType", false, "ONLINE_TYPE");
        public final static Property DataFlag = new Property(53, int.class, "dataFlag", false, "DATA_FLAG");
    }


    /**
     * Passes the table configuration and the owning session to AbstractDao, which keeps them for
     * the statements and identity handling it runs on this DAO's behalf.
     */
    public GirthMeasuredDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, so a call with false on a database that already has
        // the table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Nullability here follows the Java types: every column backed by a primitive is NOT NULL
        // and every column backed by a wrapper or String is nullable; _id as INTEGER PRIMARY KEY
        // AUTOINCREMENT gets a new, never reused id when inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_MEASURED_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GIRTH_ID\" INTEGER," + // 1: girthId
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"TIME_STAMP\" INTEGER," + // 3: timeStamp
                "\"TIME_ZONE\" TEXT," + // 4: timeZone
                "\"MAC\" TEXT," + // 5: mac
                "\"SCALE_NAME\" TEXT," + // 6: scaleName
                "\"INTERNAL_MODEL\" TEXT," + // 7: internalModel
                "\"NECK_VALUE\" REAL NOT NULL ," + // 8: neckValue
                "\"NECK_UNIT\" INTEGER," + // 9: neckUnit
                "\"SHOULDER_VALUE\" REAL NOT NULL ," + // 10: shoulderValue
                "\"SHOULDER_UNIT\" INTEGER," + // 11: shoulderUnit
                "\"ARM_VALUE\" REAL NOT NULL ," + // 12: armValue
                "\"ARM_UNIT\" INTEGER," + // 13: armUnit
                "\"RIGHT_ARM_VALUE\" REAL NOT NULL ," + // 14: rightArmValue
                "\"RIGHT_ARM_UNIT\" INTEGER," + // 15: rightArmUnit
                "\"CHEST_VALUE\" REAL NOT NULL ," + // 16: chestValue
                "\"CHEST_UNIT\" INTEGER," + // 17: chestUnit
                "\"WAIST_VALUE\" REAL NOT NULL ," + // 18: waistValue
                "\"WAIST_UNIT\" INTEGER," + // 19: waistUnit
                "\"HIP_VALUE\" REAL NOT NULL ," + // 20: hipValue
                "\"HIP_UNIT\" INTEGER," + // 21: hipUnit
                "\"THIGH_VALUE\" REAL NOT NULL ," + // 22: thighValue
                "\"THIGH_UNIT\" INTEGER," + // 23: thighUnit
                "\"RIGHT_THIGH_VALUE\" REAL NOT NULL ," + // 24: rightThighValue
                "\"RIGHT_THIGH_UNIT\" INTEGER," + // 25: rightThighUnit
                "\"CALF_VALUE\" REAL NOT NULL ," + // 26: calfValue
                "\"CALF_UNIT\" INTEGER," + // 27: calfUnit
                "\"RIGHT_CALF_VALUE\" REAL NOT NULL ," + // 28: rightCalfValue
                "\"RIGHT_CALF_UNIT\" INTEGER," + // 29: rightCalfUnit
                "\"WHR_VALUE\" REAL NOT NULL ," + // 30: whrValue
                "\"ABDOMEN_VALUE\" REAL NOT NULL ," + // 31: abdomenValue
                "\"ABDOMEN_UNIT\" INTEGER NOT NULL ," + // 32: abdomenUnit
                "\"CUSTOM\" TEXT," + // 33: custom
                "\"CUSTOM_VALUE\" REAL NOT NULL ," + // 34: customValue
                "\"CUSTOM_UNIT\" INTEGER NOT NULL ," + // 35: customUnit
                "\"CUSTOM1\" TEXT," + // 36: custom1
                "\"CUSTOM_VALUE1\" REAL NOT NULL ," + // 37: customValue1
                "\"CUSTOM_UNIT1\" INTEGER NOT NULL ," + // 38: customUnit1
                "\"CUSTOM2\" TEXT," + // 39: custom2
                "\"CUSTOM_VALUE2\" REAL NOT NULL ," + // 40: customValue2
                "\"CUSTOM_UNIT2\" INTEGER NOT NULL ," + // 41: customUnit2
                "\"CUSTOM3\" TEXT," + // 42: custom3
                "\"CUSTOM_VALUE3\" REAL NOT NULL ," + // 43: customValue3
                "\"CUSTOM_UNIT3\" INTEGER NOT NULL ," + // 44: customUnit3
                "\"CUSTOM4\" TEXT," + // 45: custom4
                "\"CUSTOM_VALUE4\" REAL NOT NULL ," + // 46: customValue4
                "\"CUSTOM_UNIT4\" INTEGER NOT NULL ," + // 47: customUnit4
                "\"CUSTOM5\" TEXT," + // 48: custom5
                "\"CUSTOM_VALUE5\" REAL NOT NULL ," + // 49: customValue5
                "\"CUSTOM_UNIT5\" INTEGER NOT NULL ," + // 50: customUnit5
                "\"STATUS_TYPE\" INTEGER," + // 51: statusType
                "\"ONLINE_TYPE\" INTEGER," + // 52: onlineType
                "\"DATA_FLAG\" INTEGER NOT NULL );"); // 53: dataFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw; with true the call is
        // a no-op in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_MEASURED_DATA\"";
        db.execSQL(sql);
    }

    /**
     * Called with a reused prepared insert or update statement; positions are the Properties
     * ordinals plus one, e.g. NeckValue (ordinal 8) binds at 9.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, GirthRecord entity) {
        // Nullable fields are bound only when non-null, so clearing first is what resets a skipped
        // position to NULL; without it a reused statement would keep the previous entity's value
        // there.
        stmt.clearBindings();
 
        // A null record id leaves position 1 NULL, letting the AUTOINCREMENT column pick the key;
        // a set id is written as given, so inserting an id that already exists violates the
        // primary key.
        Long id = entity.getRecordId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long girthId = entity.getGirthId();
        if (girthId != null) {
            stmt.bindLong(2, girthId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        Long timeStamp = entity.getTimeStamp();
        if (timeStamp != null) {
            stmt.bindLong(4, timeStamp);
        }
 
        String timeZone = entity.getTimeZone();
        if (timeZone != null) {
            stmt.bindString(5, timeZone);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(6, mac);
        }
 
        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            stmt.bindString(7, scaleName);
        }
 
        String internalModel = entity.getInternalModel();
        if (internalModel != null) {
            stmt.bindString(8, internalModel);
        }
        // The float from the entity is widened to double for bindDouble; required values are bound
        // unconditionally because their columns are NOT NULL.
        stmt.bindDouble(9, entity.getNeckValue());
 
        // Units are nullable Integers; a null unit leaves the position cleared, which stores NULL
        // and reads back as null.
        Integer neckUnit = entity.getNeckUnit();
        if (neckUnit != null) {
            stmt.bindLong(10, neckUnit);
        }
        stmt.bindDouble(11, entity.getShoulderValue());
 
        Integer shoulderUnit = entity.getShoulderUnit();
        if (shoulderUnit != null) {
            stmt.bindLong(12, shoulderUnit);
        }
        stmt.bindDouble(13, entity.getArmValue());
 
        Integer armUnit = entity.getArmUnit();
        if (armUnit != null) {
            stmt.bindLong(14, armUnit);
        }
        // Position 15 is RIGHT_ARM_VALUE, fed from getArmValue2, and position 16 from getArmUnit2;
        // the "2" accessors on thigh and calf below follow the same right-side pattern.
        stmt.bindDouble(15, entity.getArmValue2());
 
        Integer rightArmUnit = entity.getArmUnit2();
        if (rightArmUnit != null) {
            stmt.bindLong(16, rightArmUnit);
        }
        stmt.bindDouble(17, entity.getChestValue());
 
        Integer chestUnit = entity.getChestUnit();
        if (chestUnit != null) {
            stmt.bindLong(18, chestUnit);
        }
        stmt.bindDouble(19, entity.getWaistValue());
 
        Integer waistUnit = entity.getWaistUnit();
        if (waistUnit != null) {
            stmt.bindLong(20, waistUnit);
        }
        stmt.bindDouble(21, entity.getHipValue());
 
        Integer hipUnit = entity.getHipUnit();
        if (hipUnit != null) {
            stmt.bindLong(22, hipUnit);
        }
        stmt.bindDouble(23, entity.getThighValue());
 
        Integer thighUnit = entity.getThighUnit();
        if (thighUnit != null) {
            stmt.bindLong(24, thighUnit);
        }
        // Right thigh pair goes to positions 25 and 26, mirroring the left thigh at 23 and 24.
        stmt.bindDouble(25, entity.getThighValue2());
 
        Integer rightThighUnit = entity.getThighUnit2();
        if (rightThighUnit != null) {
            stmt.bindLong(26, rightThighUnit);
        }
        stmt.bindDouble(27, entity.getCalfValue());
 
        Integer calfUnit = entity.getCalfUnit();
        if (calfUnit != null) {
            stmt.bindLong(28, calfUnit);
        }
        // Right calf pair goes to positions 29 and 30; the next binds jump straight to WHR.
        stmt.bindDouble(29, entity.getCalfValue2());
 
        Integer rightCalfUnit = entity.getCalfUnit2();
        if (rightCalfUnit != null) {
            stmt.bindLong(30, rightCalfUnit);
        }
        // WHR and abdomen values are bound back to back at 31 and 32 because WHR has no unit
        // column between them.
        stmt.bindDouble(31, entity.getWhrValue());
        stmt.bindDouble(32, entity.getAbdomenValue());
        // getAbdomenUnit is bound with no null check, matching the NOT NULL ABDOMEN_UNIT column
        // and the int-typed property.
        stmt.bindLong(33, entity.getAbdomenUnit());
 
        // Each custom slot binds its name only when non-null, but always binds its value and unit,
        // so a slot with no name is still stored with its numeric fields.
        String custom = entity.getCustomName();
        if (custom != null) {
            stmt.bindString(34, custom);
        }
        stmt.bindDouble(35, entity.getCustomValue());
        // Custom unit positions run 36, 39, 42, 45, 48, 51, each three after the last, since a
        // slot takes name, value and unit in turn.
        stmt.bindLong(36, entity.getCustomUnit());
 
        String custom1 = entity.getCustomName1();
        if (custom1 != null) {
            stmt.bindString(37, custom1);
        }
        stmt.bindDouble(38, entity.getCustomValue1());
        stmt.bindLong(39, entity.getCustomUnit1());
 
        String custom2 = entity.getCustomName2();
        if (custom2 != null) {
            stmt.bindString(40, custom2);
        }
        stmt.bindDouble(41, entity.getCustomValue2());
        stmt.bindLong(42, entity.getCustomUnit2());
 
        String custom3 = entity.getCustomName3();
        if (custom3 != null) {
            stmt.bindString(43, custom3);
        }
        stmt.bindDouble(44, entity.getCustomValue3());
        stmt.bindLong(45, entity.getCustomUnit3());
 
        String custom4 = entity.getCustomName4();
        if (custom4 != null) {
            stmt.bindString(46, custom4);
        }
        stmt.bindDouble(47, entity.getCustomValue4());
        stmt.bindLong(48, entity.getCustomUnit4());
 
        String custom5 = entity.getCustomName5();
        if (custom5 != null) {
            stmt.bindString(49, custom5);
        }
        stmt.bindDouble(50, entity.getCustomValue5());
        stmt.bindLong(51, entity.getCustomUnit5());
 
        // Status and online types stay NULL in the row when the entity holds null, and readEntity
        // turns such NULLs back into null.
        Integer statusType = entity.getStatusType();
        if (statusType != null) {
            stmt.bindLong(52, statusType);
        }
 
        Integer onlineType = entity.getOnlineType();
        if (onlineType != null) {
            stmt.bindLong(53, onlineType);
        }
        // DataFlag is the 54th and last bind; adding a column means adding a bind here at the next
        // index and a matching read at offset+54.
        stmt.bindLong(54, entity.getDataFlag());
    }

    /**
     * Returns the primary key greenDAO uses for identity lookups and updates.
     */
    @Override
    public Long getKey(GirthRecord entity) {
        // A null entity yields a null key instead of throwing; a saved entity's key equals its
        // record id.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /**
     * Returning true lets greenDAO reuse existing instances by refilling them through the in-place
     * readEntity overload.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Builds a new entity from the current cursor row; offset is where this table's columns begin
     * in the row, 0 for a plain query on this table.
     */
    @Override
    public GirthRecord readEntity(Cursor cursor, int offset) {
        // Arguments must follow the GirthRecord constructor's parameter order exactly, since Java
        // matches them by position; nullable columns go through isNull checks so NULL becomes null
        // and not a zero.
        GirthRecord entity = new GirthRecord(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // girthId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timeStamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // timeZone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mac
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // scaleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // internalModel
            cursor.getFloat(offset + 8), // neckValue
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // neckUnit
            cursor.getFloat(offset + 10), // shoulderValue
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // shoulderUnit
            cursor.getFloat(offset + 12), // armValue
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // armUnit
            cursor.getFloat(offset + 14), // rightArmValue
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // rightArmUnit
            cursor.getFloat(offset + 16), // chestValue
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // chestUnit
            cursor.getFloat(offset + 18), // waistValue
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // waistUnit
            cursor.getFloat(offset + 20), // hipValue
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // hipUnit
            cursor.getFloat(offset + 22), // thighValue
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // thighUnit
            cursor.getFloat(offset + 24), // rightThighValue
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // rightThighUnit
            cursor.getFloat(offset + 26), // calfValue
            cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // calfUnit
            cursor.getFloat(offset + 28), // rightCalfValue
            cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // rightCalfUnit
            cursor.getFloat(offset + 30), // whrValue
            cursor.getFloat(offset + 31), // abdomenValue
            cursor.getInt(offset + 32), // abdomenUnit
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // custom
            cursor.getFloat(offset + 34), // customValue
            cursor.getInt(offset + 35), // customUnit
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // custom1
            cursor.getFloat(offset + 37), // customValue1
            cursor.getInt(offset + 38), // customUnit1
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // custom2
            cursor.getFloat(offset + 40), // customValue2
            cursor.getInt(offset + 41), // customUnit2
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // custom3
            cursor.getFloat(offset + 43), // customValue3
            cursor.getInt(offset + 44), // customUnit3
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // custom4
            cursor.getFloat(offset + 46), // customValue4
            cursor.getInt(offset + 47), // customUnit4
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // custom5
            cursor.getFloat(offset + 49), // customValue5
            cursor.getInt(offset + 50), // customUnit5
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // statusType
            cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52), // onlineType
            cursor.getInt(offset + 53) // dataFlag
        );
        // Primitive fields are read without isNull checks; their NOT NULL columns keep rows
        // written through this DAO from holding NULL there.
        return entity;
    }
     
    /**
     * Refills an existing entity from the cursor with the same column-to-field mapping as the
     * constructor path, so the two readEntity methods must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, GirthRecord entity, int offset) {
        // Record id is overwritten from the row, so after this call the entity reflects the stored
        // key even if it held a different one before.
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTimeStamp(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTimeZone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScaleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInternalModel(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Required float columns use plain getFloat, matching the unconditional bindDouble calls
        // in bindValues.
        entity.setNeckValue(cursor.getFloat(offset + 8));
        entity.setNeckUnit(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setShoulderValue(cursor.getFloat(offset + 10));
        entity.setShoulderUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setArmValue(cursor.getFloat(offset + 12));
        entity.setArmUnit(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        // Right arm value and unit at offset+14 and offset+15 go to the "2" setters, the same
        // pairing bindValues uses when writing.
        entity.setArmValue2(cursor.getFloat(offset + 14));
        entity.setArmUnit2(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setChestValue(cursor.getFloat(offset + 16));
        entity.setChestUnit(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setWaistValue(cursor.getFloat(offset + 18));
        entity.setWaistUnit(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setHipValue(cursor.getFloat(offset + 20));
        entity.setHipUnit(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setThighValue(cursor.getFloat(offset + 22));
        entity.setThighUnit(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setThighValue2(cursor.getFloat(offset + 24));
        entity.setThighUnit2(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        entity.setCalfValue(cursor.getFloat(offset + 26));
        entity.setCalfUnit(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setCalfValue2(cursor.getFloat(offset + 28));
        entity.setCalfUnit2(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setWhrValue(cursor.getFloat(offset + 30));
        entity.setAbdomenValue(cursor.getFloat(offset + 31));
        // Abdomen unit and the custom units are set from getInt directly, since their columns are
        // NOT NULL.
        entity.setAbdomenUnit(cursor.getInt(offset + 32));
        // Custom slot names are null-checked while their values and units are not, matching how
        // bindValues writes them.
        entity.setCustomName(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setCustomValue(cursor.getFloat(offset + 34));
        entity.setCustomUnit(cursor.getInt(offset + 35));
        entity.setCustomName1(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setCustomValue1(cursor.getFloat(offset + 37));
        entity.setCustomUnit1(cursor.getInt(offset + 38));
        entity.setCustomName2(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setCustomValue2(cursor.getFloat(offset + 40));
        entity.setCustomUnit2(cursor.getInt(offset + 41));
        entity.setCustomName3(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setCustomValue3(cursor.getFloat(offset + 43));
        entity.setCustomUnit3(cursor.getInt(offset + 44));
        entity.setCustomName4(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setCustomValue4(cursor.getFloat(offset + 46));
        entity.setCustomUnit4(cursor.getInt(offset + 47));
        entity.setCustomName5(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setCustomValue5(cursor.getFloat(offset + 49));
        entity.setCustomUnit5(cursor.getInt(offset + 50));
        entity.setStatusType(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setOnlineType(cursor.isNull(offset + 52) ? null : cursor.getInt(offset + 52));
        // DataFlag at offset+53 is the last column; a cursor narrower than offset+54 columns fails
        // here.
        entity.setDataFlag(cursor.getInt(offset + 53));
     }
    
    /**
     * After an insert, greenDAO passes the new SQLite row id; because _id is an INTEGER PRIMARY
     * KEY it is the same number as the stored key.
     */
    @Override
    protected Long updateKeyAfterInsert(GirthRecord entity, long rowId) {
        // Writing the key back is what lets a later update or delete of the same object find its
        // row; without it the entity would keep a null id.
        entity.setRecordId(rowId);
        return rowId;
    }
    
    /**
     * Reads only the key column at offset+0; used to check identity before a full entity read.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Yields null for a NULL key; an INTEGER PRIMARY KEY column in a stored row is never NULL,
        // so null here only arises from an outer join or a cursor with no matching row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

}
