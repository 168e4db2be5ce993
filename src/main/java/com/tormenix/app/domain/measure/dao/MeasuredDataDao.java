/*
 * Stores MeasuredData entities in the MEASURED_DATA SQLite table and reads them back, turning each
 * nullable field into one column and back again. On write, bindValues fills a prepared statement
 * by 1-based parameter index and hands the last seven fields to bindExtraValues. On read,
 * readMeasuredData builds a new object and the three-argument readEntity refreshes an existing
 * one; each reads by offset plus a 0-based index and finishes with readExtraColumns. The column
 * list in createTable, the bind indexes, the read offsets and the Properties ordinals share one
 * positional layout of 47 columns. After an insert, updateKeyAfterInsert writes the new rowid onto
 * the entity.
 */
package com.tormenix.app.domain.measure.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import dao.DaoSession;
import com.tormenix.app.domain.measure.MeasuredData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps MeasuredData rows to and from MEASURED_DATA. The base class is used without a type
 * parameter, so the overrides below take Object and cast to MeasuredData.
 */
public class MeasuredDataDao extends AbstractDao<MeasuredData, Long> {
   /**
    * Must match the quoted table name written into the SQL of createTable and dropTable.
    */
   public static final String TABLENAME = "MEASURED_DATA";

   /**
    * Base-class hook that builds a new entity from the current cursor row. The offset lets the
    * entity's 47 columns start at any position in the row, so a cursor that carries other columns
    * before them can still be read.
    */
   @Override
   public MeasuredData readEntity(Cursor cursor, int offset) {
      // Delegates to the typed reader, which returns a freshly constructed entity.
      return readMeasuredData(cursor, offset);
   }

   /**
    * The config carries the table and column metadata, and the session ties this DAO to its
    * database.
    */
   public MeasuredDataDao(DaoConfig config, DaoSession daoSession) {
      // Nothing beyond the base class is set up here. All the mapping knowledge lives in the
      // static SQL, the positional read and bind code, and the Properties table.
      super(config, daoSession);
   }

   /**
    * Creates MEASURED_DATA with one column per Properties entry. When ifNotExists is false, the
    * statement fails if the table already exists.
    */
   public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
      // Holds the optional clause that goes between CREATE TABLE and the quoted table name.
      String constraint;
      if(ifNotExists) {
         // With this clause an existing table is kept as it is, even if its columns differ from
         // the list below, so the call never reshapes a table that is already there.
         constraint = "IF NOT EXISTS ";
      } else {
         // An empty clause yields a plain CREATE TABLE, which raises an SQL error if MEASURED_DATA
         // already exists.
         constraint = "";
      }

