/*
 * Builds the list of girth measurement types shown to the user, and reads, converts and formats
 * their values. getGirthItems puts together the thirteen fixed types 0..12 from the GirthConst
 * name resources and values. It then appends custom types 13..18 from the current user's non-empty
 * custom names, and build maps that list to GirthIndexItem entries. getGirthValue and
 * toImperialIfNeeded read UnitSettings on every call and route through UnitConverter, so their
 * results follow the display system in force at call time. resetGirthRecords rewrites every model
 * held by GirthRepository, and buildValueWithUnit produces value-plus-unit text in two sizes.
 */
package girthhelper

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan

import com.tormenix.app.girth.model.OnGirthModel

import repository.GirthRepository

import units.UnitConverter

import girthconst.GirthConst

import settings.UnitSettings

import girthitem.GirthItem

import indexitem.GirthIndexItem

import app.account.UserManager

/**
 * Holds no state of its own; every method reads global state (UserManager, UnitSettings,
 * GirthRepository) at the moment it is called.
 */
object GirthHelper {

    /**
     * Returns a new list on each call, so callers may modify it. Entries for types 0..12 are
     * always present and always come first, in type order. With isNoName true the list stops there
     * and always holds exactly 13 items.
     */
    fun getGirthItems(context: Context, isNoName: Boolean = false): ArrayList<GirthItem> {
        val items = ArrayList<GirthItem>()
        // The third argument repeats the array index, so each entry carries the same number that
        // getGirthValue takes as its position.
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[0]), GirthConst.typeValues[0]
            , 0
            )
        )
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[1]), GirthConst.typeValues[1]
            , 1
            )
        )
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[2]), GirthConst.typeValues[2]
            , 2
            )
        )
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[3]), GirthConst.typeValues[3]
            , 3
            )
        )
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[4]), GirthConst.typeValues[4]
            , 4
            )
        )
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[5]), GirthConst.typeValues[5]
            , 5
            )
        )
        // Even indices 6, 8 and 10 get the literal "L-" prefix and odd indices 7, 9 and 11 get
        // "R-". The prefix is plain text put before the localized string and is not itself
        // translated.
        items.add(
            GirthItem(
                "L-" + context.getString(GirthConst.typeNames[6]),
                GirthConst.typeValues[6]
            , 6
            )
        )
        items.add(
            GirthItem(
                "R-" + context.getString(GirthConst.typeNames[7]),
                GirthConst.typeValues[7]
            , 7
            )
        )
        items.add(
            GirthItem(
                "L-" + context.getString(GirthConst.typeNames[8]),
                GirthConst.typeValues[8]
            , 8
            )
        )
        items.add(
            GirthItem(
                "R-" + context.getString(GirthConst.typeNames[9]),
                GirthConst.typeValues[9]
            , 9
            )
        )
        items.add(
            GirthItem(
                "L-" + context.getString(GirthConst.typeNames[10]),
                GirthConst.typeValues[10]
            , 10
            )
        )
        items.add(
            GirthItem(
                "R-" + context.getString(GirthConst.typeNames[11]),
                GirthConst.typeValues[11]
            , 11
            )
        )
        // Type 12 gets no prefix and, unlike 0..11, has no unit conversion in getGirthValue.
        items.add(
            GirthItem(
                context.getString(GirthConst.typeNames[12]), GirthConst.typeValues[12]
            , 12
            )
        )
        // isNoName true skips the custom names entirely, even when the user has some saved.
        if (!isNoName) {
            // A null user or a null name list leaves only the fixed entries 0..12.
            val customNames: java.util.ArrayList<String>? = UserManager.getUser()?.customNames
            if (customNames != null) {
                // The user's custom names map to the custom girth types 13..18
                for (i in customNames.indices) {
                    // An empty name skips its slot without shifting the later ones. For example,
                    // names ["A", "", "C"] add types 13 and 15. The list then holds type 15 at
                    // list index 14, so from that point on list index no longer equals type.
                    if (!TextUtils.isEmpty(customNames[i])) {
                        // Only name indices 0..5 have a branch, mapping to types 13..18. A seventh
                        // or later name matches no case and is dropped.
                        when (i) {
                            0 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[13]
                                    , 13
                                    )
                                )
                            }
                            1 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[14]
                                    , 14
                                    )
                                )
                            }
                            2 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[15]
                                    , 15
                                    )
                                )
                            }
                            3 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[16]
                                    , 16
                                    )
                                )
                            }
                            4 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[17]
                                    , 17
                                    )
                                )
                            }
                            5 -> {
                                items.add(
                                    GirthItem(
                                        customNames[i], GirthConst.typeValues[18]
                                    , 18
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return items
    }

    /** The entries of getGirthItems as picker items (one per girth type, in the same order). */
    fun build(context: Context, isNoName: Boolean = false): List<GirthIndexItem> =
        getGirthItems(context, isNoName).map { GirthIndexItem(it.type) }

    /**
     * Returns the measurement in the current display system. A unit code of 0 means the stored
     * value is in cm (as the girth page stores it); any other code is inch. Positions outside
     * 0..18 return 0f.
     */
    fun getGirthValue(position: Int, model: OnGirthModel): Float {
        // Read once, so every branch uses the same setting for this call even if it changes at the
        // same time.
        val isMetric: Boolean = UnitSettings.isMetric()
        return when (position) {
            // Each measured position follows the same four cases. For example, neckUnit 0 with
            // neckValue 40 returns 40 in metric display and UnitConverter.toImperial(40) in
            // imperial display. A non-zero neckUnit returns the stored 40 in imperial display and
            // UnitConverter.toMetric(40) in metric display.
            0 -> if (isMetric) {
                if (model.neckUnit == 0) model.neckValue else UnitConverter.toMetric(
                    model.neckValue
                )
            } else {
                if (model.neckUnit == 0) UnitConverter.toImperial(
                    model.neckValue
                ) else model.neckValue
            }
            1 -> if (isMetric) {
                if (model.shoulderUnit == 0) model.shoulderValue else UnitConverter.toMetric(
                    model.shoulderValue
                )
            } else {
                if (model.shoulderUnit == 0) UnitConverter.toImperial(
                    model.shoulderValue
                ) else model.shoulderValue
            }
            2 -> if (isMetric) {
                if (model.chestUnit == 0) model.chestValue else UnitConverter.toMetric(
                    model.chestValue
                )
            } else {
                if (model.chestUnit == 0) UnitConverter.toImperial(
                    model.chestValue
                ) else model.chestValue
            }
            3 -> if (isMetric) {
                if (model.waistUnit == 0) model.waistValue else UnitConverter.toMetric(
                    model.waistValue
                )
            } else {
                if (model.waistUnit == 0) UnitConverter.toImperial(
                    model.waistValue
                ) else model.waistValue
            }
            4 -> if (isMetric) {
                if (model.abdomenUnit == 0) model.abdomenValue else UnitConverter.toMetric(
                    model.abdomenValue
                )
            } else {
                if (model.abdomenUnit == 0) UnitConverter.toImperial(
                    model.abdomenValue
                ) else model.abdomenValue
            }
            5 -> if (isMetric) {
                if (model.hipUnit == 0) model.hipValue else UnitConverter.toMetric(
                    model.hipValue
                )
            } else {
                if (model.hipUnit == 0) UnitConverter.toImperial(
                    model.hipValue
                ) else model.hipValue
            }
            6 -> if (isMetric) {
                if (model.leftArmUnit == 0) model.leftArmValue else UnitConverter.toMetric(
                    model.leftArmValue
                )
            } else {
                if (model.leftArmUnit == 0) UnitConverter.toImperial(
                    model.leftArmValue
                ) else model.leftArmValue
            }
            7 -> if (isMetric) {
                if (model.rightArmUnit == 0) model.rightArmValue else UnitConverter.toMetric(
                    model.rightArmValue
                )
            } else {
                if (model.rightArmUnit == 0) UnitConverter.toImperial(
                    model.rightArmValue
                ) else model.rightArmValue
            }
            8 -> if (isMetric) {
                if (model.leftThighUnit == 0) model.leftThighValue else UnitConverter.toMetric(
                    model.leftThighValue
                )
            } else {
                if (model.leftThighUnit == 0) UnitConverter.toImperial(
                    model.leftThighValue
                ) else model.leftThighValue
            }
            9 -> if (isMetric) {
                if (model.rightThighUnit == 0) model.rightThighValue else UnitConverter.toMetric(
                    model.rightThighValue
                )
            } else {
                if (model.rightThighUnit == 0) UnitConverter.toImperial(
                    model.rightThighValue
                ) else model.rightThighValue
            }
            10 -> if (isMetric) {
                if (model.leftCalfUnit == 0) model.leftCalfValue else UnitConverter.toMetric(
                    model.leftCalfValue
                )
            } else {
                if (model.leftCalfUnit == 0) UnitConverter.toImperial(
                    model.leftCalfValue
                ) else model.leftCalfValue
            }
            11 -> if (isMetric) {
                if (model.rightCalfUnit == 0) model.rightCalfValue else UnitConverter.toMetric(
                    model.rightCalfValue
                )
            } else {
                if (model.rightCalfUnit == 0) UnitConverter.toImperial(
                    model.rightCalfValue
                ) else model.rightCalfValue
            }
            // Position 12 has no unit field and is returned exactly as stored, whatever the
            // display setting.
            12 -> model.whrValue
            // Positions 13..18 read customValue and customValue1 to customValue5, each with its
            // matching unit field. These are the same type numbers that getGirthItems gives to the
            // user's custom names in order.
            13 -> if (isMetric) {
                if (model.customUnit == 0) model.customValue else UnitConverter.toMetric(
                    model.customValue
                )
            } else {
                if (model.customUnit == 0) UnitConverter.toImperial(
                    model.customValue
                ) else model.customValue
            }
            14 -> if (isMetric) {
                if (model.customUnit1 == 0) model.customValue1 else UnitConverter.toMetric(
                    model.customValue1
                )
            } else {
                if (model.customUnit1 == 0) UnitConverter.toImperial(
                    model.customValue1
                ) else model.customValue1
            }
            15 -> if (isMetric) {
                if (model.customUnit2 == 0) model.customValue2 else UnitConverter.toMetric(
                    model.customValue2
                )
            } else {
                if (model.customUnit2 == 0) UnitConverter.toImperial(
                    model.customValue2
                ) else model.customValue2
            }
            16 -> if (isMetric) {
                if (model.customUnit3 == 0) model.customValue3 else UnitConverter.toMetric(
                    model.customValue3
                )
            } else {
                if (model.customUnit3 == 0) UnitConverter.toImperial(
                    model.customValue3
                ) else model.customValue3
            }
            17 -> if (isMetric) {
                if (model.customUnit4 == 0) model.customValue4 else UnitConverter.toMetric(
                    model.customValue4
                )
            } else {
                if (model.customUnit4 == 0) UnitConverter.toImperial(
                    model.customValue4
                ) else model.customValue4
            }
            18 -> if (isMetric) {
                if (model.customUnit5 == 0) model.customValue5 else UnitConverter.toMetric(
                    model.customValue5
                )
            } else {
                if (model.customUnit5 == 0) UnitConverter.toImperial(
                    model.customValue5
                ) else model.customValue5
            }
            else -> 0f
        }
    }

    /**
     * Despite the name, this converts the value into whichever system is currently displayed. Unit
     * 0 means the value is metric. Metric value with imperial display gives toImperial; non-metric
     * value with metric display gives toMetric; matching systems return the value unchanged.
     */
    fun toImperialIfNeeded(value: Float, unit: Int): Float {
        // Read on every call, so switching the display setting between two calls can change the
        // result for the same input.
        val isMetric: Boolean = UnitSettings.isMetric()
        val isTargetMetric = unit == 0
        // Only the two mismatch cases reach UnitConverter. For example, value 100 with unit 0
        // returns 100 unchanged when the display is metric.
        return if (isTargetMetric == isMetric) {
            value
        } else {
            // Inside this branch the systems differ, so the first test only has to tell the two
            // mismatch directions apart.
            if (isTargetMetric && !isMetric) {
                UnitConverter.toImperial(value)
            } else {
                // Reached only when unit is non-zero and the display is metric.
                UnitConverter.toMetric(value)
            }
        }
    }

    /**
     * Unlike toImperialIfNeeded, this ignores UnitSettings entirely. Unit 0 returns the value as
     * is and any other unit goes through UnitConverter.toMetric, so the result is metric whatever
     * the display. For example, value 20 with unit 1 returns UnitConverter.toMetric(20) even in
     * imperial display.
     */
    fun toMetricIfNeeded(value: Float, unit: Int): Float{
        return if (unit == 0) {
            value
        } else {
            UnitConverter.toMetric(value)
        }
    }

    /**
     * For every model in GirthRepository.girths, copies armValue, thighValue and calfValue with
     * their unit fields into the matching fields suffixed 2, then sets dataFlag to 1. Running it
     * again gives the same field values, since the source fields are never changed here. If
     * saveGirth throws, the loop stops with the earlier models already modified and passed to
     * saveGirth, and the later ones untouched.
     */
    fun resetGirthRecords() {
        val girths = GirthRepository.girths
        for (onGirthModel in girths) {
            // Each value is copied together with its own unit field, so a copied value keeps the
            // unit it was recorded in rather than being converted.
            onGirthModel.armValue2 = onGirthModel.armValue
            onGirthModel.armUnit2 = onGirthModel.armUnit
            onGirthModel.thighValue2 = onGirthModel.thighValue
            onGirthModel.thighUnit2 = onGirthModel.thighUnit
            onGirthModel.calfValue2 = onGirthModel.calfValue
            onGirthModel.calfUnit2 = onGirthModel.calfUnit
            onGirthModel.dataFlag = 1
            // Saved one model at a time inside the loop, so there is one repository call per
            // record rather than a single batch.
            GirthRepository.saveGirth(onGirthModel)
        }
    }

    /**
     * Concatenates src and unit and gives each part its own absolute text size in dp, which is
     * what the true flag of AbsoluteSizeSpan selects. For example, src "72.5" with unit "cm" gives
     * a six-character text, with size over 0..4 and unitSize over 4..6.
     */
    fun buildValueWithUnit(src: String, unit: String, size: Int, unitSize: Int): SpannableStringBuilder {
        val valueUnitBuilder = StringBuilder(src)
        valueUnitBuilder.append(unit)
        val valueUnitStr = SpannableStringBuilder(valueUnitBuilder)
        // Both spans are inclusive at both ends and meet at src.length, so text inserted at that
        // boundary later would fall under both spans. An empty src makes this first span
        // zero-length.
        valueUnitStr.setSpan(
            AbsoluteSizeSpan(size, true),
            0,
            src.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        // The end offset is taken from valueUnitBuilder, whose length matches the spannable's text
        // length. An empty unit leaves this span zero-length at the end of the text.
        valueUnitStr.setSpan(
            AbsoluteSizeSpan(unitSize, true),
            src.length,
            valueUnitBuilder.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return valueUnitStr
    }
}
