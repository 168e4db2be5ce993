/*
 * Builds the data for a body-measurement comparison screen and hands it to the view through
 * showCompare. loadCompareData loads one record by user and time, and optionally a second. It
 * turns each record into report items with ReportBuilder and pairs items across the two records by
 * name. The result is a header model plus a list of row models. When both records exist, the later
 * one is always treated as current and the other as the baseline. The helper methods build each
 * header and row text, and their unit choices follow UnitHelper's current weight-unit setting.
 * When there is no second record, only the first one's items are shown, with "--" where comparison
 * values would go.
 */
package compare

import android.text.TextUtils
import presenter.CompareView
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.measure.model.CompareItemModel
import com.tormenix.app.measure.model.DeviceInfoModel
import com.tormenix.app.measure.model.MeasuredDataModel
import converter.RecordConverter
import utils.LocaleUtils
import deviceinfo.DeviceInfoRepository
import helper.UnitHelper
import units.UnitConverter
import com.tormenix.app.domain.measure.MeasuredData
import app.settings.RegionChecks
import report.ReportBuilder
import report.ReportItemData
import repository.MeasuredDataRepository
import unitlabel.UnitLabeler
import weight.StringFormatter
import weight.WeightFormatter
import java.util.ArrayList
import kotlin.math.abs

class ComparePresenter(view: CompareView) : BasePresenter<CompareView>(view) {
    /**
     * Shared by both branches of loadCompareData; each record's scale name and internal model are
     * looked up separately.
     */
    private val deviceInfoRepository = DeviceInfoRepository()

    // 体重变化单位，体重相同、kg 或 st:lb 时不显示
    fun weightChangeUnit(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        // All three hidden cases return a single space, not an empty string; otherwise the label
        // of the current weight unit is returned.
        if (md.weight == vsMd.weight) {
            return " "
        }

        if (UnitHelper.isKgUnit()) {
            return " "
        }

        if (UnitHelper.isStAndLb()) {
            return " "
        }

        return UnitHelper.getWeightUnitLabel(view.ctx)
    }

