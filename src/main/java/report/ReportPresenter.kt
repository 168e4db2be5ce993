/*
 * Builds a JSON body-composition report for one user and measurement time, and hands it to a JS
 * bridge callback. fetchReport loads the latest stored measurement and then the matching device
 * info on an IO scheduler. It derives a capability flag word and turns each ReportData item into a
 * JSON object according to its type. buildReportJson then wraps the item array together with the
 * raw measurement fields. The measurement loaded in the first stage is shared with the subscriber
 * through a captured local variable.
 */
package report

import android.annotation.SuppressLint
import android.util.Log
import com.apkfuns.jsbridge.module.JBCallback
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.base.BaseSubscriber
import com.tormenix.app.measure.model.DeviceInfoModel
import measuredata.MeasuredData
import reportjson.addBaseProperties
import reportjson.addItemDetails
import reportjson.addItemRange
import reportjson.addItemValues
import reportjson.addLevelValue
import reportjson.addValueProperties
import reportjson.addWeightedItemValue
import reportjson.addWeightedValue
import reportjson.getReportKey
import reportjson.updateFlagBits
import measurestore.MeasuredDataRepository
import devicestore.DeviceInfoRepository
import measureconvert.toMeasuredDataModel
import units.UnitConfig
import reportdata.ReportData
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import logging.AppLogger

/**
 * Presenter bound to a ReportView; the view's context is passed to ReportData when the report
 * items are built.
 */
class ReportPresenter(view: ReportView) : BasePresenter<ReportView>(view) {

