/*
 * Chooses the body-composition calculation method for a device and user, and converts person-type
 * codes between two numbering schemes. resolveMethod starts from the device's method and, unless
 * that method is 1, passes it to fetchMethod. fetchMethod looks up the user's latest stored
 * measurement for that scale model and reuses the method stored there. A stored -1 makes
 * matchMethod recompute body fat from the stored weight and impedances with each candidate method,
 * keeping the method that reproduces the stored value. The type converters are separate pure
 * mappings.
 */
package app.measure.receiver

import com.dravanex.scale.model.BleScaleData
import com.dravanex.scale.model.BleUser
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.user.model.UserModel
import java.util.Date
import com.tormenix.app.domain.measure.MeasuredData
import utils.LocaleUtils
import repository.MeasuredDataRepository
import logging.LogUtils

object ScaleMethodHelper {

    /**
     * 查询历史测量数据
     */
    private fun fetchMethod(method: Int, user: UserModel, sacleName: String): Int {
        // Starts as the caller's method, so that value is returned when no measurement is found or
        // no candidate matches.
        var adjustMethod = method
        LogUtils.d("fetchMethod", "param method => $method  internalModel => $sacleName")

        var measuredData: MeasuredData? =
                MeasuredDataRepository.findLatestMeasurement(
                        sacleName,
                        user.personType,
                        user.serverId
                )


        measuredData?.let {
            LogUtils.d(
                    "fetchMethod",
                    "首次measuredData 50k => ${it.resistance}  500k => ${it.resistance500}  method => ${it.method}"
            )
        }
        // The second lookup differs only by the trailing false argument and runs only when the
        // first returns null.
        if (measuredData == null) {
            measuredData =
                    MeasuredDataRepository.findLatestMeasurement(
                            sacleName,
                            user.personType,
                            user.serverId,
                            false
                    )
            measuredData?.let {
                LogUtils.d(
                        "fetchMethod",
                        "第二次measuredData 50k => ${it.resistance}  500k => ${it.resistance500}  method => ${it.method}"
                )
            }

        }

        if (measuredData != null) {
            // 有阻抗的数据，通过脂肪量匹配到对应的方式
            if (measuredData.method == -1) {
                // A stored method of -1 triggers matching against the stored body fat; if matching
                // returns -1, the passed method is kept.
                val birthday =  measuredData.birthday;
                val birthdayDate = LocaleUtils.parseDate(birthday);
                val   bodyfat = measuredData.bodyfat.toFloat();
                val   height = measuredData.height.toInt();
                // sex is passed into matchMethod's age parameter, which sets the gender, and type
                // becomes the athlete type.
                val   sex = measuredData.gender.toInt();
                val   type = measuredData.personType.toInt()
                val   weight = measuredData.weight.toDouble();
                val   imp1 = measuredData.resistance.toInt();
                val   imp2 = measuredData.resistance500.toInt();
                adjustMethod = matchMethod(bodyfat, height, birthdayDate, sex, type, weight, imp1, imp2)
                if (adjustMethod == -1) adjustMethod = method
            } else {
                // Any other stored method replaces the input, even if it differs from the
                // device's.
                adjustMethod = measuredData.method
            }

        }

        LogUtils.d("fetchMethod","return adjustMethod => $adjustMethod")
        return  adjustMethod
    }

    /**
     * 用体脂和阻抗，逐个匹配
     */
    private fun matchMethod(bodyfat: Float, height: Int, birthday: Date, age: Int, sportFlag: Int, weight: Double, imp1: Int, imp2: Int): Int {
        // One user profile serves all candidates; only the method passed to init changes between
        // computations.
        val bleUser = BleUser()
        bleUser.setHeight(height)
        bleUser.setBirthday(birthday)
        bleUser.setGender(age)
        bleUser.setAthleteType(sportFlag)
        // Only methods 2 to 5 can be matched here.
        val methodArr = intArrayOf(2, 3, 4, 5)
        val diffs = ArrayList<Double>()
        val map: MutableMap<Int, Double> = HashMap()
        for (methodItem in methodArr) {
            val bleScaleData = BleScaleData()
            bleScaleData.setWeight(weight)
            bleScaleData.setResistance50(imp1)
            bleScaleData.setResistance500(imp2)
            bleScaleData.init(methodItem, bleUser, 0)
            // Example: stored body fat 22.4 and candidate 3 computing 22.45 gives a difference of
            // 0.05.
            val abs = Math.abs(bodyfat - bleScaleData.getBodyfat())
            diffs.add(abs)
            map[methodItem] = abs
        }

        diffs.sort()
        var calulatedMethod = -1
        // Only a best difference of at most 0.1 is accepted: with 0.05 the result is 3, with 0.3
        // it is -1.
        if (diffs[0] <= 0.1f) {
            // 阻抗匹配结果和冗余体脂匹配结果的误差不能大于0.1
            for ((key, value) in map) {
                if (value == diffs[0]) {
                    calulatedMethod = key
                }
            }
        }
        return calulatedMethod
    }

    fun resolveMethod(torraVelDeviceModel: TorraVelDeviceModel, userModel: UserModel): Int {
        // 优先用返回的method
        val deviceInfoModel = torraVelDeviceModel.deviceInfo
        var methodOfRule = 1
        // A device method of 1 skips the lookup; otherwise useMethod() supplies the starting
        // value, and the internal model identifies the scale for the lookup.
        if (deviceInfoModel.method != 1) {
            val deviceInfoMethod = deviceInfoModel.useMethod()
            methodOfRule = fetchMethod(
                    deviceInfoMethod,
                    userModel,
                    torraVelDeviceModel.deviceInfo.internalModel
            )
        }
        return methodOfRule
    }

    fun toLegacyType(type: Int): Int {
        // Example: 1 becomes 6, 3 becomes 1 and 10 becomes 12; every other value passes through,
        // so 12 also stays 12.
        return if (type == 10) {
            12
        } else when (type) {
            1 -> {
                6
            }
            2 -> {
                3
            }
            3 -> {
                1
            }
            4 -> {
                2
            }
            5 -> {
                4
            }
            6 -> {
                5
            }
            else -> {
                type
            }
        }
    }

    /**
     * 用于将 1~6 转为 11~16
     */
    fun toExtendedType(type: Int): Int {
        // Every value outside 1 to 6 passes through, including 11 to 16, so a second call leaves
        // the result unchanged.
        return when (type) {
            1 -> {
                11
            }
            2 -> {
                12
            }
            3 -> {
                13
            }
            4 -> {
                14
            }
            5 -> {
                15
            }
            6 -> {
                16
            }
            else -> {
                type
            }
        }
    }
}