    // vsDate 为 -1 时只显示一条记录
    fun loadCompareData(uid: Long, date: Long, vsDate: Long) {
        // vsDataMd stays null when vsDate is -1 or no record matches, which sends the method into
        // the single-record branch.
        var dataMd: MeasuredData? = null
        var vsDataMd: MeasuredData? = null

        // These hold the item of type 0; it is kept out of the main rows and appended last, so if
        // several type-0 items are shown, only the last one visited survives.
        var singleItemMd: ReportItemData? = null
        var singleItemVsMd: ReportItemData? = null

        dataMd = MeasuredDataRepository.getMeasuredDataByUserAndTime(uid, date)
        if (vsDate != -1L) {
            vsDataMd = MeasuredDataRepository.getMeasuredDataByUserAndTime(uid, vsDate)
        }

        val compareModels = ArrayList<CompareItemModel>()
        var compareHeadModel: CompareHeadModel?

        val reportItemDatas: List<ReportItemData>
        val vsReportItemDatas: List<ReportItemData>

        // The comparison branch needs both records; the other branch dereferences dataMd with !!,
        // so the record at date must exist.
        if (dataMd != null && vsDataMd != null) {
            val md = RecordConverter.toMeasuredData(dataMd)
            val vsMd = RecordConverter.toMeasuredData(vsDataMd)

            val dimd = deviceInfoRepository.findDeviceInfoModel(md.scaleName, md.internalModel)

            // A missing device entry falls back to a default model for the same scale name and
            // internal model, so ReportBuilder always gets device info.
            val mdDeviceInfo = dimd ?: DeviceInfoModel.defaultModel(md.scaleName, md.internalModel)

            val vsDimd = deviceInfoRepository.findDeviceInfoModel(vsMd.scaleName, vsMd.internalModel)

            val vsMdDeviceInfo = vsDimd ?: DeviceInfoModel.defaultModel(vsMd.scaleName, vsMd.internalModel)

            var reportData = ReportBuilder(md, mdDeviceInfo, view.ctx)
            var vsReportData = ReportBuilder(vsMd, vsMdDeviceInfo, view.ctx)

            // Swaps unless the first record is strictly later, so reportData always holds the
            // later record; equal dates swap too. For example, date 100 and vsDate 200 end with
            // reportData built from the 200 record.
            if (!reportData.md.date.after(vsReportData.md.date)) {
                val reportDataTemp = reportData

                reportData = vsReportData
                vsReportData = reportDataTemp
            }

            reportItemDatas = reportData.items
            vsReportItemDatas = vsReportData.items

            // Iterates over the list with fewer or equal items and looks each name up in the other
            // list; lastOrNull means the last of duplicate names wins. Only items shown on both
            // sides become rows, in the order of the iterated list.
            if (reportItemDatas.size <= vsReportItemDatas.size) {
                for (report in reportItemDatas) {
                    val vsR = vsReportItemDatas.lastOrNull({ e: ReportItemData -> report.name.equals(e.name) })

                    // Type 0 is not compared here: both sides are remembered and the loop moves
                    // on.
                    if (vsR != null && report != null && report.isShown && vsR.isShown) {
                        if (report.type == 0) {
                            singleItemMd = report
                            singleItemVsMd = vsR
                            continue
                        }
                        val titles = report.name
                        val unit = report.subtitle
                        val vsUnit = vsR.subtitle
                        val valuesMd = formatReportValue(report)
                        val valuesVsMd = formatReportValue(vsR)
                        // values is the unsigned size of the change, trendSymbol gives its
                        // direction, and unitKey is blank for st.
                        val values = changeValueText(report, vsR)
                        val trendSymbol = trendSymbol(report, vsR)
                        val unitKey = displayUnitKey(report)

                        // The baseline rank is passed before the current rank, matching the
                        // CompareItemModel argument order used everywhere in this class.
                        compareModels.add(
                            CompareItemModel(
                                titles,
                                unit,
                                vsUnit,
                                valuesMd,
                                valuesVsMd,
                                trendSymbol,
                                values,
                                unitKey,
                                vsR.rank,
                                report.rank
                            )
                        )
                    }
                }
            } else {
                // Mirrors the loop above, driven by the baseline list; report still always comes
                // from the later record, so columns keep the same meaning.
                for (vsR in vsReportItemDatas) {
                    val report = reportItemDatas.lastOrNull({ e: ReportItemData -> vsR.name.equals(e.name) })

                    if (report != null && vsR != null && report.isShown && vsR.isShown) {
                        if (report.type == 0) {
                            singleItemMd = report
                            singleItemVsMd = vsR
                            continue
                        }

                        val titles = report.name
                        val unit = report.subtitle
                        val vsUnit = vsR.subtitle
                        val valuesMd = formatReportValue(report)
                        val valuesVsMd = formatReportValue(vsR)
                        val values = changeValueText(report, vsR)
                        val trendSymbol = trendSymbol(report, vsR)
                        val unitKey = displayUnitKey(report)

                        compareModels.add(
                            CompareItemModel(
                                titles,
                                unit,
                                vsUnit,
                                valuesMd,
                                valuesVsMd,
                                trendSymbol,
                                values,
                                unitKey,
                                vsR.rank,
                                report.rank
                            )
                        )
                    }
                }
            }

            val time = view.ctx.getString(R.string.time)
            // Day count from the earlier date to the later one, turned into text for the header.
            val days: String? = LocaleUtils.daysBetween(
                vsReportData.md.date,
                reportData.md.date
            ).toString()
            val day = view.ctx.getString(R.string.day)
            var weight = weightCompareLabel(reportData.md, vsReportData.md)
            var weightValue = weightChangeText(reportData.md, vsReportData.md)
            val weightUnit = weightChangeUnit(reportData.md, vsReportData.md)
            // 只有两项对比时用 BMI 代替体脂
            val bodyFat = bodyFatCompareLabel(reportData.md, vsReportData.md, compareModels.size == 2)
            val fatValue = bodyFatChangeValue(reportData.md, vsReportData.md, compareModels.size == 2)
            val fatUnit = bodyFatChangeUnit(reportData.md, vsReportData.md, compareModels.size == 2)
            val currMdDate = reportData.md.date
            val vsMdDate = vsReportData.md.date

            compareHeadModel = CompareHeadModel(
                time,
                days,
                day,
                weight,
                weightValue,
                weightUnit,
                bodyFat,
                fatValue,
                fatUnit,
                currMdDate,
                vsMdDate
            )

            // singleItemVsMd is always assigned together with singleItemMd in both loops, so the
            // !! holds whenever this block runs.
            if (singleItemMd != null) {
                compareModels.add(
                    CompareItemModel(
                        singleItemMd.name,
                        singleItemMd.subtitle,
                        singleItemVsMd!!.subtitle,
                        formatReportValue(singleItemMd),
                        formatReportValue(singleItemVsMd),
                        null,
                        null,
                        null,
                        singleItemVsMd.rank,
                        singleItemMd.rank
                    )
                )
            }

            // The remark comes from the record loaded for date, which after the swap may be the
            // baseline rather than the later record.
            view.showCompare(compareHeadModel, compareModels, dataMd.remark ?: "")
        } else {
            // Single-record branch, reached when vsDate is -1 or the second record was not found.
            val md = RecordConverter.toMeasuredData(dataMd!!)

            val dimd = deviceInfoRepository.findDeviceInfoModel(md.scaleName, md.internalModel)

            val mdDeviceInfo = dimd ?: DeviceInfoModel.defaultModel(md.scaleName, md.internalModel)
            val reportData = ReportBuilder(md, mdDeviceInfo, view.ctx)

            reportItemDatas = reportData.items

            val time = reportData.md.date
            // Both header dates are the same record's date; every text field is empty.
            compareHeadModel = CompareHeadModel("", "", "", "", "", "",  "", "", "", time, time)

            // Null and hidden items are skipped; a type-0 item is deferred to be the last row, as
            // in the comparison branch.
            for (report in reportItemDatas) {
                if (report == null || !report.isShown) {
                    continue
                }

                if (report.type == 0) {
                    singleItemMd = report
                    continue
                }

                // The baseline value and change show "--", the trend is empty, the rank is
                // repeated for both sides, and itemStatus carries the item's level name.
                compareModels.add(
                    CompareItemModel(
                        report.name,
                        report.subtitle,
                        "",
                        formatReportValue(report),
                        "--",
                        "",
                        "--",
                        displayUnitKey(report),
                        report.rank,
                        report.rank
                    ).apply { itemStatus = report.getLevelName() }
                )
            }

            if (singleItemMd != null) {
                compareModels.add(
                    CompareItemModel(
                        singleItemMd.name,
                        singleItemMd.subtitle,
                        "",
                        formatReportValue(singleItemMd),
                        "--",
                        null,
                        null,
                        null,
                        singleItemMd.rank,
                        singleItemMd.rank
                    ).apply { itemStatus = singleItemMd.getLevelName() }
                )
            }

            // The remark again comes from the loaded record, defaulting to an empty string.
            view.showCompare(compareHeadModel, compareModels, dataMd.remark ?: "")
        }
    }

