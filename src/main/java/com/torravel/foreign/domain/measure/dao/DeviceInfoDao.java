/*
 * Persists DeviceInfo objects in the DEVICE_INFO SQLite table as a greenDAO AbstractDao. On
 * writes, bindValues hands each object to bindEntity, which puts its 25 fields into an
 * SQLiteStatement by position. On reads, a cursor row becomes a new object through readEntity and
 * createEntity, or refills an existing object through the three-argument readEntity. The key lives
 * in the _id column and the object's deviceId; updateKeyAfterInsert sets it after an insert and
 * extractKey reads it. The createTable column order, the Property ordinals, the bind indices minus
 * one and the cursor offsets all follow the same 0–24 sequence, so a column change has to be made
 * in all of them at once.
 */
package com.torravel.foreign.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.torravel.foreign.domain.base.dao.DaoSession;
import com.torravel.foreign.domain.measure.DeviceInfo;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class DeviceInfoDao extends AbstractDao {

    /**
     * createTable and dropTable spell the same table name out literally, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    
    /**
     * There are 25 descriptors, each giving the ordinal, Java type, property name, primary-key
     * flag and column name. Only a (ordinal 0, column _id) is flagged as the key. Ordinals 0–24
     * match the DDL order and the cursor offsets.
     */
    public static class Properties {
        public final static Property a = new Property(0, Long.class, "id", true, "_id");
        public final static Property b = new Property(1, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property c = new Property(2, String.class, "internalmodel", false, "INTERNALMODEL");
        public final static Property d = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property e = new Property(4, String.class, "icon", false, "ICON");
        public final static Property f = new Property(5, String.class, "company", false, "COMPANY");
        public final static Property g = new Property(6, Integer.class, "decoderType", false, "DECODER_TYPE");
        public final static Property h = new Property(7, Integer.class, "method", false, "METHOD");
        public final static Property i = new Property(8, String.class, "showName", false, "SHOW_NAME");
        public final static Property j = new Property(9, Integer.class, "bodyshape", false, "BODYSHAPE");
        public final static Property k = new Property(10, Integer.class, "ffm", false, "FFM");
        public final static Property l = new Property(11, Integer.class, "weight", false, "WEIGHT");
        public final static Property m = new Property(12, Integer.class, "bmi", false, "BMI");
        public final static Property n = new Property(13, Integer.class, "bodyfat", false, "BODYFAT");
        public final static Property o = new Property(14, Integer.class, "subfat", false, "SUBFAT");
        public final static Property p = new Property(15, Integer.class, "visfat", false, "VISFAT");
        public final static Property q = new Property(16, Integer.class, "water", false, "WATER");
        public final static Property r = new Property(17, Integer.class, "muscle", false, "MUSCLE");
        public final static Property s = new Property(18, Integer.class, "bone", false, "BONE");
        public final static Property t = new Property(19, Integer.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property u = new Property(20, Integer.class, "protein", false, "PROTEIN");
        public final static Property v = new Property(21, Integer.class, "bmr", false, "BMR");
        public final static Property w = new Property(22, Integer.class, "bodyage", false, "BODYAGE");
        /**
         * This is the only non-key Long column. It is read with getLong, so values beyond the int
         * range survive; the Integer columns go through getInt.
         */
        public final static Property x = new Property(23, Long.class, "updated_stamp", false, "UPDATED_STAMP");
        public final static Property y = new Property(24, Integer.class, "forceFlag", false, "FORCE_FLAG");
    }


    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    
    /**
     * When ifNotExists is true, the statement leaves an existing table untouched; when false,
     * execSQL throws if the table is already there. _id is an INTEGER PRIMARY KEY, which makes it
     * SQLite's rowid, so an insert with a null id gets a generated key. No column is declared NOT
     * NULL, which lets any field be missing.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SCALE_NAME\" TEXT," + // 1: scaleName
                "\"INTERNALMODEL\" TEXT," + // 2: internalmodel
                "\"LOGO\" TEXT," + // 3: logo
                "\"ICON\" TEXT," + // 4: icon
                "\"COMPANY\" TEXT," + // 5: company
                "\"DECODER_TYPE\" INTEGER," + // 6: decoderType
                "\"METHOD\" INTEGER," + // 7: method
                "\"SHOW_NAME\" TEXT," + // 8: showName
                "\"BODYSHAPE\" INTEGER," + // 9: bodyshape
                "\"FFM\" INTEGER," + // 10: ffm
                "\"WEIGHT\" INTEGER," + // 11: weight
                "\"BMI\" INTEGER," + // 12: bmi
                "\"BODYFAT\" INTEGER," + // 13: bodyfat
                "\"SUBFAT\" INTEGER," + // 14: subfat
                "\"VISFAT\" INTEGER," + // 15: visfat
                "\"WATER\" INTEGER," + // 16: water
                "\"MUSCLE\" INTEGER," + // 17: muscle
                "\"BONE\" INTEGER," + // 18: bone
                "\"SKELETAL_MUSCLE\" INTEGER," + // 19: skeletalMuscle
                "\"PROTEIN\" INTEGER," + // 20: protein
                "\"BMR\" INTEGER," + // 21: bmr
                "\"BODYAGE\" INTEGER," + // 22: bodyage
                "\"UPDATED_STAMP\" INTEGER," + // 23: updated_stamp
                "\"FORCE_FLAG\" INTEGER);"); // 24: forceFlag
    }

    
    
    /**
     * When ifExists is false, a missing table makes execSQL throw; when true, that case is a
     * no-op.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Object entityObj) {
        bindEntity(stmt, (DeviceInfo) entityObj);
    }

    protected void bindEntity(SQLiteStatement stmt, DeviceInfo entity) {
        // Unbound parameters count as NULL. Clearing first stops a value left from an earlier
        // entity on this statement from standing in for a null field of this one.
        stmt.clearBindings();

        // Parameter indices are 1-based and equal ordinal plus one: id (0) binds at 1, scaleName
        // (1) at 2, and forceFlag (24) at 25. Each field is bound only when non-null; a null
        // deviceId leaves _id NULL, so SQLite picks the key.
        Long id = entity.getDeviceId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String scaleName = entity.getScaleName();
        if (scaleName != null) {
            // Strings are bound as TEXT and read back with getString at offset+1.
            stmt.bindString(2, scaleName);
        }

        String internalmodel = entity.getInternalModel();
        if (internalmodel != null) {
            stmt.bindString(3, internalmodel);
        }

        String logo = entity.getLogo();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(6, company);
        }

        Integer decoderType = entity.getDecoderType();
        if (decoderType != null) {
            // Integer values are widened to long for bindLong and narrowed back with getInt on
            // reading, which is exact for any int.
            stmt.bindLong(7, decoderType);
        }

        Integer method = entity.getMethod();
        if (method != null) {
            stmt.bindLong(8, method);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(9, showName);
        }

        Integer bodyshape = entity.getBodyShape();
        if (bodyshape != null) {
            // The getter is getBodyShape while the column and Property name is bodyshape. The
            // mapping depends only on this index, 10, and offset+9 when reading.
            stmt.bindLong(10, bodyshape);
        }

        Integer ffm = entity.getFfm();
        if (ffm != null) {
            stmt.bindLong(11, ffm);
        }

        Integer weight = entity.getWeight();
        if (weight != null) {
            stmt.bindLong(12, weight);
        }

        Integer bmi = entity.getBmi();
        if (bmi != null) {
            stmt.bindLong(13, bmi);
        }

        Integer bodyfat = entity.getBodyFat();
        if (bodyfat != null) {
            stmt.bindLong(14, bodyfat);
        }

        Integer subfat = entity.getSubFat();
        if (subfat != null) {
            stmt.bindLong(15, subfat);
        }

        Integer visfat = entity.getVisFat();
        if (visfat != null) {
            stmt.bindLong(16, visfat);
        }

        Integer water = entity.getWater();
        if (water != null) {
            stmt.bindLong(17, water);
        }

        Integer muscle = entity.getMuscle();
        if (muscle != null) {
            stmt.bindLong(18, muscle);
        }

        Integer bone = entity.getBone();
        if (bone != null) {
            stmt.bindLong(19, bone);
        }

        Integer skeletalMuscle = entity.getSkeletalMuscle();
        if (skeletalMuscle != null) {
            stmt.bindLong(20, skeletalMuscle);
        }

        Integer protein = entity.getProtein();
        if (protein != null) {
            stmt.bindLong(21, protein);
        }

        Integer bmr = entity.getBmr();
        if (bmr != null) {
            stmt.bindLong(22, bmr);
        }

        Integer bodyage = entity.getBodyAge();
        if (bodyage != null) {
            stmt.bindLong(23, bodyage);
        }

        Long updated_stamp = entity.getUpdatedStamp();
        if (updated_stamp != null) {
            // UPDATED_STAMP is bound as a full long, so no narrowing happens here.
            stmt.bindLong(24, updated_stamp);
        }

        Integer forceFlag = entity.getForceFlag();
        if (forceFlag != null) {
            // The last parameter is 25, for ordinal 24. A 26th column would need index 26, a new
            // DDL entry, a Property with ordinal 25, and offset+25 in both read methods.
            stmt.bindLong(25, forceFlag);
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
     * offset marks where this table's columns begin in the row. It is 0 for a plain DEVICE_INFO
     * query and larger when other tables' columns come first. A NULL _id gives null.
     */
    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    
    @Override
    public Object readEntity(Cursor cursor, int offset) {
        // This delegates to createEntity. The returned object is a new DeviceInfo unrelated to any
        // earlier instance.
        Object entity = createEntity(cursor, offset);
        return entity;
    }

    /**
     * Constructor arguments follow column order 0–24, starting at offset. Every column is checked
     * with isNull because getInt, getLong and getString would not give null for a missing value.
     * This way a NULL column becomes a null field, and a stored 0 stays 0.
     */
    public DeviceInfo createEntity(Cursor cursor, int offset) {
        DeviceInfo entity = new DeviceInfo(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // scaleName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // internalmodel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // logo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // company
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // decoderType
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // method
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // showName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // bodyshape
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10), // ffm
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // weight
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // bmi
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // bodyfat
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // subfat
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // visfat
            cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // water
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // muscle
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // bone
            cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // skeletalMuscle
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // protein
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // bmr
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // bodyage
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // updated_stamp
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24) // forceFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Object entityObj, int offset) {
        readEntity(cursor, (DeviceInfo) entityObj, offset);
    }

    /**
     * Refills an existing DeviceInfo from the 25 columns at offset, through its setters. Every
     * field is overwritten, including deviceId, and a NULL column sets its field to null instead
     * of keeping the old value.
     */
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        entity.setDeviceId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setScaleName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setInternalModel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLogo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompany(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDecoderType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setMethod(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setShowName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setBodyShape(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setFfm(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setBmi(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setBodyFat(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setSubFat(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setVisFat(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setWater(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMuscle(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setBone(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSkeletalMuscle(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setProtein(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setBmr(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setBodyAge(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setUpdatedStamp(cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23));
        entity.setForceFlag(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
     }
    
    @Override
    protected Object updateKeyAfterInsert(Object entity, long rowId) {
        DeviceInfo entityObj = (DeviceInfo) entity;
        entityObj.setDeviceId(rowId);
        return rowId;
    }
    


    /**
     * The result is the boxed deviceId from extractKey. It is null when the object has no id.
     */
    @Override
    public Object getKey(Object entityObj) {
        Long key = extractKey((DeviceInfo) entityObj);
        return key;
    }

    /**
     * A null entity gives a null key instead of throwing. Otherwise the result is getDeviceId(),
     * which can itself be null.
     */
    public Long extractKey(DeviceInfo entity) {
        return entity != null ? entity.getDeviceId() : null;
    }
}
