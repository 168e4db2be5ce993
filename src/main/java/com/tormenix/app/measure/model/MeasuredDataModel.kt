/*
 * Holds one body-composition measurement together with the user profile and device identity it was
 * taken with, and can be turned into a storage record or passed through a Parcel. A record is
 * filled by one of three builders: buildHandEnter for manual entry, or buildMeasuredData for a
 * scale reading, which hands off to buildScaleWeightData when the device's method is 1. Each
 * builder copies profile fields through setUserData. Predicates such as isEightScale, isValid and
 * haveWhr answer questions about the filled record, and getEntity converts it to a MeasuredData
 * record. getResistanceAfterCal queries MeasuredDataRepository for the same user's earlier
 * readings to smooth a new impedance value, and parceling relies on writeToParcel and the Parcel
 * constructor using the same field order.
 */
package com.tormenix.app.measure.model

import app.measure.analysis.BmiReport
import analysis.BodyShapeReport
import android.os.Parcel
import android.os.Parcelable
import com.dravanex.scale.model.BleScale
import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.ScaleMeasuredBean
import com.tormenix.app.user.model.UserModel
import converter.MeasuredDataConverter
import repository.MeasuredDataRepository
import util.DateUtils
import debug.DebugLog
import devicemanager.TorraVelDeviceManager
import com.tormenix.app.domain.measure.MeasuredData
import history.HistoryItem
import logging.LogUtils
import units.UnitConverter
import app.measure.receiver.ScaleMethodHelper
import weight.LeftWeightCalculator
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 * Every primary-constructor property takes part in the generated equals, hashCode, copy and
 * componentN functions. Most default to zero or an empty string, while method defaults to -1 and
 * timeZone to "+00:00", so a model built with no arguments is a blank record that one of the build
 * functions then fills.
 */