    fun formatReportValue(reportItemData: ReportItemData): String? {
        // Types 1, 2, 9 and 10 go through WeightFormatter with the record's accuracyFlag, or 0
        // when the item has no record.
        when (reportItemData.type) {
            1, 2, 9, 10 -> {
                val weightValue = WeightFormatter.createWeight(
                    reportItemData.md?.accuracyFlag ?: 0,
                    reportItemData.value,
                    UnitHelper.getUnitWeight()
                )
                // The number alone: the row shows the unit beside it (st text carries its own).
                if (reportItemData.unitKey == "st") {
                    // For st, the st text form of the weight is formatted, since that text already
                    // carries its own units.
                    return StringFormatter.formatWeightText(
                        StringFormatter.stWeightText(weightValue)
                    )
                }
                return StringFormatter.formatWeightText(weightValue.displayValue)
            }
            else -> {
                // A valueFlag of 1 truncates to an integer, so 72.9 shows as "72"; other items are
                // formatted with their normalized unit and type.
                if (reportItemData.valueFlag == 1) {
                    return reportItemData.value.toInt().toString()
                } else {
                    val unit = UnitHelper.normalizeUnit(reportItemData.unitKey, view.ctx)
                    return UnitHelper.formatWeightWithUnit(
                        reportItemData.value,
                        unit,
                        reportItemData.type,
                        view.ctx
                    )
                }
            }
        }
    }

