/*
 * Maps GirthGoal objects to a thirteen-column SQLite table through AbstractDao, matching fields by
 * position. The Properties ordinals, the CREATE TABLE column order, the bind indexes (ordinal plus
 * one) and the cursor offsets must agree. bindValues fills the statement that the base class
 * executes. readEntity either builds a new entity through the thirteen-argument GirthGoal
 * constructor or refills an existing one through setters. After an insert, updateKeyAfterInsert
 * gives the entity its new _id, which getKey then supplies. Every column is nullable, and a null
 * field becomes SQL NULL and comes back as null.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import dao.DaoSession;

import girth.GirthGoal;

/**
 * Maps GirthGoal rows (a user's goal for one girth type: set-up time, goal, starting and
 * finishing value with units, status 0 while open) to the GIRTH_GOAL table.
 */
public class GirthGoalDao extends AbstractDao<GirthGoal, Long> {

    /**
     * createTable and dropTable spell the table name out as a literal instead of using this
     * constant, so a rename must change all three places.
     */
    public static final String TABLENAME = "GIRTH_GOAL";

    /**
     * Each Property pairs an ordinal, Java type, field name, key flag and column name, and the
     * ordinal is also the cursor offset: Goal_value is ordinal 5 and is read at offset + 5.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Girth_goal_id = new Property(1, Long.class, "girthGoalId", false, "GIRTH_GOAL_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Girth_type = new Property(3, String.class, "girthType", false, "GIRTH_TYPE");
        public final static Property Setup_goal_at = new Property(4, Long.class, "setupGoalAt", false, "SETUP_GOAL_AT");
        /**
         * Each Float value column is followed by its own Integer unit column, and the two are
         * stored and read independently, so either can be null without the other.
         */
        public final static Property Goal_value = new Property(5, Float.class, "goalValue", false, "GOAL_VALUE");
        public final static Property Goal_unit = new Property(6, Integer.class, "goalUnit", false, "GOAL_UNIT");
        public final static Property Initial_value = new Property(7, Float.class, "initialValue", false, "INITIAL_VALUE");
        public final static Property Initial_unit = new Property(8, Integer.class, "initialUnit", false, "INITIAL_UNIT");
        /**
         * A NULL finish time, value or unit reads back as null, not 0, so a row without these
         * fields stays distinct from one holding 0.
         */
        public final static Property Finish_goal_at = new Property(9, Long.class, "finishGoalAt", false, "FINISH_GOAL_AT");
        public final static Property Finish_value = new Property(10, Float.class, "finishValue", false, "FINISH_VALUE");
        public final static Property Finish_unit = new Property(11, Integer.class, "finishUnit", false, "FINISH_UNIT");
        public final static Property Status = new Property(12, Integer.class, "status", false, "STATUS");
    }

    public GirthGoalDao(DaoConfig config) {
        super(config);
    }

    public GirthGoalDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, the statement does nothing when GIRTH_GOAL exists; with false, execSQL throws
        // in that case.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id means a NULL id on insert gets a rowid larger than any used before
        // in this table, so ids of deleted goals are not reissued.
        db.execSQL("CREATE TABLE " + constraint + "\"GIRTH_GOAL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GIRTH_GOAL_ID\" INTEGER," +
                "\"USER_ID\" INTEGER," +
                "\"GIRTH_TYPE\" TEXT," +
                "\"SETUP_GOAL_AT\" INTEGER," +
                "\"GOAL_VALUE\" REAL," +
                "\"GOAL_UNIT\" INTEGER," +
                "\"INITIAL_VALUE\" REAL," +
                "\"INITIAL_UNIT\" INTEGER," +
                "\"FINISH_GOAL_AT\" INTEGER," +
                "\"FINISH_VALUE\" REAL," +
                "\"FINISH_UNIT\" INTEGER," +
                "\"STATUS\" INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GIRTH_GOAL\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GirthGoal entity) {
        // This statement is reused across entities, so clearing it first makes every field skipped
        // below bind as NULL instead of the previous entity's value.
        stmt.clearBindings();
        // Each vN binds to parameter N + 1, so v0 (id) goes to 1 and v12 (status) to 13; a null id
        // leaves the key for SQLite to assign.
        Long v0 = entity.getId();
        if (v0 != null) stmt.bindLong(1, v0);
        Long v1 = entity.getGirthGoalId();
        if (v1 != null) stmt.bindLong(2, v1);
        Long v2 = entity.getUserId();
        if (v2 != null) stmt.bindLong(3, v2);
        String v3 = entity.getGirthType();
        if (v3 != null) stmt.bindString(4, v3);
        Long v4 = entity.getSetupGoalAt();
        if (v4 != null) stmt.bindLong(5, v4);
        Float v5 = entity.getGoalValue();
        // bindDouble widens the Float: 72.5f is stored exactly as 72.5, while 0.1f becomes about
        // 0.10000000149, and getFloat narrows both back to the original floats.
        if (v5 != null) stmt.bindDouble(6, v5);
        Integer v6 = entity.getGoalUnit();
        if (v6 != null) stmt.bindLong(7, v6);
        Float v7 = entity.getInitialValue();
        if (v7 != null) stmt.bindDouble(8, v7);
        Integer v8 = entity.getInitialUnit();
        if (v8 != null) stmt.bindLong(9, v8);
        Long v9 = entity.getFinishGoalAt();
        if (v9 != null) stmt.bindLong(10, v9);
        Float v10 = entity.getFinishValue();
        if (v10 != null) stmt.bindDouble(11, v10);
        Integer v11 = entity.getFinishUnit();
        if (v11 != null) stmt.bindLong(12, v11);
        Integer v12 = entity.getStatus();
        if (v12 != null) stmt.bindLong(13, v12);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than the 0 that getLong would return.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public GirthGoal readEntity(Cursor cursor, int offset) {
        // The arguments follow column order and must match the GirthGoal constructor's parameter
        // order; swapping two columns of the same type, such as two Float values, would still
        // compile but fill the wrong fields.
        return new GirthGoal(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    public void readEntity(Cursor cursor, GirthGoal entity, int offset) {
        // This uses the same offsets as the constructor path, so any change to a column must be
        // made in both readEntity methods.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGirthGoalId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setGirthType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSetupGoalAt(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setGoalValue(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        entity.setGoalUnit(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setInitialValue(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setInitialUnit(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFinishGoalAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setFinishValue(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setFinishUnit(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setStatus(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(GirthGoal entity, long rowId) {
        // rowId equals _id because _id aliases the rowid, and writing it into the entity makes
        // getKey return it for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GirthGoal entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Entities have setters, used by readEntity and updateKeyAfterInsert, so the base class is
        // told they can be changed in place.
        return true;
    }
}
