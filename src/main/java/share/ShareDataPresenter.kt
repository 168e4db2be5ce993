/*
 * Builds CSV share text from a user's body-measurement or girth records, and deletes, saves or
 * uploads selected records locally or through the server. The load methods pick a data source from
 * the girth flag and the user's weighingMode. getShareText routes to the girth path or the
 * measured path. On the measured path, collectDeviceInfos fills the two device caches first. The
 * header then derives selectedTypes from those caches, and the row builder reads both the caches
 * and selectedTypes, so this order must hold. initLabels must have filled nameByType and
 * girthHeaders before any header or row is built.
 */
package share

import android.text.TextUtils
import app.base.activity.ApiResult
import baby.BabyMeasureConverter
import baby.BabyMeasureMerger
import babyrecord.BabyRecordRepository
import bodyshape.BodyShapeCalc
import com.tormenix.app.R
import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import dao.DaoProvider
import dateformat.DateFormatter
import dateutil.DateUtils
import device.DeviceInfoLoader
import girth.GirthRepository
import girthformat.GirthFormatter
import listutil.ListUtils
import logging.Logger
import measure.MeasureRepository
import measurerow.MeasureItem
import measurerow.MeasureRow
import record.RecordData
import app.settings.RegionChecks
import session.UserManager
import textformat.TextFormatter
import toast.ToastUtils
import units.UnitHelper
import repository.UserRepository
import valueformat.ValueFormatter
import valueformat.ValueParser
import weight.WeightFormatter
import java.util.Date

/**
 * 测量数据分享的Presenter，负责组装导出/上传的数据和表头。
 */
class ShareDataPresenter(v: ShareDataView) : BasePresenter<ShareDataView>(v) {

    // region ── 成员变量 ────────────────────────────────────────────

    /** 已选数据包含的测量项类型集合 */
    private var selectedTypes: List<Int> = mutableListOf()

    /** type → 列标题映射，在 initLabels() 中初始化 */
    private var nameByType: Map<Int, String> = emptyMap()

    /** 围度表头列表（固定 13 项），在 initLabels() 中初始化 */
    private var girthHeaders: List<String> = emptyList()

    /** 宝宝测量数据 Dao（懒加载） */
    private val babyMeasuredDataDao by lazy { DaoProvider.getDatabase().babyMeasuredDataDao() }

    /** 当前用户 */
    private val curUser = UserManager.getCurUser()

    /** 测量长度单位 */
    private val lengthUnit: String = UnitHelper.getLengthUnit()

    /** 临时缓存：dataIndex → (scaleName+internalModel) key */
    private val scaleKeyByIndex = HashMap<Int, String>()

    /** 临时缓存：deviceKey → DeviceInfoModel */
    private val deviceInfoByKey = HashMap<String, DeviceInfoModel>()

    /** DeviceInfo 加载器 */
    private val deviceInfoLoader = DeviceInfoLoader()

    /** 心率首条索引位置 */
    private var dataStartIndex = 0

    // endregion

    // region ── 公开 API ────────────────────────────────────────────

    /**
     * 加载用户的全部测量/围度数据。
     */
    fun loadUserDatas(curUserId: Long, isOnAlroRio: Boolean): List<RecordData> {
        // The user is looked up only to read weighingMode; the girth flag takes priority and
        // ignores it.
        val user = UserRepository().findUserByServerId(curUserId)
        return if (isOnAlroRio) {
            GirthRepository.getGirths(curUserId)
        } else {
            // weighingMode 1 merges baby records by record id; any other mode converts the user's
            // measured data into baby records.
            if (user.weighingMode == 1) {
                BabyMeasureMerger.merge(curUserId, BabyRecordRepository.getRecordIds(curUserId))
            } else {
                BabyMeasureConverter().convertToBabyRecords(MeasureRepository.getMeasuredDataByUser(curUserId))
            }
        }
    }