    /**
     * 体脂类型差异是几个文字，几个变化值和单位
     * bodyFatCompareLabel bodyFatChangeValue bodyFatChangeUnit
     */
    fun bodyFatCompareLabel(md: MeasuredDataModel, vsMd: MeasuredDataModel, compareOne: Boolean): String? {
        // 体脂
        val bodyFatCompareLabel: String?
        if (compareOne) {
            // With only two rows, the header shows BMI instead of a body fat direction.
            bodyFatCompareLabel = view.ctx.getString(R.string.bmi)
        } else if (md.bodyfat > vsMd.bodyfat) {
            // A higher current body fat reads as an increase, a lower one as a reduction, and
            // equal values get the plain body fat label.
            bodyFatCompareLabel = view.ctx.getString(R.string.increaseBodyFat)
        } else if (md.bodyfat < vsMd.bodyfat) {
            bodyFatCompareLabel = view.ctx.getString(R.string.reduceBodyFat)
        } else {
            bodyFatCompareLabel = view.ctx.getString(R.string.bodyfat)
        }
        return bodyFatCompareLabel
    }

    // 体脂相关单位差异
    fun bodyFatChangeUnit(md: MeasuredDataModel, vsMd: MeasuredDataModel, compareOne: Boolean):String? {
        // bmi 没有单位
        if (compareOne) {
            // BMI gets an empty string, equal body fat a single space, and any body fat change
            // "%".
            return ""
        }
        if (md.bodyfat == vsMd.bodyfat) {
            return " "
        }
        return "%"
    }

    // 体脂变化值
    fun bodyFatChangeValue(md: MeasuredDataModel, vsMd: MeasuredDataModel, compareOne: Boolean):String? {
        if (compareOne) {
            // The sign is taken from the difference and the size from its absolute value. For
            // example, BMI 22.5 against 23.0 gives -0.5, so "-" followed by the formatted 0.5; a
            // zero difference has no sign.
            val cha = md.bmi - vsMd.bmi
            val sign: String = if (cha == 0f) "" else if (cha >= 0) "+" else "-"
            val chaStr = UnitConverter.formatBmiChange(abs(md.bmi - vsMd.bmi))
            return "$sign$chaStr"
        }
        // Equal body fat shows "--"; otherwise only the unsigned size is returned, and the label
        // from bodyFatCompareLabel gives the direction.
        if (md.bodyfat == vsMd.bodyfat) {
            return "--"
        }
        return UnitConverter.formatFatChange(abs(md.bodyfat - vsMd.bodyfat)).toString()
    }

    /**
     * Picks the header weight label by comparing current and baseline weights: an increase, a
     * reduction, or the plain weight label when they are equal.
     */
    fun weightCompareLabel(md: MeasuredDataModel, vsMd: MeasuredDataModel): String? {
        // 体重
        val weightCompareLabel: String?
        if (md.weight > vsMd.weight) {
            weightCompareLabel = view.ctx.getString(R.string.increaseWeight)
        } else if (md.weight < vsMd.weight) {
            weightCompareLabel = view.ctx.getString(R.string.reduceWeight)
        } else {
            weightCompareLabel = view.ctx.getString(R.string.weight)
        }
        return weightCompareLabel
    }

    /**
     * Compares the two weights with each record's accuracyFlag in the current unit, renders the
     * result as st text, formats it and then appends a unit through UnitLabeler.
     */
    fun weightChangeText(md: MeasuredDataModel, vsMd: MeasuredDataModel): String {
        return UnitLabeler.appendUnit(
            StringFormatter.formatWeightText(
                StringFormatter.stWeightText(
                    WeightFormatter.compareWeight(
                        md.accuracyFlag,
                        md.weight,
                        vsMd.accuracyFlag,
                        vsMd.weight,
                        UnitHelper.getUnitWeight()
                    )
                )
            ), view.ctx
        )
    }

    // 趋势标志 + - =
    fun trendSymbol(reportItemData: ReportItemData, vsReportItemData: ReportItemData): String {
        // Works on any item's value, not only body fat; "--" is returned only when none of the
        // three comparisons holds.
        val bodyfat = reportItemData.value
        val vsBodyFat = vsReportItemData.value

        if (bodyfat > vsBodyFat) {
            return "+"
        } else if (bodyfat < vsBodyFat) {
            return "-"
        } else if (bodyfat == vsBodyFat) {
            return "="
        } else {
            return "--"
        }
    }

