/*
 * Builds the list of report items for one user. getReportItems looks up the user, picks the baby
 * or adult path from the user's category, loads that user's records, and hands them with the
 * user's device list to a builder. Each builder checks indicators in a fixed order, and for each
 * one that has a qualifying record it adds one ReportItem carrying the localized name, unit and
 * indicator index. getDeviceInfoList turns the user's latest device identifiers into
 * DeviceInfoModel objects, which the adult builder uses to decide which indicators a device may
 * show. rangeFor and isAsianRegion supply a value range per item type, and one of those ranges
 * depends on the app's area code.
 */
package report

import android.content.Context
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import adult.AdultIndicators
import age.AgeCalculator
import agerange.AgeRange
import baby.BabyIndicators
import baby.ReportItem
import config.RangeConfig
import device.DeviceKeyBuilder
import repository.MeasuredDataRepository
import converter.MeasuredDataConverter
import converter.BabyMeasuredDataConverter
import record.RecordStore
import db.UserDao

/**
 * Holds no state apart from the lazily created helpers below, so every call recomputes its result
 * from the repositories. As a Kotlin object it is a single instance shared across the process.
 */
object MeasureReportBuilder {

    private val rangeConfigLazy = lazy { RangeConfig() }
    private val deviceKeyBuilderLazy = lazy { DeviceKeyBuilder() }
    private val recordStoreLazy = lazy { RecordStore() }

    /**
     * The DeviceKeyBuilder is created on the first call and then shared by all later calls.
     * Kotlin's default lazy initialisation is synchronized, so concurrent first calls still
     * produce one instance.
     */
    private fun deviceKeyBuilder() = deviceKeyBuilderLazy.value
    /**
     * The RecordStore queried by getDeviceInfoList follows the same rule: one instance, created on
     * first use and then reused.
     */
    private fun recordStore() = recordStoreLazy.value