    /**
     * The Disposable returned by subscribe is not kept, so the lint warning about the ignored
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    fun fetchReport(
        userId: Long,
        time: Long,
        resolve: JBCallback,
        reject: JBCallback
    ) {
        // This variable is set inside flatMap and read in onNext, so it is initialised before
        // onNext can run because the device-info stream only starts after flatMap has stored it.
        lateinit var measuredData: MeasuredData
        // Emits the single latest record for this user and time; subscribeOn(io) below moves this
        // repository read off the caller's thread.
        Observable.create { emitter: ObservableEmitter<MeasuredData> ->
            emitter.onNext(MeasuredDataRepository.getLatestByUserAndTime(userId, time))
        }.flatMap { data ->
            measuredData = data
            // Looks up device info by the measurement's scale name and internal model, so the
            // report reflects the scale that produced this record.
            DeviceInfoRepository().getDeviceInfo(data.scaleName, data.internalModel)
        }.subscribeOn(Schedulers.io()).subscribe(object : BaseSubscriber<DeviceInfoModel?>() {
            // Any failure in the chain calls reject with no arguments and logs the cause's
            // message, which may be null.
            override fun onError(e: Throwable?) {
                reject.apply()
                AppLogger.logError("生成八电极报告数据失败，cause: ${e?.localizedMessage}")
            }

            // There is no observeOn, so this runs on whatever thread delivers the device info, and
            // resolve is called from that thread.
            override fun onNext(deviceInfo: DeviceInfoModel?) {
                // 根据设备支持的功能设置参数标志位
                var parameter = 0x800000000L
                // Each capability equal to 1 ORs one bit into the base word. For example, whr and
                // girth both set give 0x800000000 | 0x100000 | 0x4000000000 = 0x4800100000. A null
                // deviceInfo leaves only the base bit.
                if (deviceInfo?.whr == 1) {
                    parameter = parameter or 0x100000L
                }
                if (deviceInfo?.muscleStorageLevel == 1) {
                    parameter = parameter or 0x1000000000L
                }
                if (deviceInfo?.skeletalMuscleRate == 1) {
                    parameter = parameter or 0x2000000000L
                }
                if (deviceInfo?.girth == 1) {
                    parameter = parameter or 0x4000000000L
                }

                // 生成八电极报告
                val measuredDataModel = measuredData.toMeasuredDataModel()
                val reportData = ReportData(measuredDataModel, deviceInfo, view.context)
                // A missing accuracy flag counts as 0 for every level and weighted lookup below.
                val standIndex = measuredData.accuracyFlag ?: 0
                val reportItemArray = JsonArray()
                reportData.list.forEach { item ->
                    val reportItem = JsonObject()
                    reportItem.addProperty("level", item.level)
                    reportItem.addProperty("tips", item.tips ?: "")

                    // Items whose type has no report key are dropped, together with the level and
                    // tips already put into their JSON object.
                    val reportKey = getReportKey(item.type) ?: return@forEach
                    reportItem.addProperty("key", reportKey)
                    reportItem.addProperty("isMultiUnit", false)
                    // Each kept item's type can further change the flag word, so the final
                    // parameter depends on which items are present.
                    parameter = updateFlagBits(item.type, parameter)

                    when (item.type) {
                        // Picks the display name at index item.level; getLevelNames must return
                        // non-null for type 0 items.
                        0 -> {
                            val formatValueArray = JsonArray()
                            val levelNames = item.getLevelNames()!!
                            formatValueArray.add(levelNames[item.level])

                            // The object is added before it is filled. Gson stores the element
                            // itself, so the properties set afterwards still appear in the array.
                            reportItemArray.add(reportItem)
                            reportItem.addBaseProperties(item)

                            reportItem.addValueProperties(item.value, item.oppositeValue)
                            reportItem.addProperty("relativeProportion", 0)
                            reportItem.add("formatValueArray", formatValueArray)
                            reportItem.add("standardValueFormatValueArray", JsonArray())
                            return@forEach
                        }

                        // Types 0 and 1 return early, so they never get addItemRange or the shared
                        // tail below. Instead they get relativeProportion 0 and an empty
                        // standardValueFormatValueArray.
                        1 -> {
                            reportItemArray.add(reportItem)
                            reportItem.addBaseProperties(item)

                            reportItem.addLevelValue(standIndex, item.value.toFloat())
                            reportItem.addProperty("relativeProportion", 0)
                            reportItem.add("standardValueFormatValueArray", JsonArray())
                            return@forEach
                        }

                        2 -> {
                            // Sets bit 1 on the standard index, so accuracy flag 0 becomes 2, 1
                            // becomes 3, and 2 stays 2.
                            val flaggedIndex = standIndex or 2
                            reportItem.addLevelValue(flaggedIndex, item.value)
                            reportItem.addItemValues(flaggedIndex, item)
                            // isMultiUnit is true only when the global unit type is 4. Kotlin ==
                            // on the boxed Integer compares by equals.
                            reportItem.addProperty("isMultiUnit", UnitConfig.unitType == Integer.valueOf(4))
                        }

                        // These types carry a value and an opposite value instead of a level
                        // lookup.
                        3, 4, 5, 6, 7, 12, 13, 15 -> {
                            reportItem.addValueProperties(item.value, item.oppositeValue)
                            reportItem.addItemDetails(item)
                        }

                        // Types 8 and 11 are weighted by the measured body weight, so their output
                        // changes with weight as well as with the item value.
                        8, 11 -> {
                            reportItem.addWeightedValue(standIndex, item.value, measuredData.weight.toFloat())
                            reportItem.addWeightedItemValue(standIndex, item, measuredData.weight.toFloat())
                            reportItem.addProperty("isMultiUnit", UnitConfig.unitType == Integer.valueOf(4))
                        }

                        // Same as type 2, except that the unmodified standard index is used.
                        9, 10 -> {
                            reportItem.addLevelValue(standIndex, item.value)
                            reportItem.addItemValues(standIndex, item)
                            reportItem.addProperty("isMultiUnit", UnitConfig.unitType == Integer.valueOf(4))
                        }
                    }

                    // Reached by every keyed type not returned above, including any type with no
                    // branch in the when. Such a type still gets base properties and a range.
                    reportItem.addBaseProperties(item)
                    reportItem.addItemRange(item)
                    reportItemArray.add(reportItem)
                }

                // 额外处理
                val bodyFatMassItem = reportData.list.firstOrNull { it.type == 4 }
                // The first type 4 item is emitted a second time under the key body_fat_mass,
                // weighted by body weight. It is appended after all regular items, so that item
                // appears twice in the array.
                bodyFatMassItem?.let {
                    val bodyFatMass = JsonObject().apply {
                        addItemRange(it)
                        addBaseProperties(it)
                        addWeightedValue(standIndex, it.value, measuredData.weight.toFloat())
                        addWeightedItemValue(standIndex, it, measuredData.weight.toFloat())
                        addProperty("level", it.level)
                        addProperty("key", "body_fat_mass")
                        addProperty("tips", it.tips ?: "")
                        addProperty("isMultiUnit", UnitConfig.unitType == Integer.valueOf(4))
                    }

                    reportItemArray.add(bodyFatMass)
                }

                // 构建报告
                val reportJson = buildReportJson(measuredData, parameter, deviceInfo!!, reportItemArray)

                // 用于检查报告json
                val json = reportJson.toString()
                // Logs the whole report string at debug level before handing it over.
                Log.d("dev", "json->$json")
                // The report reaches the JS side as a JSON string, not as an object.
                resolve.apply(json)
            }
        })
    }


    /**
     * Flattens the measurement into snake_case keys beside the item array and the computed
     * parameter word. deviceInfo must be non-null here, although the flag steps in fetchReport
     * tolerate null.
     */
    fun buildReportJson(
        measuredData: MeasuredData,
        parameter: Long,
        deviceInfo: DeviceInfoModel,
        reportItemArray: JsonArray
    ): JsonObject {
        // Each addProperty writes the value as-is, so null fields of the measurement become JSON
        // nulls in the result.
        return JsonObject().apply {
            add("reportItemArr", reportItemArray)
            addProperty("user_id", measuredData.userId)
            addProperty("time_stamp", measuredData.timeStamp)
            addProperty("birthday", measuredData.birthday)
            addProperty("gender", measuredData.gender)
            addProperty("person_type", measuredData.personType)
            addProperty("scale_name", measuredData.scaleName)
            addProperty("internal_model", measuredData.internalModel)
            addProperty("mac", measuredData.mac)
            addProperty("method", measuredData.measureMethod)
            // The flag word built from device capabilities and item types, sent as a number.
            addProperty("parameter", parameter)
            addProperty("resistance", measuredData.resistance)
            addProperty("sec_resistance", measuredData.secResistance)
            addProperty("actual_resistance", measuredData.actualResistance)
            addProperty("actual_sec_resistance", measuredData.actualSecResistance)
            addProperty("weight", measuredData.weight)
            addProperty("bmi", measuredData.bmi)
            addProperty("bmr", measuredData.bmr)
            addProperty("body_shape", measuredData.bodyShape)
            addProperty("bodyage", measuredData.bodyAge)
            addProperty("bodyfat", measuredData.bodyFat)
            addProperty("heart_rate", measuredData.heartRate)
            addProperty("cardiac_index", measuredData.cardiacIndex)
            addProperty("fat_free_weight", measuredData.fatFreeWeight)
            addProperty("protein", measuredData.protein)
            addProperty("sinew", measuredData.sinew)
            addProperty("bone", measuredData.bone)
            addProperty("subfat", measuredData.subFat)
            addProperty("visfat", measuredData.visceralFat)
            addProperty("water", measuredData.water)
            addProperty("pregnant_flag", measuredData.personType)
            addProperty("accuracy_flag", measuredData.accuracyFlag)
            addProperty("sea_waist", measuredData.seaWaist)
            addProperty("sea_hip", measuredData.seaHip)
            addProperty("sea_whr_value", measuredData.seaWhrValue)
            addProperty("sea_chest", measuredData.seaChest)
            addProperty("sea_neck", measuredData.seaNeck)
            addProperty("sea_abdomen", measuredData.seaAbdomen)
            addProperty("sea_left_arm", measuredData.seaLeftArm)
            addProperty("sea_right_arm", measuredData.seaRightArm)
            addProperty("sea_left_thigh", measuredData.seaLeftThigh)
            addProperty("sea_right_thigh", measuredData.seaRightThigh)
            addProperty("sinew_left_arm", measuredData.sinewLeftArm)
            addProperty("sinew_right_arm", measuredData.sinewRightArm)
            addProperty("sinew_left_leg", measuredData.sinewLeftLeg)
            addProperty("sinew_right_leg", measuredData.sinewRightLeg)
            addProperty("sinew_trunk", measuredData.sinewTrunk)
            addProperty("bodyfat_left_arm", measuredData.bodyFatLeftArm)
            addProperty("bodyfat_right_arm", measuredData.bodyFatRightArm)
            addProperty("bodyfat_left_leg", measuredData.bodyFatLeftLeg)
            addProperty("bodyfat_right_leg", measuredData.bodyFatRightLeg)
            addProperty("bodyfat_trunk", measuredData.bodyFatTrunk)
            addProperty("resistance20_left_arm", measuredData.resistance20LeftArm)
            addProperty("resistance20_right_arm", measuredData.resistance20RightArm)
            addProperty("resistance20_left_leg", measuredData.resistance20LeftLeg)
            addProperty("resistance20_right_leg", measuredData.resistance20RightLeg)
            addProperty("resistance20_trunk", measuredData.resistance20Trunk)
            addProperty("resistance100_left_arm", measuredData.resistance100LeftArm)
            addProperty("resistance100_right_arm", measuredData.resistance100RightArm)
            addProperty("resistance100_left_leg", measuredData.resistance100LeftLeg)
            addProperty("resistance100_right_leg", measuredData.resistance100RightLeg)
            addProperty("resistance100_trunk", measuredData.resistance100Trunk)
            addProperty("height", measuredData.height)
            addProperty("gender", measuredData.gender)
            addProperty("origin_resistances", measuredData.originResistances)
            addProperty("score", measuredData.score)
            // category is the only field taken from the device info; every other field comes from
            // the measurement.
            addProperty("category", deviceInfo.category)
            addProperty("mea_category", measuredData.meaCategory)
        }
    }
}