    /**
     * 生成分享文本（表头 + CSV 数据行）。
     */
    fun getShareText(list: List<RecordData>, isAlroRio: Boolean): String {
        // An empty selection shows a toast and yields an empty string, with no header line at all.
        if (list.isEmpty()) {
            ToastUtils.showToast(view.ctx, view.ctx.getString(R.string.share_no_data_prompt))
            return ""
        }
        // The girth path uses only girthHeaders and the current user's custom names; it never
        // touches the device caches or selectedTypes.
        if (isAlroRio) {
            // The cast is unchecked, so callers must pass OnGirthModel records whenever
            // isAlroRio is true.
            return "${getGirthHeader(list as List<OnGirthModel>)}\n${buildGirthRows(list)}"
        }
        // The caches are reset for each share. scaleKeyByIndex is keyed by list position, so a
        // shorter list would otherwise inherit stale entries from a longer one.
        scaleKeyByIndex.clear()
        deviceInfoByKey.clear()
        selectedTypes = mutableListOf()
        // This must run before the header, because getValidTypes builds rows against every entry
        // in deviceInfoByKey.
        collectDeviceInfos(list as List<MeasuredDataModel>)
        // This finds the first record with heart-rate or heart-index data. If no record has any,
        // dataStartIndex keeps its previous value.
        for (i in list.indices) {
            val m = list[i] as MeasuredDataModel
            if (m.heartRate > 0 || m.heartIndex > 0) { dataStartIndex = i; break }
        }

        // String templates evaluate left to right, so getMeasuredHeader sets selectedTypes before
        // buildMeasuredRows reads it.
        return "${getMeasuredHeader(list)}\n${buildMeasuredRows(list)}"
    }

    /**
     * 刷新指定日期的测量/围度数据。
     */
    fun refreshDatas(curUserId: Long, date: Date, isOnAlroRio: Boolean) {
        // This uses the same source selection as loadUserDatas, limited to the month of date, and
        // the result is pushed straight to the view.
        val user = UserRepository().findUserByServerId(curUserId)
        if (isOnAlroRio) {
            view.showDatas(GirthRepository.getGirthsOfMonth(curUserId, date))
        } else {
            if (user.weighingMode == 1) {
                view.showDatas(MeasureRepository.getMonthlyBabyData(curUserId, date))
            } else {
                view.showDatas(MeasureRepository.getMonthlyMeasuredData(curUserId, date))
            }
        }
    }

    /**
     * 加载指定日期的数据。
     */
    fun loadDatasOfDate(curUserId: Long, date: Date, isOnAlroRio: Boolean): List<RecordData> {
        // This matches refreshDatas but returns the list instead of showing it.
        val user = UserRepository().findUserByServerId(curUserId)
        return if (isOnAlroRio) {
            GirthRepository.getGirthsOfMonth(curUserId, date)
        } else {
            if (user.weighingMode == 1) {
                MeasureRepository.getMonthlyBabyData(curUserId, date)
            } else {
                MeasureRepository.getMonthlyMeasuredData(curUserId, date)
            }
        }
    }

