/*
 * Opens one SQLite database through a DaoMaster open helper, keeps the resulting DaoSession in a
 * process-wide object, and offers a few clear helpers on top of it. When Android opens the file
 * with a higher schema version, onUpgrade either drops and rebuilds every table (stored version
 * below 36) or patches the schema in place (36 to 62). It then records the outcome in SpStore
 * preferences. In the patch path, almost every ALTER or CREATE is guarded by a columnExists or
 * tableExists probe, so a step whose target is already present is skipped. initDaoSession must run
 * before anything reads daoSession.
 */
package database

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import prefs.SpStore
import session.SessionManager
import db.UserDao
import dao.DaoMaster
import dao.DaoSession
import logging.LogUtil

/**
 * Kotlin object, so one shared instance holds the session for the whole process; every member here
 * reads or writes that shared state.
 */
object DatabaseManager {
    /**
     * Built on first use only, which in this object means the first clearCache call. It is a
     * separate instance from the userDao reached through daoSession.
     */
    private val userDao by lazy { UserDao() }
    /**
     * Assigned only by initDaoSession; reading it earlier, for example through deleteAllUsers,
     * throws UninitializedPropertyAccessException because the property is lateinit.
     */
    lateinit var daoSession: DaoSession

    /**
     * Open helper for the database file; it extends DaoMaster.OpenHelper, which in greenDAO is a
     * SQLiteOpenHelper, so Android calls onUpgrade when the stored version is lower than the
     * helper's schema version.
     */
    class DatabaseHelper(context: Context, name: String, factory: SQLiteDatabase.CursorFactory?) :
        DaoMaster.OpenHelper(context, name, factory) {

        /**
         * Picks one of two paths from oldVersion. For example, oldVersion 20 takes the rebuild
         * branch and only sets key_is_delete_sql. oldVersion 40 takes the patch branch and then
         * stores 63 under key_control_version. oldVersion 63 or higher runs neither branch but
         * still stores 63. newVersion is used only for logging.
         */
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // One editor collects both preference writes so they are applied together by the
            // single apply call at the end of the method.
            val edit = SpStore.getInstance().edit()

            // Same version pair is written to the project logger and to Logcat.
            LogUtil.log("ysq", "老的版本" + oldVersion + "新的版本" + newVersion)
            Log.e("ysq版本", "旧版本号：" + oldVersion + "新版本号：" + newVersion)
            // Versions below 36 are not migrated column by column; every table is discarded, so
            // any locally stored rows are lost.
            if (oldVersion < 36) {
                // The second argument asks for DROP TABLE IF EXISTS, so tables missing from an
                // older file do not abort the drop.
                DaoMaster.dropAllTables(db, true)
                // Recreates the schema on the same open database inside the upgrade call, so the
                // caller receives a fully built file.
                onCreate(db)
                // Leaves a marker in preferences that the local database was wiped during this
                // upgrade.
                edit.putBoolean("key_is_delete_sql", true)
            } else if (oldVersion < 63) {
                // Patch path pattern: probe the column, and add it only when absent, so a column
                // that is already present is skipped instead of making ALTER TABLE fail with a
                // duplicate-column error.
                val colName = "RESISTANCE_TRUE_VALUE"
                if (!columnExists(db, "MEASURED_DATA", colName)) {
                    // Table and column names sit in single quotes; SQLite reads a quoted string as
                    // an identifier where an identifier is expected.
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName1 = "RESISTANCE500_TRUE_VALUE"
                if (!columnExists(db, "MEASURED_DATA", colName1)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName1}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName2 = "HEART_INDEX"
                if (!columnExists(db, "MEASURED_DATA", colName2)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName2}' REAL;"
                    db.execSQL(alterSql)
                }
                val colName3 = "HEART_RATE"
                if (!columnExists(db, "MEASURED_DATA", colName3)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName3}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName4 = "DATA_TYPE"
                if (!columnExists(db, "MEASURED_DATA", colName4)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName4}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName5 = "SCALE_TYPE"
                if (!columnExists(db, "MEASURED_DATA", colName5)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName5}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // Same column name as the previous step, but this probe targets KING_NEW_DEVICE,
                // so each table gets its own SCALE_TYPE column.
                val colName6 = "SCALE_TYPE"
                if (!columnExists(db, "KING_NEW_DEVICE", colName6)) {
                    val alterSql =
                        "ALTER TABLE 'KING_NEW_DEVICE' ADD '${colName6}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName7 = "FORCE_FLAG"
                if (!columnExists(db, "DEVICE_INFO", colName7)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName7}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName8 = "IS_BATTERY_SCALE"
                if (!columnExists(db, "KING_NEW_DEVICE", colName8)) {
                    val alterSql =
                        "ALTER TABLE 'KING_NEW_DEVICE' ADD '${colName8}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName9 = "PERSON_TYPE"
                if (!columnExists(db, "MEASURED_DATA", colName9)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName9}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName10 = "METHOD"
                if (!columnExists(db, "MEASURED_DATA", colName10)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName10}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName11 = "ACCOUNT_TYPE"
                if (!columnExists(db, "USER", colName11)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName11}' INTEGER;"
                    db.execSQL(alterSql)
                }
                // A column of the table stands in for the table itself. If USER_TERMS does not
                // exist, the probe query throws inside columnExists, which returns false, so the
                // CREATE TABLE runs.
                if (!columnExists(db, "USER_TERMS", "IS_AGREE")) {
                    val alterSql =
                        "CREATE TABLE 'USER_TERMS'(`_id` INTEGER PRIMARY KEY AUTOINCREMENT,USER_ID INTEGER,IS_AGREE INTEGER, TIME_STAMP INTEGER,UPLOAD_STATUS INTEGER)"
                    db.execSQL(alterSql)
                }

                val colName13 = "ONLINE_TYPE"
                if (!columnExists(db, "MEASURED_DATA", colName13)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName13}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName14 = "UPDATED_STAMP"
                if (!columnExists(db, "DEVICE_INFO", colName14)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName14}' INTEGER;"
                    db.execSQL(alterSql)
                }


                val colName15 = "BODYFAT_GOAL"
                if (!columnExists(db, "USER", colName15)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName15}' TEXT;"
                    db.execSQL(alterSql)
                }
                val colName16 = "REACH_GOAL_WEIGHT_FLAG"
                if (!columnExists(db, "USER", colName16)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName16}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName17 = "REACH_GOAL_BODYFAT_FLAG"
                if (!columnExists(db, "USER", colName17)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName17}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName18 = "SET_GOAL_AT"
                if (!columnExists(db, "USER", colName18)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName18}' TEXT;"
                    db.execSQL(alterSql)
                }
                val colName19 = "INITIAL_WEIGHT"
                if (!columnExists(db, "USER", colName19)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName19}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName20 = "INITIAL_BODYFAT"
                if (!columnExists(db, "USER", colName20)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName20}' INTEGER;"
                    db.execSQL(alterSql)
                }


                // The GIRTH_ID probe acts as a table-existence check. A missing
                // GIRTH_MEASURED_DATA makes columnExists return false, and the whole table is
                // created with its base columns.
                val colName24 = "GIRTH_ID"
                if (!columnExists(db, "GIRTH_MEASURED_DATA", colName24)) {
                    // Must run before the GIRTH_MEASURED_DATA alters below, since they all add
                    // columns to this table.
                    createGirthMeasuredData(db)
                }

                val colName25 = "SELL_FLAG"
                if (!columnExists(db, "USER", colName25)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName25}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName26 = "ALLOW_NOTIFICATION_FLAG"
                if (!columnExists(db, "USER", colName26)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName26}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName27 = "IS_UPLOAD_FITBIT"
                if (!columnExists(db, "MEASURED_DATA", colName27)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName27}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // GIRTH_GOAL_ID is probed to decide whether the GIRTH_GOAL table needs creating,
                // using the same false-on-missing-table behaviour of columnExists.
                val colName28 = "GIRTH_GOAL_ID"
                if (!columnExists(db, "GIRTH_GOAL", colName28)) {
                    createGirthGoal(db)
                }

                // One probe guards seven columns. RIGHT_ARM_VALUE being present is taken to mean
                // the whole group was added earlier, so the other six are added without their own
                // checks.
                val colName29 = "RIGHT_ARM_VALUE"
                if (!columnExists(db, "GIRTH_MEASURED_DATA", colName29)) {
                    val alterSql =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName29}' REAL;"
                    db.execSQL(alterSql)

                    val armUnit = "RIGHT_ARM_UNIT"
                    val alterSql1 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${armUnit}' INTEGER;"
                    db.execSQL(alterSql1)

                    val thighValue = "RIGHT_THIGH_VALUE"
                    val alterSql2 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${thighValue}' REAL;"
                    db.execSQL(alterSql2)

                    val thighUnit = "RIGHT_THIGH_UNIT"
                    val alterSql3 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${thighUnit}' INTEGER;"
                    db.execSQL(alterSql3)

                    val calfValue = "RIGHT_CALF_VALUE"
                    val alterSql4 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${calfValue}' REAL;"
                    db.execSQL(alterSql4)

                    val calfUnit = "RIGHT_CALF_UNIT"
                    val alterSql5 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${calfUnit}' INTEGER;"
                    db.execSQL(alterSql5)

                    val dataFlag = "DATA_FLAG"
                    val alterSql6 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${dataFlag}' INTEGER;"
                    db.execSQL(alterSql6)

                }

                // DEVICE_INFO gains CATEGORY here; the later SCALE_TYPE batch adds CATEGORY to
                // MEASURED_DATA and STORAGE_DATA, not to this table.
                val colName30 = "CATEGORY"
                if (!columnExists(db, "DEVICE_INFO", colName30)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName30}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // Newer steps probe the table directly with tableExists instead of going through
                // one of its columns.
                val tableName31 = "SCALE_USER_INFO"
                if (!tableExists(db, tableName31)) {
                    createScaleUserInfo(db)
                }

                val tableName32 = "SCALE_SECRET_INFO"
                if (!tableExists(db, tableName32)) {
                    createScaleSecretInfo(db)
                }

                val colName33 = "WIFI_NAME"
                if (!columnExists(db, "KING_NEW_DEVICE", colName33)) {
                    val alterSql =
                        "ALTER TABLE 'KING_NEW_DEVICE' ADD '${colName33}' TEXT;"
                    db.execSQL(alterSql)
                }

                // STORAGE_DATA has to exist before the RECEIVE column and the STORAGE_DATA alters
                // in the SCALE_TYPE batch further down, so this creation comes first.
                val tableName34 = "STORAGE_DATA"
                if (!tableExists(db, tableName34)) {
                    createStorageData(db)
                }

                // Relies on SCALE_USER_INFO having been created a few steps earlier when it was
                // missing.
                val colName35 = "METHOD"
                if (!columnExists(db, "SCALE_USER_INFO", colName35)) {
                    val alterSql =
                        "ALTER TABLE 'SCALE_USER_INFO' ADD '${colName35}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName36 = "WHR_VALUE"
                if (!columnExists(db, "GIRTH_MEASURED_DATA", colName36)) {
                    val alterSql =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName36}' REAL;"
                    db.execSQL(alterSql)
                }
                val colName37 = "REMARK"
                if (!columnExists(db, "MEASURED_DATA", colName37)) {
                    val alterSql =
                        "ALTER TABLE 'MEASURED_DATA' ADD '${colName37}' TEXT;"
                    db.execSQL(alterSql)
                }
                val colName38 = "STATURE"
                if (!columnExists(db, "USER", colName38)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName38}' REAL;"
                    db.execSQL(alterSql)
                }

                // ABDOMEN_VALUE guards five columns added together, covering the abdomen
                // measurement and the first custom field with its value and unit.
                val colName39 = "ABDOMEN_VALUE"
                if (!columnExists(db, "GIRTH_MEASURED_DATA", colName39)) {
                    val alterSql =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName39}' REAL;"
                    db.execSQL(alterSql)
                    val colName40 = "ABDOMEN_UNIT"
                    val alterSql1 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName40}' INTEGER;"
                    db.execSQL(alterSql1)
                    val colName41 = "CUSTOM"
                    val alterSql2 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName41}' TEXT;"
                    db.execSQL(alterSql2)
                    val colName42 = "CUSTOM_VALUE"
                    val alterSql3 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName42}' REAL;"
                    db.execSQL(alterSql3)
                    val colName43 = "CUSTOM_UNIT"
                    val alterSql4 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName43}' INTEGER;"
                    db.execSQL(alterSql4)
                }

                // CUSTOM is also added to GIRTH_MEASURED_DATA in the block above; this step is a
                // separate probe for the USER table.
                val colName40 = "CUSTOM"
                if (!columnExists(db, "USER", colName40)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName40}' TEXT;"
                    db.execSQL(alterSql)
                }

                val colName41 = "ENABLE_FLAG"
                if (!columnExists(db, "DEVICE_INFO", colName41)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName41}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // CUSTOM1 guards fifteen columns: a name, value and unit for each of five custom
                // slots, numbered 1 to 5.
                val colName42 = "CUSTOM1"
                if (!columnExists(db, "GIRTH_MEASURED_DATA", colName42)) {
                    val alterSql =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName42}' TEXT;"
                    db.execSQL(alterSql)
                    val colName43 = "CUSTOM_VALUE1"
                    val alterSql1 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName43}' REAL;"
                    db.execSQL(alterSql1)
                    val colName44 = "CUSTOM_UNIT1"
                    val alterSql2 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName44}' INTEGER;"
                    db.execSQL(alterSql2)

                    val colName45 = "CUSTOM2"
                    val alterSql3 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName45}' TEXT;"
                    db.execSQL(alterSql3)
                    val colName46 = "CUSTOM_VALUE2"
                    val alterSql4 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName46}' REAL;"
                    db.execSQL(alterSql4)
                    val colName47 = "CUSTOM_UNIT2"
                    val alterSql5 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName47}' INTEGER;"
                    db.execSQL(alterSql5)

                    val colName48 = "CUSTOM3"
                    val alterSql6 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName48}' TEXT;"
                    db.execSQL(alterSql6)
                    val colName49 = "CUSTOM_VALUE3"
                    val alterSql7 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName49}' REAL;"
                    db.execSQL(alterSql7)
                    val colName50 = "CUSTOM_UNIT3"
                    val alterSql8 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName50}' INTEGER;"
                    db.execSQL(alterSql8)

                    val colName51 = "CUSTOM4"
                    val alterSql9 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName51}' TEXT;"
                    db.execSQL(alterSql9)
                    val colName52 = "CUSTOM_VALUE4"
                    val alterSql10 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName52}' REAL;"
                    db.execSQL(alterSql10)
                    val colName53 = "CUSTOM_UNIT4"
                    val alterSql11 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName53}' INTEGER;"
                    db.execSQL(alterSql11)

                    val colName54 = "CUSTOM5"
                    val alterSql12 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName54}' TEXT;"
                    db.execSQL(alterSql12)
                    val colName55 = "CUSTOM_VALUE5"
                    val alterSql13 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName55}' REAL;"
                    db.execSQL(alterSql13)
                    val colName56 = "CUSTOM_UNIT5"
                    val alterSql14 =
                        "ALTER TABLE 'GIRTH_MEASURED_DATA' ADD '${colName56}' INTEGER;"
                    db.execSQL(alterSql14)

                }
                // Creates the baby measurement table when absent; no column of it is patched later
                // in this method.
                val tableName43 = "BABY_MEASURED_DATA"
                if (!tableExists(db, tableName43)) {
                    createBabyMeasuredData(db)
                }

                val colName44 = "WEIGHING_MODE"
                if (!columnExists(db, "USER", colName44)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName44}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // STORAGE_DATA is guaranteed to exist at this point because of the creation step
                // above.
                val colName45 = "RECEIVE"
                if (!columnExists(db, "STORAGE_DATA", colName45)) {
                    val alterSql =
                        "ALTER TABLE 'STORAGE_DATA' ADD '${colName45}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName46 = "BONE_PERCENTAGE"
                if (!columnExists(db, "DEVICE_INFO", colName46)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName46}' INTEGER;"
                    db.execSQL(alterSql)
                }

                val colName47 = "SKELETAL_MUSCLE_PERCENTAGE"
                if (!columnExists(db, "DEVICE_INFO", colName47)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName47}' INTEGER;"
                    db.execSQL(alterSql)
                }

                // After the column is added, every existing USER row is set to 0, so old rows read
                // 0 instead of NULL.
                val colName48 = "NEW_BODYAGE_LOGIC_FLAG"
                if (!columnExists(db, "USER", colName48)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName48}' INTEGER;"
                    db.execSQL(alterSql)
                    db.execSQL("UPDATE 'USER' SET 'NEW_BODYAGE_LOGIC_FLAG' = 0;")
                }
                // One probe on DEVICE_INFO.SCALE_TYPE gates the whole batch below, which spans
                // DEVICE_INFO, MEASURED_DATA and STORAGE_DATA. None of these statements is checked
                // on its own.
                val colName49 = "SCALE_TYPE"
                if (!columnExists(db, "DEVICE_INFO", colName49)) {
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add SCALE_TYPE INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add REPORT_TYPE INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add HW_BLE_VERSION INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add HW_SOFTWARE_VERSION INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add BLE_BROADCAST_VERSION INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add WHR INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add DEVICE_TYPE INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add DEVICE_LOGO INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add MUSCLE_STORAGE_LEVEL INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add SKELETAL_MUSCLE_RATE INTEGER;")
                    db.execSQL("ALTER TABLE 'DEVICE_INFO' add GIRTH INTEGER;")
                    // MEASURED_DATA part of the batch: circumference values, segmental body-fat
                    // and muscle values, and two resistance sets for five body regions, each
                    // stored as REAL.
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_WAIST REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_HIP REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_NECK REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_RIGHT_THIGH REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_LEFT_THIGH REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_ABDOMEN REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_CHEST REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SEA_WHR_VALUE REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add STATURE REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add LEFT_WEIGHT REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add BODYFAT_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add BODYFAT_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add BODYFAT_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add BODYFAT_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add BODYFAT_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SINEW_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SINEW_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SINEW_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SINEW_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add SINEW_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE20_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE20_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE20_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE20_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE20_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE100_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE100_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE100_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE100_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add RESISTANCE100_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add ORIGIN_RESISTANCES TEXT;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add ACCURACY_FLAG INTEGER;")
                    db.execSQL("ALTER TABLE 'MEASURED_DATA' add CATEGORY INTEGER;")
                    // STORAGE_DATA part of the batch. Its new numeric columns are typed REAL and
                    // INTEGER, even though the base columns from createStorageData are TEXT.
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add eight_flag INTEGER;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE20_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE20_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE20_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE20_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE20_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE100_LEFT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE100_LEFT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE100_RIGHT_ARM REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE100_RIGHT_LEG REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add RESISTANCE100_TRUNK REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add PREGNANT_FLAG INTEGER;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add STATURE REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add CATEGORY INTEGER;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add LEFT_WEIGHT REAL;")
                    db.execSQL("ALTER TABLE 'STORAGE_DATA' add ACCURACY_FLAG INTEGER;")
                }
                // The same ACCURACY_FLAG name was added to MEASURED_DATA and STORAGE_DATA in the
                // batch; this step covers USER under its own probe.
                val colName50 = "ACCURACY_FLAG"
                if (!columnExists(db, "USER", colName50)) {
                    val alterSql =
                        "ALTER TABLE 'USER' ADD '${colName50}' INTEGER;"
                    db.execSQL(alterSql)
                }
                val colName51 = "ALLOW_BIND_FLAG"
                if (!columnExists(db, "DEVICE_INFO", colName51)) {
                    val alterSql =
                        "ALTER TABLE 'DEVICE_INFO' ADD '${colName51}' INTEGER;"
                    db.execSQL(alterSql)
                }
            }

            // 重建数据库时不记录控制版本
            if (oldVersion >= 36) {
                // Skipped after a rebuild (old version below 36). Any other upgrade records 63,
                // the upper bound of the patch branch, as the control version.
                edit.putInt("key_control_version", 63)
            }
            // apply commits the collected edits to memory at once and writes them to disk
            // asynchronously. It runs on every path, including the branch that changes no schema.
            edit.apply()
        }

        /**
         * Creates BABY_MEASURED_DATA with a plain CREATE TABLE without IF NOT EXISTS, so it fails
         * if the table is already there. The only caller checks tableExists first.
         */
        private fun createBabyMeasuredData(db: SQLiteDatabase) {
            // Identifiers here are double-quoted, the standard SQL form, unlike the single-quoted
            // names in the ALTER statements.
            val createSql = "CREATE TABLE \"BABY_MEASURED_DATA\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "\"GROWTH_RECORD_ID\" INTEGER," +
                    "\"USER_ID\" INTEGER," +
                    "\"TIMESTAMP\" INTEGER," +
                    "\"RECORD_TIMESTAMP\" INTEGER," +
                    "\"PICTURE\" TEXT," +   //图片
                    "\"WEIGHT\" REAL," +    // 体重
                    "\"HEIGHT\" REAL," +    // 身高
                    "\"HEADLINE\" REAL," +  // 头围
                    "\"ONLINE_TYPE\" INTEGER," +
                    "\"MAC\" TEXT," +       // 设备 Mac id
                    "\"STATE\" INTEGER" +
                    ");"
            db.execSQL(createSql)
        }

        /**
         * 创建 GIRTH_GOAL 表
         */
        private fun createGirthGoal(db: SQLiteDatabase) {
            // Plain CREATE TABLE; the caller runs it only when the GIRTH_GOAL_ID probe fails.
            val createSql = "CREATE TABLE \"GIRTH_GOAL\" (" +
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
                    "\"STATUS\" INTEGER" +
                    ");"
            db.execSQL(createSql)
        }

        /**
         * GirthMeasuredData
         */
        private fun createGirthMeasuredData(db: SQLiteDatabase) {
            // Base girth table with a value and unit pair for each body site; the right-side,
            // abdomen and custom columns come later through ALTERs in onUpgrade.
            val createSql = "CREATE TABLE \"GIRTH_MEASURED_DATA\" (" +
                    "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                    "\"GIRTH_ID\" INTEGER," +
                    "\"USER_ID\" INTEGER," +
                    "\"TIME_STAMP\" INTEGER," +
                    "\"TIME_ZONE\" TEXT," +
                    "\"MAC\" TEXT," +
                    "\"SCALE_NAME\" TEXT," +
                    "\"INTERNAL_MODEL\" TEXT," +
                    "\"NECK_VALUE\" REAL," +
                    "\"NECK_UNIT\" INTEGER," +
                    "\"SHOULDER_VALUE\" REAL," +
                    "\"SHOULDER_UNIT\" INTEGER," +
                    "\"ARM_VALUE\" REAL," +
                    "\"ARM_UNIT\" INTEGER," +
                    "\"CHEST_VALUE\" REAL," +
                    "\"CHEST_UNIT\" INTEGER," +
                    "\"WAIST_VALUE\" REAL," +
                    "\"WAIST_UNIT\" INTEGER," +
                    "\"HIP_VALUE\" REAL," +
                    "\"HIP_UNIT\" INTEGER," +
                    "\"THIGH_VALUE\" REAL," +
                    "\"THIGH_UNIT\" INTEGER," +
                    "\"CALF_VALUE\" REAL," +
                    "\"CALF_UNIT\" INTEGER," +
                    "\"STATUS_TYPE\" INTEGER," +
                    "\"ONLINE_TYPE\" INTEGER" +
                    ");"
            db.execSQL(createSql)
        }

        /**
         * Builds the CREATE statement from one concatenated string; the caller runs it only when
         * tableExists reports the table missing.
         */
        private fun createScaleUserInfo(db: SQLiteDatabase) {
            // INDEX and KEY are SQL keywords. The double quotes let them be used as column names,
            // so any query against these columns must quote them as well.
            val createSql = "CREATE TABLE \"SCALE_USER_INFO\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"SCALE_USER_ID\" TEXT," + "\"USER_ID\" TEXT," + "\"MAC\" TEXT," +
                    "\"INDEX\" INTEGER," + "\"KEY\" INTEGER," + "\"HAS_UPLOAD\" INTEGER" + ");"
            db.execSQL(createSql)
        }


        /**
         * Creates SCALE_SECRET_INFO, linking a user and a device MAC to a key string; called only
         * when tableExists reports the table missing.
         */
        private fun createScaleSecretInfo(db: SQLiteDatabase) {
            val createSql = "CREATE TABLE \"SCALE_SECRET_INFO\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"USER_ID\" TEXT," + "\"MAC\" TEXT," + "\"SECRET_KEY\" TEXT" + ");"
            db.execSQL(createSql)
        }

        private fun createStorageData(db: SQLiteDatabase) {
            // Every base column of STORAGE_DATA, including the numeric-sounding ones, is declared
            // TEXT.
            val createSql =
                "CREATE TABLE \"STORAGE_DATA\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + "\"MAC\" TEXT," + "\"WEIGHT\" TEXT," + "\"TIMESTAMP\" TEXT," + "\"RESISTANCE\" TEXT," + "\"SEC_RESISTANCE\" TEXT," + "\"HEART_RATE\" TEXT" + ");"
            db.execSQL(createSql)
        }


        /**
         * 判断数据库表中某个字段是否存在
         * @param tableName 表名
         * @param columnName 列名
         */
        private fun columnExists(db: SQLiteDatabase, tableName: String, columnName: String): Boolean {
            // Stays false unless the probe query succeeds and the column is found, so a missing
            // table and a missing column give the same answer.
            var result = false
            var cursor: Cursor? = null

            try {
                // LIMIT 0 fetches no rows but still returns a cursor whose column names describe
                // the table, which is all the check needs. The table name goes straight into the
                // SQL text; every caller here passes a fixed literal.
                cursor = db.rawQuery("SELECT * FROM $tableName LIMIT 0", null)
                //getColumnIndex查询不存在的字段时，返回 -1，存在的话，返回当前的角标
                result = cursor != null && cursor.getColumnIndex(columnName) != -1
            } catch (e: Exception) {
                // Any failure, such as querying a table that does not exist, is logged and
                // reported as a missing column rather than thrown.
                Log.e("ysq", "checkColumnExists1..." + e.message)
            } finally {
                // The cursor is closed in finally, so it is released on both the success and the
                // exception path.
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            return result
        }

        /**
         * 判断某张表是否存在
         * @param tableName 表名
         */
        private fun tableExists(db: SQLiteDatabase, tableName: String): Boolean {
            // Uses the same LIMIT 0 probe as columnExists: if the SELECT can be compiled and run,
            // the table is taken to exist.
            var cursor: Cursor? = null
            try {
                // Any exception here is read as absence, not only a missing table. The finally
                // block still runs before the early return false below.
                cursor = db.rawQuery("SELECT * FROM $tableName LIMIT 0", null)
            } catch (e: Exception) {
                Log.e("ysq", "checkColumnExists1..." + e.message)
                return false
            } finally {
                if (cursor != null && !cursor.isClosed) {
                    cursor.close()
                }
            }
            // Reached only when rawQuery returned without throwing.
            return true
        }
    }

    /**
     * Reading writableDatabase opens or creates the file and triggers onCreate or onUpgrade
     * synchronously, so the whole migration above runs on the calling thread before the session is
     * built. Calling this again builds a new helper and replaces daoSession.
     */
    fun initDaoSession(context: Context) {
        DatabaseHelper(
            context,
            "king_new_foreign.db", null
        )
            .writableDatabase
            .let { db ->
                DaoMaster(db).newSession().also { daoSession = it }
            }
    }

    /*** 清空用户表数据  */
    fun deleteAllUsers() = daoSession.userDao.deleteAll()

    /**
     * Delegates to the lazily built userDao field, not to daoSession, so it does not need
     * initDaoSession to have run first.
     */
    fun clearCache() = userDao.clearAll()

    /*** 清空Session  */
    fun clearSession() = SessionManager.clear()
}