data class MeasuredDataModel(
    var localId: Long = 0,
    override var serverId: Long = 0,
    override var scaleName: String = "",
    override var internalModel: String = "",
    override var userId: Long = 0,

    var weight: Float = 0F,
    var weightUnit: Int = 0,
    var bodyfat: Float = 0F,
    var subfat: Float = 0F,
    var visfat: Int = 0,
    var water: Float = 0F,
    var bmr: Float = 0F,
    var bodyage: Int = 0,
    var muscle: Float = 0F,
    var bmi: Float = 0F,
    var bone: Float = 0F,
    var score: Float = 0F,

    var scaleType: Int = 0,
    var gender: Int = 0,
    var birthday: Date? = null,
    var height: Int = 0,
    var userType: Int = 0,
    var waistline: Int = 0,
    var hip: Int = 0,

    var mac: String = "",
    var resistance: Int = 0,
    var resistance500: Int = 0,
    var protein: Float = 0F,
    var ffm: Float = 0F,
    var skeletalMuscle: Float = 0F,
    var heartRate: Int = 0,
    var heartIndex: Float = 0F,
    var dataType: Int = 0,

    var bodyShapeType: Int = 0,
    var timeStamp: Long = 0,
    var timeZone: String = "+00:00",
    var uploadStatus: Int = 0,
    var tempResistance: Int = 0,
    var resistanceTrueValue: Int = 0,
    var resistance500TrueValue: Int = 0,
    var handMovement: Int = 0,
    var personType: Int = 0,
    var method: Int = -1,
    var remark: String = "",

    var stature: Float = 0F,
    var heightUnit: Int = 0,
    var leftWeight: Float = 0F,
    var bodyfat_left_arm: Float = 0F,
    var bodyfat_left_leg: Float = 0F,
    var bodyfat_right_arm: Float = 0F,
    var bodyfat_right_leg: Float = 0F,
    var bodyfat_trunk: Float = 0F,
    var sinew_trunk: Float = 0F,
    var sinew_left_arm: Float = 0F,
    var sinew_left_leg: Float = 0F,
    var sinew_right_arm: Float = 0F,
    var sinew_right_leg: Float = 0F,
    var resistance20_left_arm: Float = 0F,
    var resistance20_left_leg: Float = 0F,
    var resistance20_right_arm: Float = 0F,
    var resistance20_right_leg: Float = 0F,
    var resistance20_trunk: Float = 0F,
    var resistance100_left_arm: Float = 0F,
    var resistance100_left_leg: Float = 0F,
    var resistance100_right_arm: Float = 0F,
    var resistance100_right_leg: Float = 0F,
    var resistance100_trunk: Float = 0F,
    var pregnant_flag: Int = 0,
    var originResistances: String = "",
    var category: Int = 0,
    var lbPrecision: Int = 0,

    //测量数据点数
    var seaWaist: Float = 0F,
    var seaHip: Float = 0F,
    var seaNeck: Float = 0F,
    var seaRightArm: Float = 0F,
    var seaLeftArm: Float = 0F,
    var seaRightThigh: Float = 0F,
    var seaLeftThigh: Float = 0F,
    var seaAbdomen: Float = 0F,
    var seaChest: Float = 0F,
    var seaWhrValue: Float = 0F,
    var accuracyFlag: Int = 0,
) : DataModel(), Parcelable, HistoryItem {

    // Declared in the class body rather than the constructor, so it is left out of equals,
    // hashCode and copy and is not written to the Parcel; an unparceled instance starts at 0.
    var scaleProtocolType = 0
    // Selection state reached only through the HistoryItem overrides below; like the other body
    // properties it is not parceled, so it resets to false on unparceling.
    private var isHistorySelected: Boolean = false

    // Body property, so it is outside equality and parceling and comes back as true after
    // unparceling.
    var checkWeight: Boolean = true

    // Rebuilds the model from a Parcel by positional arguments, so each read must match
    // writeToParcel in both order and type; inserting a field in one place and not the other
    // shifts every later value. A null string read becomes the text "null" rather than an empty
    // string, and birthday is read back through Serializable, so a null Date survives the round
    // trip.
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readLong(),
        source.readString() ?: "null",
        source.readString() ?: "null",
        source.readLong(),
        source.readFloat(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readInt(),
        source.readSerializable() as Date?,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString() ?: "null",
        source.readInt(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readFloat(),
        source.readInt(),
        source.readInt(),
        source.readLong(),
        source.readString() ?: "null",
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString() ?: "null",
        source.readFloat(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt(),
        source.readString() ?: "null",
        source.readInt(),
        source.readInt(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readFloat(),
        source.readInt()
    )

    // Records a manually entered reading: weight and handMovement are set, the profile is copied,
    // and BMI is computed from the given weight and the profile height, then rounded. dataType is
    // set to 1 and scaleType to -1. Only these fields are assigned, so any other values already
    // held, such as resistances, stay as they were.
    @Suppress("CascadeIf")
    fun buildHandEnter(
        user: UserModel,
        weight: Float,
        bodyfat: Float,
        timeStamp: Long,
        handMovement: Int
    ) {
        this.weight = weight
        this.handMovement = handMovement
        setUserData(user)
        this.bmi = UnitConverter.roundValue(BmiReport.calcBmi(weight, user.height.toFloat()))
        this.bodyfat = bodyfat
        this.timeStamp = timeStamp
        this.dataType = 1
        this.scaleType = -1
    }

    fun buildMeasuredData(
        scaleMeasuredBean: ScaleMeasuredBean,
        user: UserModel,
        scale: BleScale? = null,
        isPaired: Boolean
    ) {
        LogUtils.log(
            MeasuredDataModel::class.java.simpleName,
            "buildMeasuredData param scaleMeasuredBean => $scaleMeasuredBean"
        )
        val data = scaleMeasuredBean.bleScaleData
        // The device entry for the reading's MAC decides both the early weight-only path and the
        // scaleName, internalModel and mac written by setDeviceData.
        val deviceInfo = TorraVelDeviceManager().getDeviceByMac(data.mac)
        // A method of 1 on the stored device sends the reading to buildScaleWeightData and
        // returns, so none of the segmental, circumference, method, category or accuracyFlag
        // assignments below run for such devices.
        if (deviceInfo.deviceInfo.method == 1) {
            // 仅测体重数据特殊处理
            buildScaleWeightData(data, user, deviceInfo)
            return
        }

        setUserData(user)
        this.timeZone = DateUtils.getTimeZoneString()
        // 记录的都是整数秒
        this.timeStamp = (data.measureTime.time / 1000).toInt() * 1000L
        setDeviceData(deviceInfo)
        this.resistance = data.resistance50
        this.resistance500 = data.resistance500
        this.tempResistance = data.resistanceState
        this.resistanceTrueValue = data.trueResistance50
        this.resistance500TrueValue = data.trueResistance500
        this.weight = data.weight.toFloat()
        this.bmi = data.bmi.toFloat()
        this.bodyfat = data.bodyfat.toFloat()
        this.water = data.water.toFloat()
        this.bmr = data.bmr.toFloat()
        this.subfat = data.subfat.toFloat()
        this.visfat = data.visfat
        this.bone = data.bone.toFloat()
        this.protein = data.protein.toFloat()
        this.ffm = data.lbm.toFloat()
        this.score = data.score.toFloat()
        this.bodyage = data.bodyAge
        this.bodyShapeType = data.bodyShape
        this.muscle = data.muscle.toFloat()
        this.skeletalMuscle = data.muscleMass.toFloat()
        this.heartRate = data.heartRate
        this.heartIndex = data.heartIndex.toFloat()
        this.stature = data.height.toFloat()

        // leftWeight comes from LeftWeightCalculator, given the bean's protocol type and the raw
        // data, and is stored as a Float.
        leftWeight = LeftWeightCalculator.calcLeftWeight(scaleMeasuredBean.scaleProtocolType, data).toFloat()
        // 重新计算体型
        if (this.bodyfat > 0) {
            this.bodyShapeType = BodyShapeReport.calcBodyShape(
                this.bodyfat.toDouble(),
                this.bmi.toDouble(),
                this.gender
            )
        }
        // Segment values are copied one to one: fat* goes to bodyfat_*, muscle* to sinew_*, and
        // the 20 and 100 resistance sets to resistance20_* and resistance100_*. LH, LF, RH, RF and
        // T map to left arm, left leg, right arm, right leg and trunk.
        this.bodyfat_left_arm = data.fatLH.toFloat()
        this.bodyfat_left_leg = data.fatLF.toFloat()
        this.bodyfat_right_arm = data.fatRH.toFloat()
        this.bodyfat_right_leg = data.fatRF.toFloat()
        this.bodyfat_trunk = data.fatT.toFloat()
        this.sinew_trunk = data.muscleT.toFloat()
        this.sinew_left_arm = data.muscleLH.toFloat()
        this.sinew_left_leg = data.muscleLF.toFloat()
        this.sinew_right_arm = data.muscleRH.toFloat()
        this.sinew_right_leg = data.muscleRF.toFloat()
        this.resistance20_left_arm = data.resistanceLH20.toFloat()
        this.resistance20_left_leg = data.resistanceLF20.toFloat()
        this.resistance20_right_arm = data.resistanceRH20.toFloat()
        this.resistance20_right_leg = data.resistanceRF20.toFloat()
        this.resistance20_trunk = data.resistanceT20.toFloat()
        this.resistance100_left_arm = data.resistanceLH100.toFloat()
        this.resistance100_left_leg = data.resistanceLF100.toFloat()
        this.resistance100_right_arm = data.resistanceRH100.toFloat()
        this.resistance100_right_leg = data.resistanceRF100.toFloat()
        this.resistance100_trunk = data.resistanceT100.toFloat()

        //测量点数
        seaWaist = data.waistline.toFloat()
        seaHip = data.hip.toFloat()
        seaChest = data.bust.toFloat()
        seaNeck = data.neck.toFloat()
        seaAbdomen = data.paunch.toFloat()
        // The device's own ratio is stored in seaWhrValue; getWhr does not read it and computes
        // its value from the profile waistline and hip instead.
        seaWhrValue = data.whr.toFloat()
        seaLeftArm = data.leftUpperArm.toFloat()
        seaRightArm = data.rightUpperArm.toFloat()
        seaLeftThigh = data.leftThigh.toFloat()
        seaRightThigh = data.rightThigh.toFloat()

        this.originResistances = data.originResistances
        // method first takes the device value; the override below applies only when that value is
        // 7 and the bean's protocol type is 2.
        method = data.method
        if (data.method == 7 && scaleMeasuredBean.scaleProtocolType == 2) {
            // When a scale object is present, its algorithm replaces method only if the bean's
            // user has isEightScaleUseQuadMethod set; otherwise data.method stays. The inner if
            // yields Unit rather than null, so the run block executes only when scale is null, and
            // then ScaleMethodHelper picks the method from the device entry and the user.
            scale?.let { it1 ->
                if (scaleMeasuredBean.bleUser.isEightScaleUseQuadMethod) {
                    method = it1.algorithm
                }
            } ?: run {
                LogUtils.log(
                    MeasuredDataModel::class.java.simpleName,
                    "bleScale为空"
                )
                method = ScaleMethodHelper.resolveMethod(deviceInfo, user)
            }
        }
        this.lbPrecision = data.lbPrecision
        // category is derived from the bean's flags by fetchMeaCategory and later drives
        // isEightScale and isShowEightReport.
        this.category = fetchMeaCategory(scaleMeasuredBean)
        // Combines lbPrecision with 2 by bitwise or when the scale is paired: lbPrecision 1 with
        // isPaired true gives 3, and with isPaired false gives 1.
        this.accuracyFlag = data.lbPrecision or
                (if (isPaired) 2 else 0)
    }

    //只测体重的体重秤
    fun buildScaleWeightData(
        data: BleScaleData,
        user: UserModel,
        torraVelDev: TorraVelDeviceModel
    ) {
        // Weight-only record: user and device fields are copied, weight and bmi come from the
        // reading, and the listed composition values and resistances are zeroed. Segmental,
        // circumference, category and accuracyFlag fields are not touched here.
        this.setUserData(user)
        // method is fixed to 1 here regardless of data.method.
        method = 1
        timeZone = DateUtils.getTimeZoneString()
        // Unlike buildMeasuredData, the full millisecond measure time is kept here.
        timeStamp = data.measureTime.time
        setDeviceData(torraVelDev)
        this.resistance = 0
        this.resistance500 = 0
        this.tempResistance = 0
        this.resistanceTrueValue = 0
        this.resistance500TrueValue = 0
        this.weight = data.weight.toFloat()
        this.bmi = data.bmi.toFloat()
        this.bodyfat = 0F
        this.water = 0F
        this.bmr = 0F
        this.subfat = 0F
        this.visfat = 0
        this.bone = 0F
        this.protein = 0F
        this.ffm = 0F
        this.score = 0F
        this.bodyage = 0
        this.bodyShapeType = 0
        this.muscle = 0F
        this.skeletalMuscle = 0F
        this.heartRate = 0
        this.heartIndex = 0F
    }

    // True only when all eight limb resistances across both sets are above zero; the two trunk
    // values are not checked, and a single zero limb value makes it false.
    val hasEightResistance: Boolean
        get() = arrayOf(
            resistance20_left_arm, resistance20_right_arm, resistance20_left_leg, resistance20_right_leg,
            resistance100_left_arm, resistance100_right_arm, resistance100_left_leg, resistance100_right_leg
        ).all { it > 0 }

    // Conversion to the storage record is delegated entirely to MeasuredDataConverter.toRecord
    // with this model.
    fun getEntity(): MeasuredData {
        return MeasuredDataConverter().toRecord(this)
    }

    // Shared by both scale build paths; it copies only identity fields and leaves resistances and
    // readings to the caller.
    fun setDeviceData(deviceModel: TorraVelDeviceModel) {
        this.scaleName = deviceModel.scaleName
        this.internalModel = deviceModel.internalModel
        this.mac = deviceModel.mac
    }

    // Copies the profile fields that the age, gender and waist-to-hip helpers below depend on;
    // userId comes from the user's serverId.
    fun setUserData(user: UserModel) {
        this.userId = user.serverId
        this.birthday = user.birthday
        this.gender = user.gender
        this.height = user.height
        this.waistline = user.waistline
        this.hip = user.hip
        // Normalises userType so only 1 and 2 pass through; any other value, such as 5 or -1, is
        // stored as 0.
        this.userType = when (user.userType) {
            1 -> {
                1
            }

            2 -> {
                2
            }

            else -> {
                0
            }
        }
        this.personType = user.personType
    }

    // The Date is built from timeStamp in milliseconds, so a record made by buildMeasuredData
    // shows whole seconds.
    @Suppress("RedundantVisibilityModifier")
    public override fun getDate(): Date {
        return Date(timeStamp)
    }

    public override fun getMeasureTimeStamp(): Long {
        return timeStamp
    }

    public override fun isHistorySelected(): Boolean {
        return isHistorySelected
    }

    public override fun setHistorySelected(selected: Boolean) {
        this.isHistorySelected = selected
    }

    /**
     * 计算年龄
     * @return 年龄
     */
    fun calcAge(): Int {
        // Age is taken from the birthday copied in by setUserData, so isShowEightReport and
        // isValid depend on that call having happened.
        return DateUtils.getAge(birthday)
    }

    /**
     * 是否是男性
     */
    fun isManData(): Boolean {
        return gender == 1
    }

    /**
     * 是否是女性
     */
    fun isWomanData(): Boolean {
        // Any gender other than 0 or 1 makes both isManData and isWomanData false.
        return gender == 0
    }

    /**
     * 八电极类型的体脂秤
     */
    fun isEightScale(): Boolean {
        // These are exactly the non-zero values fetchMeaCategory can return; 0 means neither
        // eight-electrode flag was set on the bean.
        return category == 1 || category == 2 || category == 3
    }

    /**
     * 是否显示8电极报告
     */
    fun isShowEightReport(): Boolean {
        // Needs an eight-electrode category, a positive left-arm fat value and an age of at least
        // 18; a 17-year-old user gets false even with full segment data.
        return isEightScale() && (bodyfat_left_arm > 0) && (calcAge() >= 18)
    }

    fun isValid(): Boolean {
        val age = calcAge()
        // Accepts ages of 10 and up with body fat above 0 and at most 75: 75.0 passes, while 75.1
        // and 0 do not.
        return age >= 10 && bodyfat > 0 && bodyfat <= 75
    }

    /**
     * 是否有腰臀比
     */
    fun haveWhr(): Boolean {
        // Reads the profile waistline and hip from setUserData, not the sea* circumferences.
        // getWhr should only follow a true result, because a hip of 0 makes its float division
        // infinite or NaN.
        return (waistline != 0) && (hip != 0)
    }

    fun getWhr(): Float {
        // Example: a waistline of 84 and a hip of 100 divide to 0.84 before roundToDecimal is
        // applied with 2.
        return UnitConverter.roundToDecimal(
            waistline.toFloat() / hip,
            2
        )
    }

    /**
     * 计算校正后的电阻
     */
    fun getResistanceAfterCal(
        currentTime: Date,
        period: Int,
        currentResistance: Int,
        measureUserId: Long,
        is500Hz: Boolean
    ): Int {
        // Smooths a new impedance reading against the user's history. It returns the value to use,
        // 0 for a zero input, or -1 when calcType ends at 3. period is only passed on to
        // getRecentDayMeasurements, and is500Hz picks resistance500 over resistance in every
        // record read.
        if (currentResistance == 0) {
            return 0
        }
        // The latest record supplies both the fallback result and the size and timing of the jump;
        // with no record at all, the new value is returned unchanged.
        val lastMeasureData = MeasuredDataRepository.getLatestWeightRecord(measureUserId)
        val calcType: Int
        var result: Int
        if (lastMeasureData == null) {
            calcType = 0
            result = 0
        } else {
            // A null stored resistance counts as 0, so diff then equals the current reading.
            result = (if (is500Hz) lastMeasureData.resistance500 else lastMeasureData.resistance) ?: 0
            val diff = abs(result - currentResistance)
            // 1800000 ms is 30 minutes. Inside that window, a diff below 30 keeps the previous
            // value (type 1), 30 to 59 averages (type 2), and 60 or more gives -1 (type 3).
            // Otherwise, or when timeStamp is null, a diff below 30 takes the new value (type 0).
            // A diff of 30 to 99 averages if recent records exist, else falls to type 4. A diff of
            // 100 or more gives type 3 with two or more records, 2 with exactly one, and 4 with
            // none.
            calcType = if (lastMeasureData.timeStamp != null &&
                currentTime.time - lastMeasureData.timeStamp <= 1800000L
            ) {
                // 30分钟内的上次测量
                if (diff < 30) {
                    1
                } else if (diff in 30 until 60) {
                    2
                } else {
                    3
                }
            } else if (diff < 30) {
                0
            } else if (diff in 30 until 100) {
                val list = MeasuredDataRepository.getRecentDayMeasurements(measureUserId, currentTime, period)
                if (!list.isNullOrEmpty()) 2 else 4
            } else {
                val list = MeasuredDataRepository.getRecentDayMeasurements(measureUserId, currentTime, period)
                if (list != null && list.size >= 2) {
                    3
                } else if (list != null && list.size == 1) {
                    2
                } else {
                    4
                }
            }
        }
        // Type 1 leaves result at the previous record's value assigned above.
        if (calcType == 0) {
            result = currentResistance
        } else if (calcType != 1) {
            if (calcType == 2) {
                // Up to the first 10 entries are summed, with null values adding 0 but still
                // counted. The current reading is then added and the total divided as integers by
                // count + 1: entries 500 and 520 with a current 540 give 1560 / 3 = 520. An empty
                // list gives the current value.
                val list = MeasuredDataRepository.getRecentDayMeasurements(measureUserId, currentTime, period)
                var count = 10
                var sum = 0
                if (!list.isNullOrEmpty()) {
                    if (list.size < 10) {
                        count = list.size
                    }
                    for (index in 0 until count) {
                        sum += (if (is500Hz) list[index].resistance500 else list[index].resistance) ?: 0
                    }
                } else {
                    count = 0
                }
                result = (sum + currentResistance) / (count + 1)
            } else {
                // Type 3 stays at -1; type 4 retries the average with a shifted reference time
                // instead.
                result = -1
                if (calcType == 4) {
                    val calendar = Calendar.getInstance()
                    calendar.time = currentTime
                    // HOUR_OF_DAY becomes 24 minus the current hour on the same date, so 9 becomes
                    // 15 and 20 becomes 4, while minutes and seconds are kept. At hour 0 the value
                    // 24 is rolled by the lenient Calendar to midnight of the next day.
                    calendar.set(Calendar.HOUR_OF_DAY, 24 - calendar.get(Calendar.HOUR_OF_DAY))
                    val otherTime = calendar.time
                    val list = MeasuredDataRepository.getRecentDayMeasurements(measureUserId, otherTime, period)
                    var count = 10
                    var sum = 0
                    if (!list.isNullOrEmpty()) {
                        if (list.size < 10) {
                            count = list.size
                        }
                        for (index in 0 until count) {
                            sum += (if (is500Hz) list[index].resistance500 else list[index].resistance) ?: 0
                        }
                    } else {
                        count = 0
                    }
                    // Same averaging as type 2 but over the list for otherTime; with no records
                    // there, the result is the current reading rather than -1.
                    result = (sum + currentResistance) / (count + 1)
                }
            }
        }
        DebugLog.log("he", "计算后的电阻" + (if (is500Hz) " 500hz的电阻" else " 电阻"), result)
        return result
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MeasuredDataModel> =
            object : Parcelable.Creator<MeasuredDataModel> {
                override fun createFromParcel(source: Parcel): MeasuredDataModel =
                    MeasuredDataModel(source)

                override fun newArray(size: Int): Array<MeasuredDataModel?> = arrayOfNulls(size)
            }

        /**
         * Maps the bean's eight-electrode flags to the stored category. isTypeOneEight gives 2 and
         * is checked first, so it wins if both flags are set. isSingleEightScale gives 1 for
         * protocol type 0 and 3 for any other protocol, and neither flag gives 0.
         */
        fun fetchMeaCategory(source: ScaleMeasuredBean): Int {
            return when {
                source.isTypeOneEight -> {
                    2
                }

                source.isSingleEightScale -> {
                    if (source.scaleProtocolType == 0) {
                        1
                    } else {
                        3
                    }
                }

                else -> 0
            }

        }
    }

    // Lists the constructor fields plus the body properties isHistorySelected, scaleProtocolType
    // and checkWeight, which the generated data-class toString would leave out; accuracyFlag does
    // not appear in the output.
    override fun toString(): String {
        return "MeasuredDataModel(localId=$localId, serverId=$serverId, scaleName='$scaleName', " +
                "internalModel='$internalModel', userId=$userId, weight=$weight, weightUnit=$weightUnit, " +
                "bodyfat=$bodyfat, subfat=$subfat, visfat=$visfat, water=$water, bmr=$bmr, bodyage=$bodyage, " +
                "muscle=$muscle, bmi=$bmi, bone=$bone, score=$score, scaleType=$scaleType, gender=$gender, " +
                "birthday=$birthday, height=$height, userType=$userType, waistline=$waistline, hip=$hip, " +
                "mac='$mac', resistance=$resistance, resistance500=$resistance500, protein=$protein, ffm=$ffm, " +
                "skeletalMuscle=$skeletalMuscle, heartRate=$heartRate, heartIndex=$heartIndex, " +
                "dataType=$dataType, bodyShapeType=$bodyShapeType, timeStamp=$timeStamp, " +
                "timeZone='$timeZone', uploadStatus=$uploadStatus, tempResistance=$tempResistance, " +
                "resistanceTrueValue=$resistanceTrueValue, resistance500TrueValue=$resistance500TrueValue, " +
                "handMovement=$handMovement, personType=$personType, method=$method, remark='$remark', " +
                "stature=$stature, heightUnit=$heightUnit, leftWeight=$leftWeight, " +
                "bodyfat_left_arm=$bodyfat_left_arm, bodyfat_left_leg=$bodyfat_left_leg, " +
                "bodyfat_right_arm=$bodyfat_right_arm, bodyfat_right_leg=$bodyfat_right_leg, " +
                "bodyfat_trunk=$bodyfat_trunk, sinew_trunk=$sinew_trunk, sinew_left_arm=$sinew_left_arm, " +
                "sinew_left_leg=$sinew_left_leg, sinew_right_arm=$sinew_right_arm, " +
                "sinew_right_leg=$sinew_right_leg, resistance20_left_arm=$resistance20_left_arm, " +
                "resistance20_left_leg=$resistance20_left_leg, resistance20_right_arm=$resistance20_right_arm, " +
                "resistance20_right_leg=$resistance20_right_leg, resistance20_trunk=$resistance20_trunk, " +
                "resistance100_left_arm=$resistance100_left_arm, resistance100_left_leg=$resistance100_left_leg, " +
                "resistance100_right_arm=$resistance100_right_arm, " +
                "resistance100_right_leg=$resistance100_right_leg, resistance100_trunk=$resistance100_trunk, " +
                "pregnant_flag=$pregnant_flag, originResistances='$originResistances', category=$category, " +
                "lbPrecision=$lbPrecision, seaWaist=$seaWaist, seaHip=$seaHip, seaNeck=$seaNeck, " +
                "seaRightArm=$seaRightArm, seaLeftArm=$seaLeftArm, seaRightThigh=$seaRightThigh, " +
                "seaLeftThigh=$seaLeftThigh, seaAbdomen=$seaAbdomen, seaChest=$seaChest, " +
                "seaWhrValue=$seaWhrValue, isHistorySelected=${isHistorySelected()}, " +
                "scaleProtocolType=$scaleProtocolType, checkWeight=$checkWeight)"
    }

    // Writes every primary-constructor property in declaration order, ending with accuracyFlag;
    // body properties are not written. The sequence and types must stay aligned with the Parcel
    // constructor, and birthday goes through writeSerializable so null is allowed.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(localId)
        dest.writeLong(serverId)
        dest.writeString(scaleName)
        dest.writeString(internalModel)
        dest.writeLong(userId)
        dest.writeFloat(weight)
        dest.writeInt(weightUnit)
        dest.writeFloat(bodyfat)
        dest.writeFloat(subfat)
        dest.writeInt(visfat)
        dest.writeFloat(water)
        dest.writeFloat(bmr)
        dest.writeInt(bodyage)
        dest.writeFloat(muscle)
        dest.writeFloat(bmi)
        dest.writeFloat(bone)
        dest.writeFloat(score)
        dest.writeInt(scaleType)
        dest.writeInt(gender)
        dest.writeSerializable(birthday)
        dest.writeInt(height)
        dest.writeInt(userType)
        dest.writeInt(waistline)
        dest.writeInt(hip)
        dest.writeString(mac)
        dest.writeInt(resistance)
        dest.writeInt(resistance500)
        dest.writeFloat(protein)
        dest.writeFloat(ffm)
        dest.writeFloat(skeletalMuscle)
        dest.writeInt(heartRate)
        dest.writeFloat(heartIndex)
        dest.writeInt(dataType)
        dest.writeInt(bodyShapeType)
        dest.writeLong(timeStamp)
        dest.writeString(timeZone)
        dest.writeInt(uploadStatus)
        dest.writeInt(tempResistance)
        dest.writeInt(resistanceTrueValue)
        dest.writeInt(resistance500TrueValue)
        dest.writeInt(handMovement)
        dest.writeInt(personType)
        dest.writeInt(method)
        dest.writeString(remark)
        dest.writeFloat(stature)
        dest.writeInt(heightUnit)
        dest.writeFloat(leftWeight)
        dest.writeFloat(bodyfat_left_arm)
        dest.writeFloat(bodyfat_left_leg)
        dest.writeFloat(bodyfat_right_arm)
        dest.writeFloat(bodyfat_right_leg)
        dest.writeFloat(bodyfat_trunk)
        dest.writeFloat(sinew_trunk)
        dest.writeFloat(sinew_left_arm)
        dest.writeFloat(sinew_left_leg)
        dest.writeFloat(sinew_right_arm)
        dest.writeFloat(sinew_right_leg)
        dest.writeFloat(resistance20_left_arm)
        dest.writeFloat(resistance20_left_leg)
        dest.writeFloat(resistance20_right_arm)
        dest.writeFloat(resistance20_right_leg)
        dest.writeFloat(resistance20_trunk)
        dest.writeFloat(resistance100_left_arm)
        dest.writeFloat(resistance100_left_leg)
        dest.writeFloat(resistance100_right_arm)
        dest.writeFloat(resistance100_right_leg)
        dest.writeFloat(resistance100_trunk)
        dest.writeInt(pregnant_flag)
        dest.writeString(originResistances)
        dest.writeInt(category)
        dest.writeInt(lbPrecision)
        dest.writeFloat(seaWaist)
        dest.writeFloat(seaHip)
        dest.writeFloat(seaNeck)
        dest.writeFloat(seaRightArm)
        dest.writeFloat(seaLeftArm)
        dest.writeFloat(seaRightThigh)
        dest.writeFloat(seaLeftThigh)
        dest.writeFloat(seaAbdomen)
        dest.writeFloat(seaChest)
        dest.writeFloat(seaWhrValue)
        dest.writeInt(accuracyFlag)
    }

    // Returns 0 because no file descriptors are written into the Parcel.
    override fun describeContents(): Int {
        return 0
    }
}