    /**
     * 处理选中记录：在本地删除/保存，或同步到服务器。
     */
    fun uploadRecords(list: List<RecordData>, isOnAlroRio: Boolean, uploadMeasure: Boolean) {
        // "Tourist" means no account user exists, so nothing can be sent to the server.
        val isTourist = !UserRepository().hasAccountUser()
        if (isOnAlroRio) {
            val girthList = list.filterIsInstance<OnGirthModel>()
            // Only records with a non-zero server id are sent for remote deletion; for example,
            // ids 0, 12 and 15 give "12,15".
            val ids = girthList.filter({ it.girthId != 0L }).map { it.girthId }.joinToString(",")
            // No server ids means every selected girth exists only locally, so records are removed
            // by user id and timestamp, and the view is refreshed at once.
            if (TextUtils.isEmpty(ids)) {
                for (m in girthList) {
                    GirthRepository.removeGirth(m.userId, m.timeStamp)
                }
                view.showLoading(isOnAlroRio)
            } else if (isTourist) {
                for (m in girthList) {
                    GirthRepository.removeGirth(m.userId, m.timeStamp)
                }
                view.showLoading(isOnAlroRio)
            } else {
                // Local rows stay until GirthObserver.onNext runs, so a failed request leaves them
                // in place.
                val o = GirthRepository.removeGirthsRemote(ids)
                o.subscribe(GirthObserver(girthList, isOnAlroRio, view))
            }
        } else {
            if (uploadMeasure) {
                val babyList = list.filterIsInstance<EvreVikDataModel>()
                val sb = StringBuilder()
                // Each positive growthRecordId is appended with a trailing comma; for example, ids
                // 7 and 9 give "7,9,".
                for (item in babyList) {
                    if (item.growthRecordId > 0) {
                        sb.append(item.growthRecordId).append(",")
                    }
                }
                // A guest cannot reach the server, so records are removed locally whatever their
                // growthRecordId.
                if (isTourist) {
                    for (m in babyList) {
                        BabyRecordRepository.removeRecord(m.userId, m.timestamp)
                    }
                    view.showLoading(isOnAlroRio)
                } else {
                    val ids = sb.toString()
                    // Local removal and the view refresh happen only in BabyObserver.onComplete.
                    val o = BabyRecordRepository.removeRecordsRemote(ids)
                    o.subscribe(BabyObserver(babyList, isOnAlroRio, view))
                }
            } else {
                val measureList = list.filterIsInstance<MeasuredDataModel>()
                if (!UserRepository().hasAccountUser()) {
                    // Without an account the records are saved locally instead of being uploaded.
                    MeasureRepository.saveMeasuredData(measureList)
                    view.showLoading(isOnAlroRio)
                } else {
                    // showLoading runs only on completion; onError just delegates to BaseObserver,
                    // so this observer does not refresh the view on failure.
                    val o = MeasureRepository.uploadMeasured(measureList)
                    o.subscribe(object : BaseObserver<Int>(view) {
                        override fun onError(e: Throwable) { super.onError(e) }
                        override fun onComplete() {
                            super.onComplete()
                            this@ShareDataPresenter.view.showLoading(isOnAlroRio)
                        }
                    })
                }
            }
        }
    }

    /**
     * 获取测量数据的分享表头（同时更新 selectedTypes）。
     */
    fun getMeasuredHeader(uploadMeasuredDatas: List<MeasuredDataModel>): String {
        // Because the comparison is <=, ties replace the current list, so selectedTypes ends as
        // the last list of maximum size. For valid-type list sizes 5, 7 and 7, the third record's
        // list wins. getValidTypes is evaluated twice per record.
        for (md in uploadMeasuredDatas) {
            if (selectedTypes.size <= getValidTypes(md).size) {
                selectedTypes = getValidTypes(md)
            }
        }
        var header = ""
        // Columns follow the insertion order of nameByType (mapOf keeps it), not the order of
        // selectedTypes.
        for (type in nameByType.keys) {
            if (selectedTypes.contains(type)) {
                var unit = UnitHelper.getUnitLabel(type, view.ctx)
                if (!TextUtils.isEmpty(unit)) {
                    // In dual-unit mode the weight-like types 1, 2, 9 and 10 get the pound label
                    // appended after a colon inside the parentheses.
                    if (UnitHelper.isDualUnit()
                        && (type == 1 || type == 2 || type == 9 || type == 10)
                    ) {
                        unit += ":" + view.ctx.getString(R.string.system_weight_lb)
                    }
                    header += "${nameByType[type]}($unit),"
                } else {
                    header += "${nameByType[type]},"
                }
            }
        }
        // This drops the trailing comma left by the loop.
        if (!TextUtils.isEmpty(header)) {
            header = header.substring(0, header.length - 1)
        }
        // Date comes first and remarks last. With no selected types the header is blank, which
        // yields "date,,remarks".
        return "${view.ctx.getString(R.string.measure_date)},$header,${view.ctx.getString(R.string.measure_remarks)}"
    }