      // Long and Integer fields become INTEGER columns, Float fields become REAL and String fields
      // become TEXT. Only _id carries a constraint, so every other column accepts NULL, which is
      // how a null field is stored.
      StringBuilder builder = new StringBuilder();
      // Column order here is the contract for the whole class. The Nth column created must be the
      // one bound at index N in bindValues, read at offset + N - 1 in the read methods, and
      // declared with ordinal N - 1 in Properties. For example, WEIGHT is sixth, so it is bound at
      // 6, read at offset + 5, and has ordinal 5. Inserting or reordering a column means shifting
      // every later index in all four places at once.
      db.execSQL(builder.append("CREATE TABLE ").append(constraint).append("\"MEASURED_DATA\" (").append("\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,").append("\"SERVER_ID\" INTEGER,").append("\"SCALE_NAME\" TEXT,").append("\"INTERNAL_MODEL\" TEXT,").append("\"USER_ID\" INTEGER,").append("\"WEIGHT\" REAL,").append("\"BODYFAT\" REAL,").append("\"SUBFAT\" REAL,").append("\"VISFAT\" INTEGER,").append("\"WATER\" REAL,").append("\"BMR\" REAL,").append("\"BODYAGE\" INTEGER,").append("\"MUSCLE\" REAL,").append("\"BMI\" REAL,").append("\"BONE\" REAL,").append("\"SCORE\" REAL,").append("\"GENDER\" INTEGER,").append("\"BIRTHDAY\" TEXT,").append("\"HEIGHT\" INTEGER,").append("\"USER_TYPE\" INTEGER,").append("\"WAISTLINE\" INTEGER,").append("\"HIP\" INTEGER,").append("\"MAC\" TEXT,").append("\"RESISTANCE\" INTEGER,").append("\"RESISTANCE500\" INTEGER,").append("\"PROTEIN\" REAL,").append("\"FFM\" REAL,").append("\"SKELETAL_MUSCLE\" REAL,").append("\"BODY_SHAPE_TYPE\" INTEGER,").append("\"TIME_STAMP\" INTEGER,").append("\"TIME_ZONE\" TEXT,").append("\"RESISTANCE_TRUE_VALUE\" INTEGER,").append("\"RESISTANCE500_TRUE_VALUE\" INTEGER,").append("\"HEART_INDEX\" REAL,").append("\"HEART_RATE\" INTEGER,").append("\"SCALE_TYPE\" INTEGER,").append("\"DATA_TYPE\" INTEGER,").append("\"PERSON_TYPE\" INTEGER,").append("\"METHOD\" INTEGER,").append("\"ONLINE_TYPE\" INTEGER,").append("\"BODYFAT_RIGHT_ARM\" REAL,").append("\"FAT_LEVEL\" INTEGER,").append("\"ACCURACY_FLAG\" INTEGER,").append("\"BODYFAT_LEFT_ARM\" REAL,").append("\"CATEGORY\" INTEGER,").append("\"IS_UPLOAD_FITBIT\" INTEGER,").append("\"USER_ID_OWNER\" INTEGER").append(");").toString());
   }

   /**
    * Drops MEASURED_DATA. When ifExists is false, the statement fails if the table is absent.
    */
   public static void dropTable(SQLiteDatabase db, boolean ifExists) {
      // The builder starts with DROP TABLE, and the optional clause and the quoted name are
      // appended after the branch below.
      StringBuilder builder = (new StringBuilder()).append("DROP TABLE ");
      String constraint;
      if(ifExists) {
         // IF EXISTS turns dropping a missing table into a no-op instead of an SQL error.
         constraint = "IF EXISTS ";
      } else {
         constraint = "";
      }

      // The table name here and in createTable is a literal and must stay equal to TABLENAME.
      db.execSQL(builder.append(constraint).append("\"MEASURED_DATA\"").toString());
   }

   /**
    * Parameter indexes are 1-based and one higher than the Properties ordinal of the same field.
    * Parameters 1 to 40 are handled here and 41 to 47 in bindExtraValues, so the statement must
    * have all 47 placeholders.
    */
   @Override
   protected void bindValues(SQLiteStatement statement, MeasuredData entity) {
      // The statement is reused across entities, and null fields below are skipped rather than
      // bound. Clearing first makes every skipped parameter NULL instead of a value left over from
      // the previous entity.
      statement.clearBindings();
      // Every field follows one pattern: read the getter once, bind only when the value is
      // non-null, and widen Integer to long and Float to double, because SQLiteStatement binds
      // numbers as long or double.
      Long id = entity.getId();
      // When id is null the first parameter stays NULL. Because _id is an INTEGER PRIMARY KEY,
      // SQLite then assigns a new rowid on insert.
      if(id != null) {
         statement.bindLong(1, id.longValue());
      }

      // A Long is bound directly with no cast. A null leaves SERVER_ID NULL because clearBindings
      // ran first.
      Long serverId = entity.getServerId();
      if(serverId != null) {
         statement.bindLong(2, serverId.longValue());
      }

      // Strings are bound as they are. An empty string is still bound and stored as text, which
      // keeps it distinct from a NULL column.
      String scaleName = entity.getScaleName();
      if(scaleName != null) {
         statement.bindString(3, scaleName);
      }

      String internalModel = entity.getInternalModel();
      if(internalModel != null) {
         statement.bindString(4, internalModel);
      }

      // The owner id is a separate Long, bound later at parameter 47 by bindExtraValues.
      Long userId = entity.getUserId();
      if(userId != null) {
         statement.bindLong(5, userId.longValue());
      }

      Float weight = entity.getWeight();
      if(weight != null) {
         // The float is widened to double for the REAL column. getFloat narrows it back on read,
         // so a stored float returns with the same value.
         statement.bindDouble(6, (double)weight.floatValue());
      }

      // Same widening as weight. For example, a bodyfat of 21.5f binds as 21.5 and reads back as
      // 21.5f at offset + 6.
      Float bodyfat = entity.getBodyfat();
      if(bodyfat != null) {
         statement.bindDouble(7, (double)bodyfat.floatValue());
      }

      Float subfat = entity.getSubfat();
      if(subfat != null) {
         statement.bindDouble(8, (double)subfat.floatValue());
      }

      Integer visfat = entity.getVisfat();
      if(visfat != null) {
         // Integer fields are widened to long for binding. They are read back with getInt, which
         // is exact because the stored value came from an int.
         statement.bindLong(9, (long)visfat.intValue());
      }

      Float water = entity.getWater();
      if(water != null) {
         statement.bindDouble(10, (double)water.floatValue());
      }

      Float bmr = entity.getBmr();
      if(bmr != null) {
         statement.bindDouble(11, (double)bmr.floatValue());
      }

      // Parameter 12 matches BODYAGE, the twelfth column, which is read with getInt at offset +
      // 11.
      Integer bodyage = entity.getBodyage();
      if(bodyage != null) {
         statement.bindLong(12, (long)bodyage.intValue());
      }

      Float muscle = entity.getMuscle();
      if(muscle != null) {
         statement.bindDouble(13, (double)muscle.floatValue());
      }

      Float bmi = entity.getBmi();
      if(bmi != null) {
         statement.bindDouble(14, (double)bmi.floatValue());
      }

      Float bone = entity.getBone();
      if(bone != null) {
         statement.bindDouble(15, (double)bone.floatValue());
      }

      Float score = entity.getScore();
      if(score != null) {
         statement.bindDouble(16, (double)score.floatValue());
      }

      // The integer code is stored unchanged. No range is checked here, so any int value is
      // written.
      Integer gender = entity.getGender();
      if(gender != null) {
         statement.bindLong(17, (long)gender.intValue());
      }

      // The value is kept as TEXT in whatever form the entity holds. This class neither parses nor
      // validates it.
      String birthday = entity.getBirthday();
      if(birthday != null) {
         statement.bindString(18, birthday);
      }

      // Height, waistline and hip are Integer fields on INTEGER columns, so only whole numbers can
      // be kept for them.
      Integer height = entity.getHeight();
      if(height != null) {
         statement.bindLong(19, (long)height.intValue());
      }

      Integer userType = entity.getUserType();
      if(userType != null) {
         statement.bindLong(20, (long)userType.intValue());
      }

      Integer waistline = entity.getWaistline();
      if(waistline != null) {
         statement.bindLong(21, (long)waistline.intValue());
      }

      Integer hip = entity.getHip();
      if(hip != null) {
         statement.bindLong(22, (long)hip.intValue());
      }

      // The text is bound without normalisation, so two spellings of the same value are stored as
      // two different strings.
      String mac = entity.getMac();
      if(mac != null) {
         statement.bindString(23, mac);
      }

      // Parameters 24 and 25 hold these two fields. The two _TRUE_VALUE fields are bound
      // separately at 32 and 33.
      Integer resistance = entity.getResistance();
      if(resistance != null) {
         statement.bindLong(24, (long)resistance.intValue());
      }

      Integer resistance500 = entity.getResistance500();
      if(resistance500 != null) {
         statement.bindLong(25, (long)resistance500.intValue());
      }

      Float protein = entity.getProtein();
      if(protein != null) {
         statement.bindDouble(26, (double)protein.floatValue());
      }

      Float ffm = entity.getFfm();
      if(ffm != null) {
         statement.bindDouble(27, (double)ffm.floatValue());
      }

      Float skeletalMuscle = entity.getSkeletalMuscle();
      if(skeletalMuscle != null) {
         statement.bindDouble(28, (double)skeletalMuscle.floatValue());
      }

      Integer bodyShapeType = entity.getBodyShapeType();
      if(bodyShapeType != null) {
         statement.bindLong(29, (long)bodyShapeType.intValue());
      }

      // The Long is bound without narrowing, so values beyond int range are kept. It is read back
      // with getLong at offset + 29.
      Long timeStamp = entity.getTimeStamp();
      if(timeStamp != null) {
         statement.bindLong(30, timeStamp.longValue());
      }

      // The zone text is stored next to the timestamp. This class does not combine or convert the
      // two values.
      String timeZone = entity.getTimeZone();
      if(timeZone != null) {
         statement.bindString(31, timeZone);
      }

      Integer resistanceTrueValue = entity.getResistanceTrueValue();
      if(resistanceTrueValue != null) {
         statement.bindLong(32, (long)resistanceTrueValue.intValue());
      }

      Integer resistance500TrueValue = entity.getResistance500TrueValue();
      if(resistance500TrueValue != null) {
         statement.bindLong(33, (long)resistance500TrueValue.intValue());
      }

      // A Float like the body-composition fields, widened to double for the REAL column at
      // parameter 34.
      Float heartIndex = entity.getHeartIndex();
      if(heartIndex != null) {
         statement.bindDouble(34, (double)heartIndex.floatValue());
      }

      Integer heartRate = entity.getHeartRate();
      if(heartRate != null) {
         statement.bindLong(35, (long)heartRate.intValue());
      }

      Integer scaleType = entity.getScaleType();
      if(scaleType != null) {
         statement.bindLong(36, (long)scaleType.intValue());
      }

      Integer dataType = entity.getDataType();
      if(dataType != null) {
         statement.bindLong(37, (long)dataType.intValue());
      }

      Integer personType = entity.getPersonType();
      if(personType != null) {
         statement.bindLong(38, (long)personType.intValue());
      }

      Integer method = entity.getMethod();
      if(method != null) {
         statement.bindLong(39, (long)method.intValue());
      }

      // The last field bound in this method, at 40, matching ordinal 39. The layout continues at
      // 41 in bindExtraValues.
      Integer onlineType = entity.getOnlineType();
      if(onlineType != null) {
         statement.bindLong(40, (long)onlineType.intValue());
      }

      // Runs after clearBindings on the same statement, so any extra field that is null stays NULL
      // instead of keeping the previous entity's value.
      bindExtraValues(statement, entity);

   }

   /**
    * Returns null for a null entity, and also for an entity that has not been inserted yet and
    * still has a null id.
    */
   public Long getKey(MeasuredData entity) {
      Long key;
      // No database lookup happens here. The key is only the entity's own id field, so it reflects
      // the object and not whether a matching row exists.
      if(entity != null) {
         key = entity.getId();
      } else {
         key = null;
      }

      return key;
   }

   /**
    * Returns true unconditionally. This fits the setters that this class calls on existing
    * entities, both in the refresh overload of readEntity and in updateKeyAfterInsert.
    */
   @Override
   protected boolean isEntityUpdateable() {
      return true;
   }

   /**
    * Reads only the key column of the row, without building or touching an entity.
    */
   public Long readPrimaryKey(Cursor cursor, int offset) {
      Long key;
      // The key is the first column of the entity's block, so it is read at offset + 0. NULL gives
      // a null key.
      if(cursor.isNull(offset + 0)) {
         key = null;
      } else {
         key = Long.valueOf(cursor.getLong(offset + 0));
      }

      return key;
   }

   /**
    * Builds a new entity from the row, starting at column offset. Every column is tested with
    * isNull before it is read, so a NULL column yields a null field rather than a numeric default.
    * The argument order of the constructor call must follow the ordinals 0 to 39.
    */
   public MeasuredData readMeasuredData(Cursor cursor, int offset) {
      // Each column is first read into a local, because all forty values are passed together to
      // the constructor below.
      Long id;
      if(cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = Long.valueOf(cursor.getLong(offset + 0));
      }

      Long serverId;
      if(cursor.isNull(offset + 1)) {
         serverId = null;
      } else {
         serverId = Long.valueOf(cursor.getLong(offset + 1));
      }

      // For TEXT columns the isNull check separates a NULL column from any stored text, including
      // text of length zero.
      String scaleName;
      if(cursor.isNull(offset + 2)) {
         scaleName = null;
      } else {
         scaleName = cursor.getString(offset + 2);
      }

      String internalModel;
      if(cursor.isNull(offset + 3)) {
         internalModel = null;
      } else {
         internalModel = cursor.getString(offset + 3);
      }

      Long userId;
      if(cursor.isNull(offset + 4)) {
         userId = null;
      } else {
         userId = Long.valueOf(cursor.getLong(offset + 4));
      }

      // getFloat narrows the stored REAL. A value first written from a float comes back unchanged,
      // for example 70.3f in and 70.3f out.
      Float weight;
      if(cursor.isNull(offset + 5)) {
         weight = null;
      } else {
         weight = Float.valueOf(cursor.getFloat(offset + 5));
      }

      Float bodyfat;
      if(cursor.isNull(offset + 6)) {
         bodyfat = null;
      } else {
         bodyfat = Float.valueOf(cursor.getFloat(offset + 6));
      }

      Float subfat;
      if(cursor.isNull(offset + 7)) {
         subfat = null;
      } else {
         subfat = Float.valueOf(cursor.getFloat(offset + 7));
      }

      // getInt on an INTEGER column. Values written by bindValues started as ints, so none are
      // truncated on the way back.
      Integer visfat;
      if(cursor.isNull(offset + 8)) {
         visfat = null;
      } else {
         visfat = Integer.valueOf(cursor.getInt(offset + 8));
      }

      Float water;
      if(cursor.isNull(offset + 9)) {
         water = null;
      } else {
         water = Float.valueOf(cursor.getFloat(offset + 9));
      }

      Float bmr;
      if(cursor.isNull(offset + 10)) {
         bmr = null;
      } else {
         bmr = Float.valueOf(cursor.getFloat(offset + 10));
      }

      Integer bodyage;
      if(cursor.isNull(offset + 11)) {
         bodyage = null;
      } else {
         bodyage = Integer.valueOf(cursor.getInt(offset + 11));
      }

      Float muscle;
      if(cursor.isNull(offset + 12)) {
         muscle = null;
      } else {
         muscle = Float.valueOf(cursor.getFloat(offset + 12));
      }

      Float bmi;
      if(cursor.isNull(offset + 13)) {
         bmi = null;
      } else {
         bmi = Float.valueOf(cursor.getFloat(offset + 13));
      }

      Float bone;
      if(cursor.isNull(offset + 14)) {
         bone = null;
      } else {
         bone = Float.valueOf(cursor.getFloat(offset + 14));
      }

      Float score;
      if(cursor.isNull(offset + 15)) {
         score = null;
      } else {
         score = Float.valueOf(cursor.getFloat(offset + 15));
      }

      Integer gender;
      if(cursor.isNull(offset + 16)) {
         gender = null;
      } else {
         gender = Integer.valueOf(cursor.getInt(offset + 16));
      }

      String birthday;
      if(cursor.isNull(offset + 17)) {
         birthday = null;
      } else {
         birthday = cursor.getString(offset + 17);
      }

      Integer height;
      if(cursor.isNull(offset + 18)) {
         height = null;
      } else {
         height = Integer.valueOf(cursor.getInt(offset + 18));
      }

      Integer userType;
      if(cursor.isNull(offset + 19)) {
         userType = null;
      } else {
         userType = Integer.valueOf(cursor.getInt(offset + 19));
      }

      Integer waistline;
      if(cursor.isNull(offset + 20)) {
         waistline = null;
      } else {
         waistline = Integer.valueOf(cursor.getInt(offset + 20));
      }

      Integer hip;
      if(cursor.isNull(offset + 21)) {
         hip = null;
      } else {
         hip = Integer.valueOf(cursor.getInt(offset + 21));
      }

      String mac;
      if(cursor.isNull(offset + 22)) {
         mac = null;
      } else {
         mac = cursor.getString(offset + 22);
      }

      Integer resistance;
      if(cursor.isNull(offset + 23)) {
         resistance = null;
      } else {
         resistance = Integer.valueOf(cursor.getInt(offset + 23));
      }

      Integer resistance500;
      if(cursor.isNull(offset + 24)) {
         resistance500 = null;
      } else {
         resistance500 = Integer.valueOf(cursor.getInt(offset + 24));
      }

      Float protein;
      if(cursor.isNull(offset + 25)) {
         protein = null;
      } else {
         protein = Float.valueOf(cursor.getFloat(offset + 25));
      }

      Float ffm;
      if(cursor.isNull(offset + 26)) {
         ffm = null;
      } else {
         ffm = Float.valueOf(cursor.getFloat(offset + 26));
      }

      Float skeletalMuscle;
      if(cursor.isNull(offset + 27)) {
         skeletalMuscle = null;
      } else {
         skeletalMuscle = Float.valueOf(cursor.getFloat(offset + 27));
      }

      Integer bodyShapeType;
      if(cursor.isNull(offset + 28)) {
         bodyShapeType = null;
      } else {
         bodyShapeType = Integer.valueOf(cursor.getInt(offset + 28));
      }

      // getLong keeps the full 64-bit timestamp. getInt would cut off any value above
      // Integer.MAX_VALUE.
      Long timeStamp;
      if(cursor.isNull(offset + 29)) {
         timeStamp = null;
      } else {
         timeStamp = Long.valueOf(cursor.getLong(offset + 29));
      }

      String timeZone;
      if(cursor.isNull(offset + 30)) {
         timeZone = null;
      } else {
         timeZone = cursor.getString(offset + 30);
      }

      Integer resistanceTrueValue;
      if(cursor.isNull(offset + 31)) {
         resistanceTrueValue = null;
      } else {
         resistanceTrueValue = Integer.valueOf(cursor.getInt(offset + 31));
      }

      Integer resistance500TrueValue;
      if(cursor.isNull(offset + 32)) {
         resistance500TrueValue = null;
      } else {
         resistance500TrueValue = Integer.valueOf(cursor.getInt(offset + 32));
      }

      Float heartIndex;
      if(cursor.isNull(offset + 33)) {
         heartIndex = null;
      } else {
         heartIndex = Float.valueOf(cursor.getFloat(offset + 33));
      }

      Integer heartRate;
      if(cursor.isNull(offset + 34)) {
         heartRate = null;
      } else {
         heartRate = Integer.valueOf(cursor.getInt(offset + 34));
      }

      Integer scaleType;
      if(cursor.isNull(offset + 35)) {
         scaleType = null;
      } else {
         scaleType = Integer.valueOf(cursor.getInt(offset + 35));
      }

      Integer dataType;
      if(cursor.isNull(offset + 36)) {
         dataType = null;
      } else {
         dataType = Integer.valueOf(cursor.getInt(offset + 36));
      }

      Integer personType;
      if(cursor.isNull(offset + 37)) {
         personType = null;
      } else {
         personType = Integer.valueOf(cursor.getInt(offset + 37));
      }

      Integer method;
      if(cursor.isNull(offset + 38)) {
         method = null;
      } else {
         method = Integer.valueOf(cursor.getInt(offset + 38));
      }

      Integer onlineType;
      if(cursor.isNull(offset + 39)) {
         onlineType = null;
      } else {
         onlineType = Integer.valueOf(cursor.getInt(offset + 39));
      }

      // Argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, such as resistance and resistance500, so swapping two of them
      // would compile and quietly exchange their values.
      MeasuredData entity = new MeasuredData(id, serverId, scaleName, internalModel, userId, weight, bodyfat, subfat, visfat, water, bmr, bodyage, muscle, bmi, bone, score, gender, birthday, height, userType, waistline, hip, mac, resistance, resistance500, protein, ffm, skeletalMuscle, bodyShapeType, timeStamp, timeZone, resistanceTrueValue, resistance500TrueValue, heartIndex, heartRate, scaleType, dataType, personType, method, onlineType);
      // The last seven columns are not constructor parameters, so they are applied with setters
      // after construction. The entity is returned only after they are set.
      readExtraColumns(cursor, entity, offset);
      return entity;
   }

   /**
    * Refreshes an existing entity in place from the row at offset. Every field is overwritten,
    * including id, and a NULL column sets the field to null instead of leaving its old value.
    */
   @Override
   public void readEntity(Cursor cursor, MeasuredData entity, int offset) {
      // Unlike readMeasuredData, each value here goes through its setter right after it is read,
      // so no constructor call is needed and the caller's object keeps its identity as a Java
      // reference.
      Long id;
      if(cursor.isNull(offset + 0)) {
         id = null;
      } else {
         id = Long.valueOf(cursor.getLong(offset + 0));
      }

      // The id is overwritten as well, so refreshing an entity from a row with a different key
      // changes the key the entity reports.
      entity.setId(id);
      Long serverId;
      if(cursor.isNull(offset + 1)) {
         serverId = null;
      } else {
         serverId = Long.valueOf(cursor.getLong(offset + 1));
      }

      entity.setServerId(serverId);
      String scaleName;
      if(cursor.isNull(offset + 2)) {
         scaleName = null;
      } else {
         scaleName = cursor.getString(offset + 2);
      }

      entity.setScaleName(scaleName);
      String internalModel;
      if(cursor.isNull(offset + 3)) {
         internalModel = null;
      } else {
         internalModel = cursor.getString(offset + 3);
      }

      entity.setInternalModel(internalModel);
      Long userId;
      if(cursor.isNull(offset + 4)) {
         userId = null;
      } else {
         userId = Long.valueOf(cursor.getLong(offset + 4));
      }

      // The owner id is not set here. It is refreshed from offset + 46 by readExtraColumns at the
      // end.
      entity.setUserId(userId);
      Float weight;
      if(cursor.isNull(offset + 5)) {
         weight = null;
      } else {
         weight = Float.valueOf(cursor.getFloat(offset + 5));
      }

      entity.setWeight(weight);
      Float bodyfat;
      if(cursor.isNull(offset + 6)) {
         bodyfat = null;
      } else {
         bodyfat = Float.valueOf(cursor.getFloat(offset + 6));
      }

      entity.setBodyfat(bodyfat);
      Float subfat;
      if(cursor.isNull(offset + 7)) {
         subfat = null;
      } else {
         subfat = Float.valueOf(cursor.getFloat(offset + 7));
      }

      entity.setSubfat(subfat);
      Integer visfat;
      if(cursor.isNull(offset + 8)) {
         visfat = null;
      } else {
         visfat = Integer.valueOf(cursor.getInt(offset + 8));
      }

      entity.setVisfat(visfat);
      Float water;
      if(cursor.isNull(offset + 9)) {
         water = null;
      } else {
         water = Float.valueOf(cursor.getFloat(offset + 9));
      }

      entity.setWater(water);
      Float bmr;
      if(cursor.isNull(offset + 10)) {
         bmr = null;
      } else {
         bmr = Float.valueOf(cursor.getFloat(offset + 10));
      }

      entity.setBmr(bmr);
      Integer bodyage;
      if(cursor.isNull(offset + 11)) {
         bodyage = null;
      } else {
         bodyage = Integer.valueOf(cursor.getInt(offset + 11));
      }

      entity.setBodyage(bodyage);
      Float muscle;
      if(cursor.isNull(offset + 12)) {
         muscle = null;
      } else {
         muscle = Float.valueOf(cursor.getFloat(offset + 12));
      }

      entity.setMuscle(muscle);
      Float bmi;
      if(cursor.isNull(offset + 13)) {
         bmi = null;
      } else {
         bmi = Float.valueOf(cursor.getFloat(offset + 13));
      }

      entity.setBmi(bmi);
      Float bone;
      if(cursor.isNull(offset + 14)) {
         bone = null;
      } else {
         bone = Float.valueOf(cursor.getFloat(offset + 14));
      }

      entity.setBone(bone);
      Float score;
      if(cursor.isNull(offset + 15)) {
         score = null;
      } else {
         score = Float.valueOf(cursor.getFloat(offset + 15));
      }

      entity.setScore(score);
      Integer gender;
      if(cursor.isNull(offset + 16)) {
         gender = null;
      } else {
         gender = Integer.valueOf(cursor.getInt(offset + 16));
      }

      entity.setGender(gender);
      String birthday;
      if(cursor.isNull(offset + 17)) {
         birthday = null;
      } else {
         birthday = cursor.getString(offset + 17);
      }

      entity.setBirthday(birthday);
      Integer height;
      if(cursor.isNull(offset + 18)) {
         height = null;
      } else {
         height = Integer.valueOf(cursor.getInt(offset + 18));
      }

      entity.setHeight(height);
      Integer userType;
      if(cursor.isNull(offset + 19)) {
         userType = null;
      } else {
         userType = Integer.valueOf(cursor.getInt(offset + 19));
      }

      entity.setUserType(userType);
      Integer waistline;
      if(cursor.isNull(offset + 20)) {
         waistline = null;
      } else {
         waistline = Integer.valueOf(cursor.getInt(offset + 20));
      }

      entity.setWaistline(waistline);
      Integer hip;
      if(cursor.isNull(offset + 21)) {
         hip = null;
      } else {
         hip = Integer.valueOf(cursor.getInt(offset + 21));
      }

      entity.setHip(hip);
      String mac;
      if(cursor.isNull(offset + 22)) {
         mac = null;
      } else {
         mac = cursor.getString(offset + 22);
      }

      entity.setMac(mac);
      Integer resistance;
      if(cursor.isNull(offset + 23)) {
         resistance = null;
      } else {
         resistance = Integer.valueOf(cursor.getInt(offset + 23));
      }

      entity.setResistance(resistance);
      Integer resistance500;
      if(cursor.isNull(offset + 24)) {
         resistance500 = null;
      } else {
         resistance500 = Integer.valueOf(cursor.getInt(offset + 24));
      }

      entity.setResistance500(resistance500);
      Float protein;
      if(cursor.isNull(offset + 25)) {
         protein = null;
      } else {
         protein = Float.valueOf(cursor.getFloat(offset + 25));
      }

      entity.setProtein(protein);
      Float ffm;
      if(cursor.isNull(offset + 26)) {
         ffm = null;
      } else {
         ffm = Float.valueOf(cursor.getFloat(offset + 26));
      }

      entity.setFfm(ffm);
      Float skeletalMuscle;
      if(cursor.isNull(offset + 27)) {
         skeletalMuscle = null;
      } else {
         skeletalMuscle = Float.valueOf(cursor.getFloat(offset + 27));
      }

      entity.setSkeletalMuscle(skeletalMuscle);
      Integer bodyShapeType;
      if(cursor.isNull(offset + 28)) {
         bodyShapeType = null;
      } else {
         bodyShapeType = Integer.valueOf(cursor.getInt(offset + 28));
      }

      entity.setBodyShapeType(bodyShapeType);
      Long timeStamp;
      if(cursor.isNull(offset + 29)) {
         timeStamp = null;
      } else {
         timeStamp = Long.valueOf(cursor.getLong(offset + 29));
      }

      // Read with getLong at offset + 29, mirroring the bind at parameter 30.
      entity.setTimeStamp(timeStamp);
      String timeZone;
      if(cursor.isNull(offset + 30)) {
         timeZone = null;
      } else {
         timeZone = cursor.getString(offset + 30);
      }

      entity.setTimeZone(timeZone);
      Integer resistanceTrueValue;
      if(cursor.isNull(offset + 31)) {
         resistanceTrueValue = null;
      } else {
         resistanceTrueValue = Integer.valueOf(cursor.getInt(offset + 31));
      }

      entity.setResistanceTrueValue(resistanceTrueValue);
      Integer resistance500TrueValue;
      if(cursor.isNull(offset + 32)) {
         resistance500TrueValue = null;
      } else {
         resistance500TrueValue = Integer.valueOf(cursor.getInt(offset + 32));
      }

      entity.setResistance500TrueValue(resistance500TrueValue);
      Float heartIndex;
      if(cursor.isNull(offset + 33)) {
         heartIndex = null;
      } else {
         heartIndex = Float.valueOf(cursor.getFloat(offset + 33));
      }

      entity.setHeartIndex(heartIndex);
      Integer heartRate;
      if(cursor.isNull(offset + 34)) {
         heartRate = null;
      } else {
         heartRate = Integer.valueOf(cursor.getInt(offset + 34));
      }

      entity.setHeartRate(heartRate);
      Integer scaleType;
      if(cursor.isNull(offset + 35)) {
         scaleType = null;
      } else {
         scaleType = Integer.valueOf(cursor.getInt(offset + 35));
      }

      entity.setScaleType(scaleType);
      Integer dataType;
      if(cursor.isNull(offset + 36)) {
         dataType = null;
      } else {
         dataType = Integer.valueOf(cursor.getInt(offset + 36));
      }

      entity.setDataType(dataType);
      Integer personType;
      if(cursor.isNull(offset + 37)) {
         personType = null;
      } else {
         personType = Integer.valueOf(cursor.getInt(offset + 37));
      }

      entity.setPersonType(personType);
      Integer method;
      if(cursor.isNull(offset + 38)) {
         method = null;
      } else {
         method = Integer.valueOf(cursor.getInt(offset + 38));
      }

      entity.setMethod(method);
      Integer onlineType;
      if(cursor.isNull(offset + 39)) {
         onlineType = null;
      } else {
         onlineType = Integer.valueOf(cursor.getInt(offset + 39));
      }

      // The last setter of the main block. readExtraColumns then covers the same offsets it covers
      // for readMeasuredData, so both read paths fill every field.
      entity.setOnlineType(onlineType);
      readExtraColumns(cursor, entity, offset);
   }

   @Override
   public Long readKey(Cursor cursor, int offset) {
      // Same result as readPrimaryKey: the value at offset + 0, or null when that column is NULL.
      return readPrimaryKey(cursor, offset);
   }

   /**
    * The rowid returned by the insert is written back into the entity, so the caller's object
    * carries its new key. Since _id is an INTEGER PRIMARY KEY, the rowid and _id are the same
    * value.
    */
   protected Long updateKeyAfterInsert(MeasuredData entity, long rowId) {
      // The rowid arrives as a primitive long, so it is never null here. It is boxed once for the
      // setter and again for the return value.
      entity.setId(Long.valueOf(rowId));
      return Long.valueOf(rowId);
   }

   /** Columns 40 to 46 (per-limb fat, fat level, accuracy, category, Fitbit upload flag, owner), read into the entity. */
   private static void readExtraColumns(Cursor cursor, MeasuredData entity, int offset) {
      // These offsets continue directly after onlineType at offset + 39. Each uses the same isNull
      // guard as the main readers, so a NULL column becomes a null field.
      entity.setBodyFatRightArm(cursor.isNull(offset + 40) ? null : Float.valueOf(cursor.getFloat(offset + 40)));
      entity.setFatLevel(cursor.isNull(offset + 41) ? null : Integer.valueOf(cursor.getInt(offset + 41)));
      entity.setAccuracyFlag(cursor.isNull(offset + 42) ? null : Integer.valueOf(cursor.getInt(offset + 42)));
      entity.setBodyfatLeftArm(cursor.isNull(offset + 43) ? null : Float.valueOf(cursor.getFloat(offset + 43)));
      entity.setCategory(cursor.isNull(offset + 44) ? null : Integer.valueOf(cursor.getInt(offset + 44)));
      // The accessor keeps its underscore name. Properties maps this field to IS_UPLOAD_FITBIT at
      // ordinal 45.
      entity.setIs_upload_fitbit(cursor.isNull(offset + 45) ? null : Integer.valueOf(cursor.getInt(offset + 45)));
      // A Long read with getLong, like userId at offset + 4, so large ids are not truncated.
      entity.setUserIdOwner(cursor.isNull(offset + 46) ? null : Long.valueOf(cursor.getLong(offset + 46)));
   }

   /** Binds columns 41 to 47; a null field leaves the column NULL. */
   private static void bindExtraValues(SQLiteStatement statement, MeasuredData entity) {
      // Parameter numbers here are one above the read offsets in readExtraColumns. For example,
      // BODYFAT_RIGHT_ARM is bound at 41 and read at offset + 40.
      if(entity.getBodyFatRightArm() != null) statement.bindDouble(41, entity.getBodyFatRightArm().doubleValue());
      if(entity.getFatLevel() != null) statement.bindLong(42, entity.getFatLevel().longValue());
      if(entity.getAccuracyFlag() != null) statement.bindLong(43, entity.getAccuracyFlag().longValue());
      if(entity.getBodyfatLeftArm() != null) statement.bindDouble(44, entity.getBodyfatLeftArm().doubleValue());
      if(entity.getCategory() != null) statement.bindLong(45, entity.getCategory().longValue());
      if(entity.getIs_upload_fitbit() != null) statement.bindLong(46, entity.getIs_upload_fitbit().longValue());
      // Nothing clears the statement in this method. It relies on bindValues having called
      // clearBindings before delegating here.
      if(entity.getUserIdOwner() != null) statement.bindLong(47, entity.getUserIdOwner().longValue());
   }

   /**
    * The first constructor argument is the column ordinal and fixes the position. Declaration
    * order inside this class does not matter, which is why the last fields appear first. The
    * boolean marks the primary key, and the final string must match the column name used in
    * createTable.
    */
   public static class Properties {
      /**
       * Ordinal 26 is the 27th column, FFM, which is bound at parameter 27 and read at offset +
       * 26.
       */
      public static final Property Ffm = new Property(26, Float.class, "ffm", false, "FFM");
      public static final Property SkeletalMuscle = new Property(27, Float.class, "skeletalMuscle", false, "SKELETAL_MUSCLE");
      public static final Property BodyShapeType = new Property(28, Integer.class, "bodyShapeType", false, "BODY_SHAPE_TYPE");
      public static final Property TimeStamp = new Property(29, Long.class, "timeStamp", false, "TIME_STAMP");
      public static final Property TimeZone = new Property(30, String.class, "timeZone", false, "TIME_ZONE");
      public static final Property ResistanceTrueValue = new Property(31, Integer.class, "resistanceTrueValue", false, "RESISTANCE_TRUE_VALUE");
      public static final Property Resistance500TrueValue = new Property(32, Integer.class, "resistance500TrueValue", false, "RESISTANCE500_TRUE_VALUE");
      public static final Property HeartIndex = new Property(33, Float.class, "heartIndex", false, "HEART_INDEX");
      public static final Property HeartRate = new Property(34, Integer.class, "heartRate", false, "HEART_RATE");
      public static final Property ScaleType = new Property(35, Integer.class, "scaleType", false, "SCALE_TYPE");
      public static final Property DataType = new Property(36, Integer.class, "dataType", false, "DATA_TYPE");
      public static final Property PersonType = new Property(37, Integer.class, "personType", false, "PERSON_TYPE");
      public static final Property Method = new Property(38, Integer.class, "method", false, "METHOD");
      /**
       * The Property's field name is written as online_type, while its column is ONLINE_TYPE at
       * ordinal 39, read at offset + 39 and bound at 40.
       */
      public static final Property OnlineType = new Property(39, Integer.class, "online_type", false, "ONLINE_TYPE");
      /**
       * Ordinals 40 to 46 belong to the fields that readExtraColumns and bindExtraValues handle
       * with setters and getters, not to constructor arguments.
       */
      public static final Property BodyFatRightArm = new Property(40, Float.class, "bodyFatRightArm", false, "BODYFAT_RIGHT_ARM");
      public static final Property FatLevel = new Property(41, Integer.class, "fatLevel", false, "FAT_LEVEL");
      public static final Property AccuracyFlag = new Property(42, Integer.class, "accuracyFlag", false, "ACCURACY_FLAG");
      public static final Property BodyfatLeftArm = new Property(43, Float.class, "bodyfatLeftArm", false, "BODYFAT_LEFT_ARM");
      public static final Property Category = new Property(44, Integer.class, "category", false, "CATEGORY");
      public static final Property Is_upload_fitbit = new Property(45, Integer.class, "is_upload_fitbit", false, "IS_UPLOAD_FITBIT");
      /**
       * The highest ordinal, 46, which gives 47 columns in all, from _id through USER_ID_OWNER.
       */
      public static final Property UserIdOwner = new Property(46, Long.class, "userIdOwner", false, "USER_ID_OWNER");
      /**
       * Ordinal 0 with the primary key flag set. It maps to the _id column, which SQLite fills on
       * insert when it is left NULL.
       */
      public static final Property Id = new Property(0, Long.class, "id", true, "_id");
      /**
       * Ordinals 1 to 25 follow the createTable column order one for one, each one below its bind
       * index.
       */
      public static final Property ServerId = new Property(1, Long.class, "serverId", false, "SERVER_ID");
      public static final Property ScaleName = new Property(2, String.class, "scaleName", false, "SCALE_NAME");
      public static final Property InternalModel = new Property(3, String.class, "internalModel", false, "INTERNAL_MODEL");
      /**
       * Ordinal 4 maps to USER_ID, which is distinct from USER_ID_OWNER at ordinal 46.
       */
      public static final Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
      public static final Property Weight = new Property(5, Float.class, "weight", false, "WEIGHT");
      public static final Property Bodyfat = new Property(6, Float.class, "bodyfat", false, "BODYFAT");
      public static final Property Subfat = new Property(7, Float.class, "subfat", false, "SUBFAT");
      public static final Property Visfat = new Property(8, Integer.class, "visfat", false, "VISFAT");
      public static final Property Water = new Property(9, Float.class, "water", false, "WATER");
      public static final Property Bmr = new Property(10, Float.class, "bmr", false, "BMR");
      public static final Property Bodyage = new Property(11, Integer.class, "bodyage", false, "BODYAGE");
      public static final Property Muscle = new Property(12, Float.class, "muscle", false, "MUSCLE");
      public static final Property Bmi = new Property(13, Float.class, "bmi", false, "BMI");
      public static final Property Bone = new Property(14, Float.class, "bone", false, "BONE");
      public static final Property Score = new Property(15, Float.class, "score", false, "SCORE");
      public static final Property Gender = new Property(16, Integer.class, "gender", false, "GENDER");
      public static final Property Birthday = new Property(17, String.class, "birthday", false, "BIRTHDAY");
      public static final Property Height = new Property(18, Integer.class, "height", false, "HEIGHT");
      public static final Property UserType = new Property(19, Integer.class, "userType", false, "USER_TYPE");
      public static final Property Waistline = new Property(20, Integer.class, "waistline", false, "WAISTLINE");
      public static final Property Hip = new Property(21, Integer.class, "hip", false, "HIP");
      /**
       * Ordinal 22 is a String property, so this column holds TEXT and is read with getString at
       * offset + 22.
       */
      public static final Property Mac = new Property(22, String.class, "mac", false, "MAC");
      public static final Property Resistance = new Property(23, Integer.class, "resistance", false, "RESISTANCE");
      public static final Property Resistance500 = new Property(24, Integer.class, "resistance500", false, "RESISTANCE500");
      public static final Property Protein = new Property(25, Float.class, "protein", false, "PROTEIN");
   }
}