    /**
     * Builds items for the baby category from three fields only: weight, height and headline, in
     * that order. A field contributes one item when at least one record holds a value above zero;
     * zero or negative values count as absent. No age range or device capability is checked here,
     * and an empty record list gives an empty result.
     */
    private fun buildBabyItems(
        records: List<EvreVikDataModel>,
        context: Context,
        devices: ArrayList<DeviceInfoModel>,
    ): ArrayList<ReportItem> {
        val result = ArrayList<ReportItem>()

        val w = ArrayList<EvreVikDataModel>()
        // The filtered list is only used for its size, so this is an any-positive check. Many
        // matching records still add just one item.
        for (r in records) if (r.weight > 0) w.add(r)
        if (w.size > 0) {
            // The indicator index selects both the string resource id in nameArray and the unit in
            // valueArray, so the two arrays must stay aligned by index. The same index is stored
            // in the item.
            val i = BabyIndicators.indicator.weightIndex()
            val name = context.getResources()
                .getString(BabyIndicators.indicator.nameArray()[i])
            val unit = BabyIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        val h = ArrayList<EvreVikDataModel>()
        for (r in records) if (r.height > 0) h.add(r)
        if (h.size > 0) {
            val i = BabyIndicators.indicator.heightIndex()
            val name = context.getResources()
                .getString(BabyIndicators.indicator.nameArray()[i])
            val unit = BabyIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        val hc = ArrayList<EvreVikDataModel>()
        for (r in records) if (r.headline > 0) hc.add(r)
        if (hc.size > 0) {
            val i = BabyIndicators.indicator.headlineIndex()
            val name = context.getResources()
                .getString(BabyIndicators.indicator.nameArray()[i])
            val unit = BabyIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        return result
    }

    /**
     * Builds items for non-baby users. For most indicators a record counts only if three things
     * hold: its value is above zero, the owner's age in months falls in that indicator's allowed
     * range, and the device that produced it (matched by internalModel) allows that indicator.
     * Items are appended in a fixed order from weight to bodyage, at most one per indicator, so
     * the report order never depends on record order.
     */
    private fun buildAdultItems(
        records: List<MeasuredDataModel>,
        context: Context,
        devices: ArrayList<DeviceInfoModel>,
    ): ArrayList<ReportItem> {
        val result = ArrayList<ReportItem>()

        // weight
        var list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.weight > 0) {
                // Age comes from each record's own birthday, so records are judged one by one.
                // Weight has a lower age bound only, with no maxAge check.
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minWeightAge()) {
                    // Linear search for the first device with the same internalModel. When none
                    // matches, device stays null and the record is skipped even though its value
                    // is positive. With duplicate internalModel entries, only the first one
                    // decides.
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info
                            break
                        }
                    }
                    if (device != null && device.showWeight()) list.add(r)
                }
            }
        }
        // One weight item is added if any record passed every check, whatever the number of
        // passing records.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.weightIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // heart rate
        list = ArrayList<MeasuredDataModel>()
        // Heart rate has no age or device check: any record with a value above zero is enough.
        for (r in records) if (r.heartRate > 0) list.add(r)
        if (list.size > 0) {
            val i = AdultIndicators.indicator.heartRateIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // heart index
        list = ArrayList<MeasuredDataModel>()
        // Heart index likewise depends only on a positive value, so it can appear even when no
        // device in the list matches.
        for (r in records) if (r.heartIndex > 0) list.add(r)
        if (list.size > 0) {
            val i = AdultIndicators.indicator.heartIndexIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // bmi
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.bmi > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                // Both bounds are inclusive. For example, if minBmiAge() returned 72 and maxAge()
                // returned 960, records at 72 and at 960 months pass, while 71 and 961 are
                // dropped.
                if (ageMonths >= AgeRange.minBmiAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info
                            break
                        }
                    }
                    if (device != null && device.showBmi()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.bmiIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // bodyfat
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            // Body fat and every section after it follow the BMI pattern: a positive value, a
            // per-indicator minimum age, the shared maxAge upper bound, and a per-indicator show
            // flag on the matched device.
            if (r.bodyfat > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minBodyfatAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showBodyfat()) list.add(r)
                }
            }
        }
        // Adding a new indicator means repeating this pair of blocks. Its position in the sequence
        // sets its position in the report.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.bodyfatIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // ffm
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.ffm > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minFfmAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showFfm()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.ffmIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // subfat
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.subfat > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minSubfatAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showSubfat()) list.add(r)
                }
            }
        }
        // Subcutaneous fat is added only when some record passed its own minimum age and the
        // device's showSubfat flag. A positive value alone is not enough.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.subfatIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // visfat
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.visfat > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minVisfatAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showVisfat()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.visfatIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // water
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.water > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minWaterAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showWater()) list.add(r)
                }
            }
        }
        // Water shares maxAge with the other age-bounded indicators, so changing maxAge moves the
        // upper cutoff for all of them at once, though not for weight.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.waterIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // muscle
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.muscle > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minMuscleAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showMuscle()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.muscleIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // skeletalmuscle
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.skeletalMuscle > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                // Skeletal muscle uses its own minimum age but the same inclusive upper bound as
                // the rest.
                if (ageMonths >= AgeRange.minSkeletalMuscleAge() && AgeCalculator.ageInMonths(
                        r.birthday
                    ) <= AgeRange.maxAge()
                ) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showSkeletalMuscle()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.skeletalMuscleIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // bone
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.bone > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minBoneAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showBone()) list.add(r)
                }
            }
        }
        // The bone item depends on showBone of the first matching device. A device that hides bone
        // suppresses the item even for records in the age range.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.boneIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // protein
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.protein > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minProteinAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showProtein()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.proteinIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // bmr
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.bmr > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                if (ageMonths >= AgeRange.minBmrAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showBmr()) list.add(r)
                }
            }
        }
        // BMR follows the same rules and sits before bodyage in the output.
        if (list.size > 0) {
            val i = AdultIndicators.indicator.bmrIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // bodyage
        list = ArrayList<MeasuredDataModel>()
        for (r in records) {
            if (r.bodyage > 0) {
                val ageMonths = AgeCalculator.ageInMonths(r.birthday)
                // Body age is the last indicator checked, so its item, when present, is always
                // last in the result.
                if (ageMonths >= AgeRange.minBodyageAge() && AgeCalculator.ageInMonths(r.birthday) <= AgeRange.maxAge()) {
                    var device: DeviceInfoModel? = null
                    for (info in devices.iterator()) {
                        if (info.internalModel == r.internalModel) {
                            device = info; break
                        }
                    }
                    if (device != null && device.showBodyage()) list.add(r)
                }
            }
        }
        if (list.size > 0) {
            val i = AdultIndicators.indicator.bodyageIndex()
            val name = context.getResources()
                .getString(AdultIndicators.indicator.nameArray()[i])
            val unit = AdultIndicators.indicator.valueArray()[i]
            result.add(ReportItem(name, unit, i))
        }

        // If no device matches any record, only heart rate and heart index can still add items; an
        // empty record list gives an empty result.
        return result
    }

    /**
     * 获取报告节点
     * @param userId 用户ID
     * @param context 上下文对象
     * @return 根据某些特定条件筛选出来一些节点
     */
    fun getReportItems(userId: Long, context: Context): ArrayList<ReportItem> {
        // The device list is loaded before the user is checked, so it is built even when the user
        // lookup then fails.
        val devices = getDeviceInfoList(userId)
        // An unknown user id yields an empty list rather than null.
        val user = UserDao().findUserByServerId(userId)
            ?: return ArrayList()
        val categoryType = user.categoryType
        // Only categoryType 1 selects the baby path; null and every other value fall through to
        // the adult path.
        return if (categoryType != null && categoryType == 1) {
            // Baby records are fetched for this user id and converted to EvreVikDataModel before
            // the item checks run.
            val records = BabyMeasuredDataConverter.toModels(
                userId,
                MeasuredDataRepository.babyRecords(userId)
            )
            buildBabyItems(records, context, devices)
        } else {
            // Adult records come from the user's measured data, converted to MeasuredDataModel
            // before filtering.
            val loader = MeasuredDataConverter()
            val allRecord = loader.loadRecords(
                MeasuredDataRepository.getMeasuredDataByUser(
                    userId
                )
            )
            buildAdultItems(allRecord, context, devices)
        }
    }

    /**
     * 获取节点对应的数值范围
     */
    fun rangeFor(type: Int, maxValue: Float, minValue: Float): FloatArray? {
        // Most types map to a fixed range regardless of the arguments; maxValue and minValue
        // matter only for types 5 and 7 to 11. Unlisted types, for example 1 or 17, return null,
        // so callers must handle a missing range.
        return when (type) {
            2 -> floatArrayOf(0f, 180f)
            3 -> floatArrayOf(0f, 50f)
            4 -> {
                // Type 4 starts at 5 instead of 0 only when the current area code is one accepted
                // by isAsianRegion, so the result can change between calls if the area code
                // changes.
                if (isAsianRegion()) {
                    floatArrayOf(5f, 70f)
                } else {
                    floatArrayOf(0f, 70f)
                }
            }
            5, 7, 8, 9, 10, 11 -> {
                val ratio = 0.5f
                // The range is derived from the data: half the minimum up to twice the maximum.
                // For example, minValue 40 and maxValue 80 give [20, 160], and a negative minimum
                // of -10 gives a lower bound of -5.
                floatArrayOf(ratio * minValue, 2f * maxValue)
            }
            6 -> floatArrayOf(0f, 20f)
            12 -> floatArrayOf(0f, 3000f)
            13 -> floatArrayOf(0f, 100f)
            14 -> floatArrayOf(0.3f, 2f)
            15 -> floatArrayOf(0f, 200f)
            16 -> floatArrayOf(0f, 6f)
            else -> null
        }

    }

    /**
     * Builds one DeviceInfoModel per entry of the user's latest internal model map, in the map's
     * iteration order. An empty map gives an empty list.
     */
    fun getDeviceInfoList(userId: Long): ArrayList<DeviceInfoModel> {
        val map = MeasuredDataRepository.getLatestInternalModelMap(userId)
        val devices = ArrayList<DeviceInfoModel>()
        for (e in map.entries) {
            val model: DeviceInfoModel
            // Only the exact pair of value MANUALINPUT and key 0000 is treated as manual; either
            // string alone takes the lookup path. The comparison is case-sensitive.
            if ("MANUALINPUT" == e.value && "0000" == e.key) {
                // Manual entry
                model = DeviceInfoModel.manuallyModel()
            } else {
                // The builder receives the value first and the key second. When the store has no
                // device for that key, a default model is built from the same pair, so every map
                // entry still yields one model.
                val key = deviceKeyBuilder().buildDeviceKey(e.value, e.key)
                val device = recordStore().findDevice(key)
                model = device ?: DeviceInfoModel.defaultModel(e.value, e.key)
            }
            devices.add(model)
        }
        return devices
    }

    /**
     * Matches the area code exactly and case-sensitively against six codes. Any other value,
     * including a lower-case code, returns false. The code is read on every call rather than
     * cached.
     */
    fun isAsianRegion(): Boolean {
        return when (BaseApplication.loadAreaCode()) {
            "CN", // China
            "KR", // Korea
            "JP", // Japan
            "HK", // Hong Kong
            "MO", // Macau
            "TW"  // Taiwan
            -> true

            else -> false
        }
    }

}