    /**
     * 获取围度数据的分享表头。
     */
    fun getGirthHeader(girthModels: List<OnGirthModel>): String {
        // 1. 固有的 13 项围度标题
        var result = girthHeaders.joinToString(",")

        // 2. 追加自定义围度名称
        val user = UserManager.getCurUser()!!
        // Blank custom names get no column; buildGirthRows skips the same names, which keeps the
        // cells aligned with the header.
        user.customGirthNameList.forEach { customName ->
            if (!TextUtils.isEmpty(customName)) {
                // The unit is read again here for each name, while the fixed girth headers use
                // lengthUnit as captured when the presenter was created.
                val unit = UnitHelper.getLengthUnit()
                result += ",$customName($unit)"
            }
        }

        return "${view.ctx.getString(R.string.measure_date)},$result"
    }

    // endregion

    // region ── 内部方法 ─────────────────────────────────────────────

    /**
     * 将测量数据列表与设备信息绑定，生成 MeasureRow 列表。
     */
    fun buildMeasureRows(list: List<MeasuredDataModel>): List<MeasureRow> {
        // Each record is paired with its device through its position. If collectDeviceInfos has
        // not run on this same list, the key is null and the row gets a null device.
        val rows = mutableListOf<MeasureRow>()
        for (i in list.indices) {
            val key = scaleKeyByIndex[i]
            val device = deviceInfoByKey[key]
            rows.add(MeasureRow(list[i], device, view.ctx))
        }
        return rows
    }

    /**
     * 收集设备信息缓存。
     */
    fun collectDeviceInfos(list: List<MeasuredDataModel>) {
        for (i in list.indices) {
            val scaleName = list[i].scaleName
            val internalModel = list[i].internalModel
            // The cache key is the plain concatenation of scaleName and internalModel; for
            // example, "S1" and "A" give "S1A".
            scaleKeyByIndex[i] = scaleName + internalModel
            // The loader is called once per distinct key, so many records from one scale cause a
            // single lookup.
            if (!deviceInfoByKey.containsKey(scaleName + internalModel)) {
                val info = deviceInfoLoader.findDeviceInfo(scaleName, internalModel)
                deviceInfoByKey[scaleName + internalModel] = info
            }
        }
        // This logs how many distinct devices the selection uses.
        Logger.debug("getSelectedDataDeviceInfos", "deviceMap:" + deviceInfoByKey.size)
    }

    /**
     * 根据所有设备信息合并单条测量数据的测量项类型。
     */
    fun getValidTypes(md: MeasuredDataModel): List<Int> {
        val typeList = ArrayList<MeasureRow>()
        // One row is built for this record against every cached device, not only the record's own
        // device.
        for (deviceInfo in deviceInfoByKey.values) {
            typeList.add(MeasureRow(md, deviceInfo, view.ctx))
        }
        var validTypes: MutableList<Int> = ArrayList()
        for (row in typeList) {
            // The valueType lists of all those rows are combined through ListUtils.getTwoListSum.
            // With an empty device cache the result is an empty list.
            validTypes = ListUtils.getTwoListSum(row.items.map { it.valueType }, validTypes)
        }
        return validTypes
    }

