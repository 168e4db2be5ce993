/*
 * Maps DeviceInfo objects to and from the SQLite table DEVICE_INFO through greenDAO's AbstractDao,
 * using a Long row id as the key. Five places share one column layout: the Properties ordinals,
 * the column order in createTable, the 1-based parameter numbers in bindValues, and the cursor
 * offsets in both readEntity methods. Column n sits at Property ordinal n, at statement parameter
 * n + 1 and at cursor index offset + n. The base class calls bindValues to fill its statements,
 * readEntity and readKey to turn query rows into objects, and updateKeyAfterInsert to store the
 * row id SQLite assigned, so adding or moving a column means changing all of these places
 * together.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import model.DeviceInfo;

/**
 * DAO for table "DEVICE_INFO".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, Long> {

    /**
     * Quoted into the SQL that createTable and dropTable build, so renaming it renames the
     * physical table those methods create and drop.
     */
    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks the primary key, which is true only here, and maps the id
         * field to column _id; every ordinal must equal the column's position in createTable so
         * that a QueryBuilder condition built from a Property addresses the right column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The third argument is the Java property name and the last is the SQL column name used
         * when queries are built from this Property.
         */
        public final static Property ScaleName = new Property(1, String.class, "scaleName", false, "SCALE_NAME");
        public final static Property Internalmodel = new Property(2, String.class, "internalmodel", false, "INTERNALMODEL");
        public final static Property Logo = new Property(3, String.class, "logo", false, "LOGO");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Company = new Property(5, String.class, "company", false, "COMPANY");
        /**
         * Integer.class properties are stored in INTEGER columns and read back with getInt, so a
         * value outside int range would not survive the round trip unchanged.
         */
        public final static Property DecoderType = new Property(6, Integer.class, "decoderType", false, "DECODER_TYPE");
        public final static Property Method = new Property(7, Integer.class, "method", false, "METHOD");
        /**
         * SHOW_NAME at ordinal 8 is the last String column before DEVICE_LOGO; ordinals 1 to 5 are
         * the other String columns.
         */
        public final static Property ShowName = new Property(8, String.class, "showName", false, "SHOW_NAME");
        public final static Property Bodyshape = new Property(9, Integer.class, "bodyshape", false, "BODYSHAPE");
        public final static Property Ffm = new Property(10, Integer.class, "ffm", false, "FFM");
        public final static Property Weight = new Property(11, Integer.class, "weight", false, "WEIGHT");
        public final static Property Bmi = new Property(12, Integer.class, "bmi", false, "BMI");
        public final static Property Bodyfat = new Property(13, Integer.class, "bodyfat", false, "BODYFAT");
        public final static Property Subfat = new Property(14, Integer.class, "subfat", false, "SUBFAT");
        public final static Property Visfat = new Property(15, Integer.class, "visfat", false, "VISFAT");
        public final static Property Water = new Property(16, Integer.class, "water", false, "WATER");
        public final static Property Muscle = new Property(17, Integer.class, "muscle", false, "MUSCLE");
        public final static Property Bone = new Property(18, Integer.class, "bone", false, "BONE");
        public final static Property BonePercentage = new Property(19, Integer.class, "bonePercentage", false, "BONE_PERCENTAGE");
        public final static Property SkeletalMuscle = new Property(20, Integer.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
        public final static Property SkeletalMusclePercentage = new Property(21, Integer.class, "skeletalMusclePercentage", false, "SKELETAL_MUSCLE_PERCENTAGE");
        public final static Property Protein = new Property(22, Integer.class, "protein", false, "PROTEIN");
        public final static Property Bmr = new Property(23, Integer.class, "bmr", false, "BMR");
        public final static Property Bodyage = new Property(24, Integer.class, "bodyage", false, "BODYAGE");
        public final static Property ForceFlag = new Property(25, Integer.class, "forceFlag", false, "FORCE_FLAG");
        /**
         * Besides Id, this is the only Long property, which is why bindValues uses the Long getter
         * unchanged and both readEntity methods read it with getLong.
         */
        public final static Property Updated_stamp = new Property(26, Long.class, "updated_stamp", false, "UPDATED_STAMP");
        public final static Property Category = new Property(27, Integer.class, "category", false, "CATEGORY");
        public final static Property Enable_flag = new Property(28, Integer.class, "enable_flag", false, "ENABLE_FLAG");
        public final static Property ScaleType = new Property(29, Integer.class, "scaleType", false, "SCALE_TYPE");
        public final static Property ReportType = new Property(30, Integer.class, "reportType", false, "REPORT_TYPE");
        public final static Property HwBleVersion = new Property(31, Integer.class, "hwBleVersion", false, "HW_BLE_VERSION");
        public final static Property HwSoftwareVersion = new Property(32, Integer.class, "hwSoftwareVersion", false, "HW_SOFTWARE_VERSION");
        public final static Property BleBroadcastVersion = new Property(33, Integer.class, "bleBroadcastVersion", false, "BLE_BROADCAST_VERSION");
        public final static Property Whr = new Property(34, Integer.class, "whr", false, "WHR");
        public final static Property DeviceType = new Property(35, Integer.class, "deviceType", false, "DEVICE_TYPE");
        public final static Property DeviceLogo = new Property(36, String.class, "deviceLogo", false, "DEVICE_LOGO");
        public final static Property MuscleStorageLevel = new Property(37, Integer.class, "muscleStorageLevel", false, "MUSCLE_STORAGE_LEVEL");
        public final static Property SkeletalMuscleRate = new Property(38, Integer.class, "skeletalMuscleRate", false, "SKELETAL_MUSCLE_RATE");
        public final static Property Girth = new Property(39, Integer.class, "girth", false, "GIRTH");
        /**
         * Ordinal 40 is the last, giving 41 columns in all, so bindValues uses parameters 1 to 41
         * and readEntity reads offset + 0 to offset + 40.
         */
        public final static Property AllowBindFlag = new Property(40, Integer.class, "allowBindFlag", false, "ALLOW_BIND_FLAG");
    }

    /**
     * Hands the config and the session straight to AbstractDao, which holds them for the
     * statements and queries it runs against this table.
     */
    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists; with
        // false, running it against an existing table makes execSQL throw an SQLException.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and an insert
        // with a NULL id receives the next rowid; the other 40 columns carry no NOT NULL or
        // default, so any of them may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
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
                "\"BONE_PERCENTAGE\" INTEGER," + // 19: bonePercentage
                "\"SKELETAL_MUSCLE\" INTEGER," + // 20: skeletalMuscle
                "\"SKELETAL_MUSCLE_PERCENTAGE\" INTEGER," + // 21: skeletalMusclePercentage
                "\"PROTEIN\" INTEGER," + // 22: protein
                "\"BMR\" INTEGER," + // 23: bmr
                "\"BODYAGE\" INTEGER," + // 24: bodyage
                "\"FORCE_FLAG\" INTEGER," + // 25: forceFlag
                "\"UPDATED_STAMP\" INTEGER," + // 26: updated_stamp
                "\"CATEGORY\" INTEGER," + // 27: category
                "\"ENABLE_FLAG\" INTEGER," + // 28: enable_flag
                "\"SCALE_TYPE\" INTEGER," + // 29: scaleType
                "\"REPORT_TYPE\" INTEGER," + // 30: reportType
                "\"HW_BLE_VERSION\" INTEGER," + // 31: hwBleVersion
                "\"HW_SOFTWARE_VERSION\" INTEGER," + // 32: hwSoftwareVersion
                "\"BLE_BROADCAST_VERSION\" INTEGER," + // 33: bleBroadcastVersion
                "\"WHR\" INTEGER," + // 34: whr
                "\"DEVICE_TYPE\" INTEGER," + // 35: deviceType
                "\"DEVICE_LOGO\" TEXT," + // 36: deviceLogo
                "\"MUSCLE_STORAGE_LEVEL\" INTEGER," + // 37: muscleStorageLevel
                "\"SKELETAL_MUSCLE_RATE\" INTEGER," + // 38: skeletalMuscleRate
                "\"GIRTH\" INTEGER," + // 39: girth
                "\"ALLOW_BIND_FLAG\" INTEGER);"); // 40: allowBindFlag
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL throw; with true that
        // case is a no-op, and when the table does exist all of its rows are lost.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks DeviceInfo objects as ones the DAO may change, which lets
        // updateKeyAfterInsert write the assigned id back into an inserted entity.
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // The statement object is reused across calls, and a parameter skipped below for a null
        // value stays unbound and is treated as NULL by SQLite; without this clear, a null field
        // would take the previous entity's value instead.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, so SQLite chooses the row id on insert; a non-null
        // id writes that exact key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Each value goes to parameter index ordinal + 1 because SQLiteStatement parameters start
        // at 1 and Property ordinals start at 0; here ordinal 1, SCALE_NAME, is parameter 2.
        String scaleName = entity.getName();
        if (scaleName != null) {
            stmt.bindString(2, scaleName);
        }

        // Only the index argument fixes the target column, so ordinal 2, INTERNALMODEL, receives
        // whatever this getter returns; when editing, keep each index equal to the column's
        // ordinal + 1.
        String internalmodel = entity.getSerialNumber();
        if (internalmodel != null) {
            stmt.bindString(3, internalmodel);
        }

        String logo = entity.getProductName();
        if (logo != null) {
            stmt.bindString(4, logo);
        }

        String icon = entity.getFirmwareVersion();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String company = entity.getDescription();
        if (company != null) {
            stmt.bindString(6, company);
        }

        // Integer values are widened to long for bindLong, and a null skips the bind so that NULL
        // is stored rather than 0.
        Integer decoderType = entity.getProtocolType();
        if (decoderType != null) {
            stmt.bindLong(7, decoderType);
        }

        Integer method = entity.getGroupCount();
        if (method != null) {
            stmt.bindLong(8, method);
        }

        String showName = entity.getImageUrl();
        if (showName != null) {
            stmt.bindString(9, showName);
        }

        Integer bodyshape = entity.getModelType();
        if (bodyshape != null) {
            stmt.bindLong(10, bodyshape);
        }

        Integer ffm = entity.getSortIndex();
        if (ffm != null) {
            stmt.bindLong(11, ffm);
        }

        // Parameter 12 is ordinal 11 + 1, the WEIGHT column.
        Integer weight = entity.getBatteryLevel();
        if (weight != null) {
            stmt.bindLong(12, weight);
        }

        Integer bmi = entity.getUnitType();
        if (bmi != null) {
            stmt.bindLong(13, bmi);
        }

        Integer bodyfat = entity.getColorIndex();
        if (bodyfat != null) {
            stmt.bindLong(14, bodyfat);
        }

        Integer subfat = entity.getBrandId();
        if (subfat != null) {
            stmt.bindLong(15, subfat);
        }

        Integer visfat = entity.getRank();
        if (visfat != null) {
            stmt.bindLong(16, visfat);
        }

        Integer water = entity.getBodyType();
        if (water != null) {
            stmt.bindLong(17, water);
        }

        Integer muscle = entity.getMeasureMode();
        if (muscle != null) {
            stmt.bindLong(18, muscle);
        }

        Integer bone = entity.getHwLevel();
        if (bone != null) {
            stmt.bindLong(19, bone);
        }

        Integer bonePercentage = entity.getSortOrder();
        if (bonePercentage != null) {
            stmt.bindLong(20, bonePercentage);
        }

        Integer skeletalMuscle = entity.getPairState();
        if (skeletalMuscle != null) {
            stmt.bindLong(21, skeletalMuscle);
        }

        Integer skeletalMusclePercentage = entity.getSensorType();
        if (skeletalMusclePercentage != null) {
            stmt.bindLong(22, skeletalMusclePercentage);
        }

        Integer protein = entity.getDeviceCode();
        if (protein != null) {
            stmt.bindLong(23, protein);
        }

        Integer bmr = entity.getSceneId();
        if (bmr != null) {
            stmt.bindLong(24, bmr);
        }

        Integer bodyage = entity.getPairCount();
        if (bodyage != null) {
            stmt.bindLong(25, bodyage);
        }

        Integer forceFlag = entity.getSensorCount();
        if (forceFlag != null) {
            stmt.bindLong(26, forceFlag);
        }

        // The Long from this getter fills UPDATED_STAMP at parameter 27, ordinal 26 + 1, with no
        // narrowing.
        Long updatedStamp = entity.getCreateTime();
        if (updatedStamp != null) {
            stmt.bindLong(27, updatedStamp);
        }

        Integer category = entity.getCategory();
        if (category != null) {
            stmt.bindLong(28, category);
        }

        Integer enableFlag = entity.getEnableFlag();
        if (enableFlag != null) {
            stmt.bindLong(29, enableFlag);
        }

        Integer scaleType = entity.getScaleType();
        if (scaleType != null) {
            stmt.bindLong(30, scaleType);
        }

        Integer reportType = entity.getReportFlag();
        if (reportType != null) {
            stmt.bindLong(31, reportType);
        }

        Integer hwBleVersion = entity.getHwBleVersion();
        if (hwBleVersion != null) {
            stmt.bindLong(32, hwBleVersion);
        }

        Integer hwSoftwareVersion = entity.getHwSoftwareVersion();
        if (hwSoftwareVersion != null) {
            stmt.bindLong(33, hwSoftwareVersion);
        }

        Integer bleBroadcastVersion = entity.getBleBroadcastVersion();
        if (bleBroadcastVersion != null) {
            stmt.bindLong(34, bleBroadcastVersion);
        }

        Integer whr = entity.getWhr();
        if (whr != null) {
            stmt.bindLong(35, whr);
        }

        Integer deviceType = entity.getDeviceType();
        if (deviceType != null) {
            stmt.bindLong(36, deviceType);
        }

        // DEVICE_LOGO is the only String column after ordinal 8, so it is the only bindString call
        // past parameter 9.
        String deviceLogo = entity.getDeviceLogo();
        if (deviceLogo != null) {
            stmt.bindString(37, deviceLogo);
        }

        Integer muscleStorageLevel = entity.getMuscleStorageLevel();
        if (muscleStorageLevel != null) {
            stmt.bindLong(38, muscleStorageLevel);
        }

        Integer skeletalMuscleRate = entity.getSkeletalMuscleRate();
        if (skeletalMuscleRate != null) {
            stmt.bindLong(39, skeletalMuscleRate);
        }

        Integer girth = entity.getGirth();
        if (girth != null) {
            stmt.bindLong(40, girth);
        }

        // Parameter 41 is the highest index in use; the insert and update statements the base
        // class prepares must list all 41 columns in ordinal order for these indices to line up.
        Integer allowBindFlag = entity.getAllowBindFlag();
        if (allowBindFlag != null) {
            stmt.bindLong(41, allowBindFlag);
        }
    }

    @Override
    public Long getKey(DeviceInfo entity) {
        // A null entity gives a null key instead of a NullPointerException, and so does an entity
        // whose id was never set, such as one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * offset is the cursor index of this table's first column: 0 for a plain select from
     * DEVICE_INFO, or higher when these columns follow another table's in a joined row, in which
     * case BMI, for example, is read at offset + 12.
     */
    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The arguments are positional, so their order must match DeviceInfo's constructor
        // parameter list exactly; each isNull check turns an SQL NULL into a Java null rather than
        // the primitive default a getter would give.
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
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // bonePercentage
                cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // skeletalMuscle
                cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // skeletalMusclePercentage
                cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // protein
                cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // bmr
                cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // bodyage
                cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25), // forceFlag
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // updatedStamp
                cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27), // category
                cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28), // enableFlag
                cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29), // scaleType
                cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30), // reportType
                cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31), // hwBleVersion
                cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32), // hwSoftwareVersion
                cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33), // bleBroadcastVersion
                cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // whr
                cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // deviceType
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // deviceLogo
                cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // muscleStorageLevel
                cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // skeletalMuscleRate
                cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // girth
                cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40) // allowBindFlag
        );
        // The object is newly built from this one row, so nothing from an earlier row is carried
        // over.
        return entity;
    }

    /**
     * Refills an existing object in place, calling every setter; a NULL column therefore clears
     * the field to null instead of leaving the old value behind.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Reads the key from the same index, offset + 0, as readKey and the constructor path, so
        // the three agree on which column is the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSerialNumber(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProductName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFirmwareVersion(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDescription(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProtocolType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setGroupCount(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setModelType(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSortIndex(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setBatteryLevel(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setUnitType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setColorIndex(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setBrandId(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setRank(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setBodyType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setMeasureMode(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setHwLevel(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setSortOrder(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPairState(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setSensorType(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setDeviceCode(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setSceneId(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setPairCount(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setSensorCount(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
        // Column 26 is read with getLong here as in the constructor path, so both readEntity
        // variants keep the full 64-bit value.
        entity.setCreateTime(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setCategory(cursor.isNull(offset + 27) ? null : cursor.getInt(offset + 27));
        entity.setEnableFlag(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        entity.setScaleType(cursor.isNull(offset + 29) ? null : cursor.getInt(offset + 29));
        entity.setReportType(cursor.isNull(offset + 30) ? null : cursor.getInt(offset + 30));
        entity.setHwBleVersion(cursor.isNull(offset + 31) ? null : cursor.getInt(offset + 31));
        entity.setHwSoftwareVersion(cursor.isNull(offset + 32) ? null : cursor.getInt(offset + 32));
        entity.setBleBroadcastVersion(cursor.isNull(offset + 33) ? null : cursor.getInt(offset + 33));
        entity.setWhr(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setDeviceType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        // Ordinal 36 is read with getString, matching its TEXT column and the bindString call at
        // parameter 37.
        entity.setDeviceLogo(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setMuscleStorageLevel(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setSkeletalMuscleRate(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setGirth(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        // offset + 40 is the last column read; a cursor with fewer than offset + 41 columns fails
        // here.
        entity.setAllowBindFlag(cursor.isNull(offset + 40) ? null : cursor.getInt(offset + 40));
    }

    @Override
    protected Long updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // rowId is the id SQLite reported for the insert; storing it means a later update or
        // delete of this object targets the new row, so an entity inserted with a null id and
        // given rowId 7 then returns 7 from getId.
        entity.setId(rowId);
        // The same value is returned boxed as the key of the newly inserted entity.
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset + 0, the _id, so the key can be taken from a row without
        // building the whole entity; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
}
