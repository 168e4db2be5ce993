/*
 * Reads and writes User entities in the USER SQLite table through greenDAO's AbstractDao.
 * createTable and dropTable are static and run on a raw SQLiteDatabase. AbstractDao calls
 * bindValues to fill prepared insert and update statements, readKey and the readEntity overloads
 * to turn cursor rows into entities, and updateKeyAfterInsert to record the id SQLite assigned.
 * The 24 columns keep one fixed order in Properties, CREATE TABLE, bindValues and readEntity. On
 * both paths every value is nullable: a null field is stored as NULL and a NULL column comes back
 * as null.
 */
package com.tormenix.app.domain.user.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import user.User;

/**
 * DAO for table "USER": the account user and the family members measured on its scales.
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User; the ordinal is the column position in CREATE TABLE.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's cursor position relative to offset and one less than its
         * statement parameter. WeightGoal, for instance, is ordinal 9, read at offset + 9 and
         * bound at parameter 10.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
        public final static Property AccountType = new Property(2, Integer.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property UserType = new Property(3, Integer.class, "userType", false, "USER_TYPE");
        public final static Property CategoryType = new Property(4, Integer.class, "categoryType", false, "CATEGORY_TYPE");
        public final static Property AccountName = new Property(5, String.class, "accountName", false, "ACCOUNT_NAME");
        public final static Property NickName = new Property(6, String.class, "nickName", false, "NICK_NAME");
        public final static Property Age = new Property(7, Integer.class, "age", false, "AGE");
        public final static Property BodyAge = new Property(8, Integer.class, "bodyAge", false, "BODY_AGE");
        public final static Property WeightGoal = new Property(9, Float.class, "weightGoal", false, "WEIGHT_GOAL");
        /**
         * BodyfatGoal is a String property in a TEXT column, while the weight goal and both
         * initial values are Float properties in REAL columns.
         */
        public final static Property BodyfatGoal = new Property(10, String.class, "bodyfatGoal", false, "BODYFAT_GOAL");
        public final static Property ReachGoalWeightFlag = new Property(11, Integer.class, "reachGoalWeightFlag", false, "REACH_GOAL_WEIGHT_FLAG");
        public final static Property ReachGoalBodyfatFlag = new Property(12, Integer.class, "reachGoalBodyfatFlag", false, "REACH_GOAL_BODYFAT_FLAG");
        public final static Property SetGoalAt = new Property(13, Long.class, "setGoalAt", false, "SET_GOAL_AT");
        public final static Property InitialWeight = new Property(14, Float.class, "initialWeight", false, "INITIAL_WEIGHT");
        public final static Property InitialBodyfat = new Property(15, Float.class, "initialBodyfat", false, "INITIAL_BODYFAT");
        public final static Property AvatarUrl = new Property(16, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property Gender = new Property(17, Integer.class, "gender", false, "GENDER");
        /**
         * UpdateTime maps a java.util.Date property onto an INTEGER column that holds epoch
         * milliseconds.
         */
        public final static Property UpdateTime = new Property(18, java.util.Date.class, "updateTime", false, "UPDATE_TIME");
        public final static Property WeighingMode = new Property(19, Integer.class, "weighingMode", false, "WEIGHING_MODE");
        public final static Property SellFlag = new Property(20, Integer.class, "sellFlag", false, "SELL_FLAG");
        public final static Property Custom = new Property(21, String.class, "custom", false, "CUSTOM");
        public final static Property Height = new Property(22, Integer.class, "height", false, "HEIGHT");
        public final static Property PersonType = new Property(23, Integer.class, "personType", false, "PERSON_TYPE");
    }

    /**
     * This constructor takes no DaoSession; the two-argument one below also ties the DAO to a
     * session.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, IF NOT EXISTS is added, so running this on a database that
        // already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The _id column is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's
        // rowid. A null id on insert gets one more than the largest current id, and the id of a
        // deleted last row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SERVER_ID\" INTEGER," + // 1: serverId
                "\"ACCOUNT_TYPE\" INTEGER," + // 2: accountType
                "\"USER_TYPE\" INTEGER," + // 3: userType
                "\"CATEGORY_TYPE\" INTEGER," + // 4: categoryType
                "\"ACCOUNT_NAME\" TEXT," + // 5: accountName
                "\"NICK_NAME\" TEXT," + // 6: nickName
                "\"AGE\" INTEGER," + // 7: age
                "\"BODY_AGE\" INTEGER," + // 8: bodyAge
                "\"WEIGHT_GOAL\" REAL," + // 9: weightGoal
                "\"BODYFAT_GOAL\" TEXT," + // 10: bodyfatGoal
                "\"REACH_GOAL_WEIGHT_FLAG\" INTEGER," + // 11: reachGoalWeightFlag
                "\"REACH_GOAL_BODYFAT_FLAG\" INTEGER," + // 12: reachGoalBodyfatFlag
                "\"SET_GOAL_AT\" INTEGER," + // 13: setGoalAt
                "\"INITIAL_WEIGHT\" REAL," + // 14: initialWeight
                "\"INITIAL_BODYFAT\" REAL," + // 15: initialBodyfat
                "\"AVATAR_URL\" TEXT," + // 16: avatarUrl
                "\"GENDER\" INTEGER," + // 17: gender
                "\"UPDATE_TIME\" INTEGER," + // 18: updateTime
                "\"WEIGHING_MODE\" INTEGER," + // 19: weighingMode
                "\"SELL_FLAG\" INTEGER," + // 20: sellFlag
                "\"CUSTOM\" TEXT," + // 21: custom
                "\"HEIGHT\" INTEGER," + // 22: height
                "\"PERSON_TYPE\" INTEGER);"); // 23: personType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // When ifExists is false, SQLite raises an error if the table is missing; when it is true,
        // the drop is skipped quietly in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"";
        db.execSQL(sql);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Skipped parameters must bind as NULL, not keep the previous entity's value.
        stmt.clearBindings();
        // SQLite parameter indices start at 1, so each field binds at its Properties ordinal plus
        // one. For a new entity the id is null, parameter 1 stays NULL and SQLite picks the row
        // id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(2, serverId);
        }
        Integer accountType = entity.getAccountType();
        if (accountType != null) {
            stmt.bindLong(3, accountType);
        }
        Integer userType = entity.getUserType();
        if (userType != null) {
            stmt.bindLong(4, userType);
        }
        Integer categoryType = entity.getCategoryType();
        if (categoryType != null) {
            stmt.bindLong(5, categoryType);
        }
        String accountName = entity.getAccountName();
        if (accountName != null) {
            stmt.bindString(6, accountName);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(7, nickName);
        }
        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(8, age);
        }
        Integer bodyAge = entity.getBodyAge();
        if (bodyAge != null) {
            stmt.bindLong(9, bodyAge);
        }
        // Floats are widened to double for binding and stored as REAL; readEntity narrows them
        // back with getFloat.
        Float weightGoal = entity.getWeightGoal();
        if (weightGoal != null) {
            stmt.bindDouble(10, weightGoal);
        }
        // The body-fat goal is stored as text, unlike the REAL weight goal, and is read back with
        // getString.
        String bodyfatGoal = entity.getBodyfatGoal();
        if (bodyfatGoal != null) {
            stmt.bindString(11, bodyfatGoal);
        }
        Integer reachGoalWeightFlag = entity.getReachGoalWeightFlag();
        if (reachGoalWeightFlag != null) {
            stmt.bindLong(12, reachGoalWeightFlag);
        }
        Integer reachGoalBodyfatFlag = entity.getReachGoalBodyfatFlag();
        if (reachGoalBodyfatFlag != null) {
            stmt.bindLong(13, reachGoalBodyfatFlag);
        }
        Long setGoalAt = entity.getSetGoalAt();
        if (setGoalAt != null) {
            stmt.bindLong(14, setGoalAt);
        }
        Float initialWeight = entity.getInitialWeight();
        if (initialWeight != null) {
            stmt.bindDouble(15, initialWeight);
        }
        Float initialBodyfat = entity.getInitialBodyfat();
        if (initialBodyfat != null) {
            stmt.bindDouble(16, initialBodyfat);
        }
        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(17, avatarUrl);
        }
        Integer gender = entity.getGender();
        if (gender != null) {
            stmt.bindLong(18, gender);
        }
        // The Date is stored as its epoch-millisecond value, so a Date of 1000 ms binds 1000, and
        // readEntity wraps that long in a new Date.
        java.util.Date updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(19, updateTime.getTime());
        }
        Integer weighingMode = entity.getWeighingMode();
        if (weighingMode != null) {
            stmt.bindLong(20, weighingMode);
        }
        Integer sellFlag = entity.getSellFlag();
        if (sellFlag != null) {
            stmt.bindLong(21, sellFlag);
        }
        String custom = entity.getCustom();
        if (custom != null) {
            stmt.bindString(22, custom);
        }
        Integer height = entity.getHeight();
        if (height != null) {
            stmt.bindLong(23, height);
        }
        // PERSON_TYPE is the last column, so its parameter index 24 equals the column count. A new
        // column would take parameter 25 and ordinal 24 in Properties, CREATE TABLE and readEntity
        // alike.
        Integer personType = entity.getPersonType();
        if (personType != null) {
            stmt.bindLong(24, personType);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's part of the row, so it is read at offset
        // itself; a NULL _id gives a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds an empty User and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // offset is where this entity's first column sits in the cursor row. Each field reads
        // offset plus its ordinal, and a NULL column sets the field to null rather than to 0 or an
        // empty value.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAccountType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setCategoryType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setAccountName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNickName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAge(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setBodyAge(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setWeightGoal(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setBodyfatGoal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReachGoalWeightFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setReachGoalBodyfatFlag(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setSetGoalAt(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setInitialWeight(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setInitialBodyfat(cursor.isNull(offset + 15) ? null : cursor.getFloat(offset + 15));
        entity.setAvatarUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setGender(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        // UPDATE_TIME holds epoch milliseconds, so a stored 1000 becomes new Date(1000), and NULL
        // leaves the time null.
        entity.setUpdateTime(cursor.isNull(offset + 18) ? null : new java.util.Date(cursor.getLong(offset + 18)));
        entity.setWeighingMode(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setSellFlag(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setCustom(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setHeight(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        // Reads ordinal 23, the last column, so the entity spans cursor positions offset through
        // offset + 23.
        entity.setPersonType(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
    }

    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, which matters when the entity
        // was inserted with a null id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(User entity) {
        // Returns null for a null entity and for an entity whose id is still null.
        return entity != null ? entity.getId() : null;
    }
}