    // 单位的显示隐藏，st 时不显示单位
    fun displayUnitKey(reportItemData: ReportItemData): String {
        // Empty for st because st text already carries its units, so the row shows no separate
        // unit beside it.
        if (reportItemData.unitKey == "st") {
            return ""
        }
        return reportItemData.unitKey
    }

    // 变化值
    fun changeValueText(reportItemData: ReportItemData, vsReportItemData: ReportItemData): String? {
        var changeValue: String?
        when (reportItemData.type) {
            1, 2, 9, 10 -> {
                // Builds a flag from lbPrecision, with bit 2 set for eight-scale records. For
                // example, lbPrecision 1 on an eight-scale record gives 3; an item without a
                // record contributes 0.
                val accuracyFlag = (reportItemData.md?.lbPrecision ?: 0) or
                    (if (reportItemData.md != null && reportItemData.md?.isEightScale() == true) 2 else 0)

                val accuracyFlag2 = (vsReportItemData.md?.lbPrecision ?: 0) or
                    (if (vsReportItemData.md != null && vsReportItemData.md?.isEightScale() == true) 2 else 0)

                val weightValue = WeightFormatter.compareWeight(
                    accuracyFlag,
                    reportItemData.value,
                    accuracyFlag2,
                    vsReportItemData.value,
                    UnitHelper.getUnitWeight()
                )

                // st keeps the raw st text; other units the number alone (the row shows the unit).
                if (reportItemData.unitKey == "st") {
                    // st keeps the raw st text; other units get only the number from displayValue.
                    changeValue = StringFormatter.stWeightText(weightValue)
                } else {
                    changeValue = weightValue.displayValue
                }
            }
            else -> {
                // For items that are not weights, the change is the absolute difference, so the
                // direction must come from trendSymbol.
                val mdUnitkey = reportItemData.unitKey
                val change = abs(reportItemData.value - vsReportItemData.value)
                if (
                    (reportItemData.type == 2 || reportItemData.type == 1 || reportItemData.type == 9 || reportItemData.type == 10) &&
                    mdUnitkey.equals(view.ctx.getString(R.string.system_weight_kg), ignoreCase = false)
                ) {
                    changeValue = UnitConverter.formatDecimalDouble(change.toDouble()).toString()

                    if (RegionChecks.isDefaultRegion(view.ctx) && changeValue.startsWith("0")) {
                        changeValue = UnitConverter.formatDoubleWithZero(change.toDouble()).toString()
                    }
                } else if (reportItemData.type == 13 || reportItemData.type == 6) {
                    // Types 13 and 6 truncate the difference, so a change of 5.7 shows as "5".
                    changeValue = change.toInt().toString()
                } else if (mdUnitkey.equals(view.ctx.getString(R.string.system_weight_lb), ignoreCase = false)) {
                    // For lb, both values are first converted to pounds and then subtracted, and
                    // the absolute result is passed to weightLbText.
                    val lb = abs(UnitConverter.toPoundsValue(reportItemData.value) - UnitConverter.toPoundsValue(vsReportItemData.value))
                    changeValue = UnitHelper.weightLbText(view.ctx, lb)
                } else if ((mdUnitkey.equals(
                        view.ctx.getString(R.string.system_weight_st),
                        ignoreCase = false
                    ) || UnitHelper.isStAndLb()) && !TextUtils.isEmpty(mdUnitkey) && (mdUnitkey != "%") && !"kcal".equals(mdUnitkey, ignoreCase = true) && !"bpm".equals(mdUnitkey, ignoreCase = true) && !"L/Min/M²".equals(mdUnitkey, ignoreCase = true)
                ) {
                    // Applies when the unit key is st or the st:lb setting is on. Empty, "%",
                    // kcal, bpm and L/Min/M² keys are excluded, and the last three are matched
                    // ignoring case.
                    changeValue = UnitConverter.getCompareStResult(reportItemData.value, vsReportItemData.value, UnitHelper.isStAndLb())
                } else {
                    // Any other unit formats the unsigned difference with formatS.
                    changeValue = UnitConverter.formatS(change)
                }
            }
        }
        // Can return a null changeValue only if a formatter does, since every branch assigns it.
        return changeValue
    }
}