    /**
     * 构建测量数据的 CSV 数据行。
     */
    private fun buildMeasuredRows(list: List<MeasuredDataModel>): String {
        // This depends on collectDeviceInfos and getMeasuredHeader having run on the same list.
        val rows = buildMeasureRows(list)
        var result = ""
        for (row in rows) {
            // The formatted date is wrapped in quotes so that it forms a single CSV field.
            val dateStr = "\"" + DateUtils.formatDateTimeStyle(row.measured.date, 1, 2) + "\""
            var line = ""
            // One cell is considered for each type, in nameByType order.
            for (type in nameByType.keys) {
                var value = ""
                val item = findItemByType(row.items, type)
                var hasItem = false
                val unit = UnitHelper.getUnitLabel(type, view.ctx)
                if (item != null) {
                    hasItem = true
                    // In imperial mode the weight types 1, 2, 9 and 10 go through stoneOf. In the Chinese
                    // region a result starting with "0" is replaced by poundsOf.
                    if (UnitHelper.isImperial() && (type == 1 || type == 2 || type == 9 || type == 10)) {
                        var stones = WeightFormatter.stoneOf(item.value).toString()
                        if (RegionChecks.isChinese(view.ctx) && stones.startsWith("0")) {
                            stones = WeightFormatter.poundsOf(item.value).toString()
                        }
                        value += stones
                    } else {
                        value += WeightFormatter.formatValue(item.value)
                    }
                } else if (selectedTypes.contains(type)) {
                    hasItem = true
                }

                // Only items flagged isOverrideValue output a real value; all other present or
                // selected types output "--".
                val overrideEnabled = item?.isOverrideValue == true

                var formattedValue = value

                if (overrideEnabled) {
                    when (type) {
                        0 -> {
                            // For body shape the value is truncated to an index into the level
                            // names; for example, 2.0 selects entry 2.
                            formattedValue = BodyShapeCalc.getLevelNames(view.ctx)[item!!.value.toInt()]
                        }
                        1, 2, 9, 10 -> {
                            // A missing measuredData falls back to accuracy flag 0 before the
                            // value is formatted, parsed and re-rendered with its unit.
                            val accuracyFlag = item?.measuredData?.accuracyFlag ?: 0
                            val content = ValueFormatter.format(accuracyFlag, item!!.value, UnitHelper.getWeightUnit()).text
                            formattedValue = TextFormatter.formatWithUnit(ValueParser.parse(content), view.ctx)
                            // In dual-unit mode a tab is appended to the weight text.
                            if (UnitHelper.isDualUnit()) {
                                formattedValue = "$formattedValue\t"
                            }
                        }
                    }
                    // Override types other than 0, 1, 2, 9 and 10 keep the value computed above,
                    // either the stone/pound text or formatValue's output.
                    line += "$formattedValue,"
                } else if (hasItem) {
                    // Types that have neither an item nor a selection add no cell at all.
                    line += "--,"
                }
            }
            // This removes the trailing comma before the row is assembled.
            if (!TextUtils.isEmpty(line)) {
                line = line.substring(0, line.length - 1)
            }
            val dataRow = "$dateStr,$line"
            val remark = row.measured.remark
            // An empty remark becomes "--". Otherwise commas become full-width commas and the text
            // is quoted; for example, a,b becomes "a，b".
            val rowWithRemark = if (TextUtils.isEmpty(remark)) {
                "$dataRow,--"
            } else {
                "$dataRow,\"${remark.replace(",", "，")}\""
            }
            result += rowWithRemark + "\n"
        }
        return result
    }

    /**
     * 在测量数据行列表中查找指定测量项类型。
     */
    private fun findItemByType(items: List<MeasureItem>, type: Int): MeasureItem? {
        // This returns the first item of the type, or null when the row has none.
        for (item in items) {
            if (item.valueType == type) {
                return item
            }
        }
        return null
    }

    /** 初始化各类名称标签 */
    override fun initLabels() {
        // super runs first. Both label sets are then built from view.ctx strings, and girthHeaders
        // holds 13 entries, the last being waist-hip ratio without a unit.
        super.initLabels()
        // The order of these pairs sets the column order of both the measured header and the
        // measured rows.
        nameByType = mapOf(
            15 to view.ctx.getString(R.string.heartRate),
            16 to view.ctx.getString(R.string.calcHeartIndex),
            2 to view.ctx.getString(R.string.weight),
            3 to view.ctx.getString(R.string.bmi),
            4 to view.ctx.getString(R.string.bodyfat),
            0 to view.ctx.getString(R.string.bodyShape),
            1 to view.ctx.getString(R.string.fatFreeWeight),
            5 to view.ctx.getString(R.string.subfat),
            6 to view.ctx.getString(R.string.visfat),
            7 to view.ctx.getString(R.string.water),
            8 to view.ctx.getString(R.string.muscle),
            9 to view.ctx.getString(R.string.sinew),
            10 to view.ctx.getString(R.string.bone),
            11 to view.ctx.getString(R.string.protein),
            12 to view.ctx.getString(R.string.bmr),
            13 to view.ctx.getString(R.string.bodyage),
        )

        // 追加围度标题（依赖 lengthUnit）
        girthHeaders = listOf(
            "${view.ctx.getString(R.string.circumference_neck)}($lengthUnit)",
            "${view.ctx.getString(R.string.circumference_shoulder)}($lengthUnit)",
            "${view.ctx.getString(R.string.circumference_chest)}($lengthUnit)",
            "${view.ctx.getString(R.string.circumference_waist)}($lengthUnit)",
            "${view.ctx.getString(R.string.circumference_abdomen)}($lengthUnit)",
            "${view.ctx.getString(R.string.circumference_hip)}($lengthUnit)",
            "L-${view.ctx.getString(R.string.circumference_bicep)}($lengthUnit)",
            "R-${view.ctx.getString(R.string.circumference_bicep)}($lengthUnit)",
            "L-${view.ctx.getString(R.string.circumference_thigh)}($lengthUnit)",
            "R-${view.ctx.getString(R.string.circumference_thigh)}($lengthUnit)",
            "L-${view.ctx.getString(R.string.circumference_calf)}($lengthUnit)",
            "R-${view.ctx.getString(R.string.circumference_calf)}($lengthUnit)",
            view.ctx.getString(R.string.waist_hip_ratio),
        )
    }


    /**
     * 构建围度数据的 CSV 数据行。
     */
    private fun buildGirthRows(list: List<OnGirthModel>): String {
        var result = ""
        for (model in list) {
            val date = model.date
            // The date is formatted with the date_format_second pattern and quoted as one field.
            val dateStr = "\"" +
                    DateFormatter.formatDate(date, view.ctx.getString(R.string.date_format_second)) +
                    "\""
            var line = ""
            // Each measurement of zero or below becomes "--"; otherwise it is formatted with its
            // own stored unit. The 13 cells follow girthHeaders' order.
            line += (if (model.neckValue <= 0) "--" else GirthFormatter.formatValue(model.neckValue, model.neckUnit)).toString() + ","
            line += (if (model.shoulderValue <= 0) "--" else GirthFormatter.formatValue(model.shoulderValue, model.shoulderUnit)).toString() + ","
            line += (if (model.chestValue <= 0) "--" else GirthFormatter.formatValue(model.chestValue, model.chestUnit)).toString() + ","
            line += (if (model.waistValue <= 0) "--" else GirthFormatter.formatValue(model.waistValue, model.waistUnit)).toString() + ","
            line += (if (model.abdomenValue <= 0) "--" else GirthFormatter.formatValue(model.abdomenValue, model.abdomenUnit)).toString() + ","
            line += (if (model.hipValue <= 0) "--" else GirthFormatter.formatValue(model.hipValue, model.hipUnit)).toString() + ","
            line += (if (model.leftArmValue <= 0) "--" else GirthFormatter.formatValue(model.leftArmValue, model.leftArmUnit)).toString() + ","
            line += (if (model.rightArmValue <= 0) "--" else GirthFormatter.formatValue(model.rightArmValue, model.rightArmUnit)).toString() + ","
            line += (if (model.leftThighValue <= 0) "--" else GirthFormatter.formatValue(model.leftThighValue, model.leftThighUnit)).toString() + ","
            line += (if (model.rightThighValue <= 0) "--" else GirthFormatter.formatValue(model.rightThighValue, model.rightThighUnit)).toString() + ","
            line += (if (model.leftCalfValue <= 0) "--" else GirthFormatter.formatValue(model.leftCalfValue, model.leftCalfUnit)).toString() + ","
            line += (if (model.rightCalfValue <= 0) "--" else GirthFormatter.formatValue(model.rightCalfValue, model.rightCalfUnit)).toString() + ","
            // Waist-hip ratio is written raw, without GirthFormatter.
            line += (if (model.whrValue <= 0) "--" else model.whrValue).toString() + ","
            // A missing current user gives an empty list, so no custom cells are written.
            val customNames = UserManager.getCurUser()?.customGirthNameList ?: arrayListOf()
            if (customNames.isNotEmpty()) {
                // Position j maps to customValue through customValue5. Names past index 5 get no
                // cell, and blank names are skipped, as in getGirthHeader.
                for (j in customNames.indices) {
                    val name = customNames[j]
                    when (j) {
                        0 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue <= 0) "--" else GirthFormatter.formatValue(model.customValue, model.customUnit)).toString() + ","
                        }
                        1 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue1 <= 0) "--" else GirthFormatter.formatValue(model.customValue1, model.customUnit1)).toString() + ","
                        }
                        2 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue2 <= 0) "--" else GirthFormatter.formatValue(model.customValue2, model.customUnit2)).toString() + ","
                        }
                        3 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue3 <= 0) "--" else GirthFormatter.formatValue(model.customValue3, model.customUnit3)).toString() + ","
                        }
                        4 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue4 <= 0) "--" else GirthFormatter.formatValue(model.customValue4, model.customUnit4)).toString() + ","
                        }
                        5 -> if (!TextUtils.isEmpty(name)) {
                            line += (if (model.customValue5 <= 0) "--" else GirthFormatter.formatValue(model.customValue5, model.customUnit5)).toString() + ","
                        }
                    }
                }
            }
            // This strips the final comma from the cells.
            if (!TextUtils.isEmpty(line)) {
                line = line.substring(0, line.length - 1)
            }
            // Each row is the quoted date, then the cells, then a newline.
            result += "$dateStr,$line" + "\n"
        }
        return result
    }

    // endregion

    // region ── 内部 Observer 类 ────────────────────────────────────

    private inner class GirthObserver(
        private val girthModels: List<OnGirthModel>,
        private val isOnAlroRio: Boolean,
        v: ShareDataView,
    ) : BaseObserver<ApiResult>(v) {
        /**
         * Completion only delegates to BaseObserver; the local cleanup happens in onNext.
         */
        override fun onComplete() {
            super.onComplete()
        }
        /**
         * Local girth rows are removed only once the server returns a result, and then the view is
         * refreshed.
         */
        override fun onNext(result: ApiResult) {
            for (m in girthModels) {
                GirthRepository.removeGirth(m.userId, m.timeStamp)
            }
            this@ShareDataPresenter.view.showLoading(isOnAlroRio)
        }
    }

    /**
     * Unlike GirthObserver, this observer deletes in onComplete, and onError leaves the local baby
     * records untouched.
     */
    private inner class BabyObserver(
        private val babyList: List<EvreVikDataModel>,
        private val isOnAlroRio: Boolean,
        v: ShareDataView,
    ) : BaseObserver<ApiResult>(v) {
        override fun onError(e: Throwable) {
            super.onError(e)
        }
        /**
         * Each record is removed by user id and timestamp after the remote call completes, and
         * then the view is refreshed.
         */
        override fun onComplete() {
            super.onComplete()
            for (m in babyList) {
                BabyRecordRepository.removeRecord(m.userId, m.timestamp)
            }
            this@ShareDataPresenter.view.showLoading(isOnAlroRio)
        }
    }

    // endregion
}
