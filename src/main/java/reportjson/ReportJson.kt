/*
 * Converts measurement models and report items into Gson JSON fields for display. Metric indices
 * are translated into bit flags or string keys, and model subtypes are read as rounded floats. The
 * JsonObject extensions write fixed keys from a ReportItem: formatted value pairs, standard-value
 * pairs, a clamped relative position and per-level colors. Formatting reads UnitSettings and
 * DisplayPrefs at call time, so the active weight unit and stone mode decide the output. Each put
 * function writes one fixed key, and a later call on the same object replaces the earlier field.
 */
package reportjson

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.measure.model.EvreVikDataModel
import com.tormenix.app.measure.model.DataModel
import com.tormenix.app.measure.model.MeasuredDataModel

import girth.GirthValues

import prefs.DisplayPrefs

import report.ReportItem

import rounding.ValueRounding

import scale.StandardRanges
import scale.UnitSettings

import valueformat.ValueFormatter

// Sets the bit that belongs to the metric index [flag] in [bits].
fun withFlag(flag: Int, bits: Long): Long {
    // Each known index maps to exactly one bit, and the result is OR-ed in. Index 14 and unknown
    // indices give 0, which leaves the bits unchanged. For example, flag 2 with bits 1 gives 3.
    val value = when (flag) {
        0 -> 1024L
        1 -> 4096L
        2 -> 2L
        3 -> 4L
        4 -> 8L
        5 -> 16L
        6 -> 32L
        7 -> 64L
        8 -> 128L
        9 -> 8192L
        10 -> 256L
        11 -> 2048L
        12 -> 512L
        13 -> 16384L
        15 -> 65536L
        else -> 0L
    }
    return bits or value
}

fun Int.toHexColor(): String {
    // Masking drops the alpha byte, so 0xFF336699 becomes "#336699".
    return String.format("#%06X", this and 0xFFFFFF)
}

fun String.trimDecimalZero(context: Context): String {
    if (DisplayPrefs.isEnabled(context) && UnitSettings.isTrimEnabled()) {
        val pointIndex = lastIndexOf('.')
        val zeroIndex = lastIndexOf('0')
        // Only the last '0' is removed, and only when it sits at least two places after the point.
        // "12.50" becomes "12.5", "1.500" becomes "1.50", and "12.05" and "10.5" stay unchanged.
        if (pointIndex != -1 && zeroIndex - pointIndex >= 2) {
            val builder = StringBuilder(this)
            builder.delete(zeroIndex, zeroIndex + 1)
            return builder.toString()
        }
    }
    return this
}

fun toEmptyMeasuredDataModel(): MeasuredDataModel? = null

fun DataModel.getMeasureValue(index: Int): Float {
    // The model subtype selects the index table, so the same index means different fields per
    // type. An unknown index or type yields 0f.
    return when (this) {
        is MeasuredDataModel -> when (index) {
            0 -> ValueRounding.roundMass(weight)
            1 -> ValueRounding.roundDecimal(bmi)
            2 -> ValueRounding.roundDecimal(bodyfat)
            3 -> ValueRounding.roundDecimal(water)
            4 -> ValueRounding.roundDecimal(muscle)
            // BMR is truncated toward zero to a whole number.
            5 -> bmr.toInt().toFloat()
            6 -> ValueRounding.roundMass(ffm)
            7 -> ValueRounding.roundDecimal(subfat)
            8 -> ValueRounding.roundLevel(visfat)
            9 -> ValueRounding.roundMass(skeletalMuscle)
            10 -> ValueRounding.roundMass(bone)
            11 -> ValueRounding.roundDecimal(protein)
            12 -> ValueRounding.roundDecimal(bodyage)
            13 -> heartRate
            14 -> ValueRounding.roundDecimal(heartIndex)
            else -> 0f
        }

        is EvreVikDataModel -> when (index) {
            0 -> ValueRounding.roundMass(weight)
            1 -> ValueRounding.roundDecimal(height)
            2 -> ValueRounding.roundDecimal(headline)
            else -> 0f
        }

        is OnGirthModel -> GirthValues.measureValue(index, this)
        else -> 0f
    }
}

fun JsonObject.putFormatValueArray(value: Float, unit: String) {
    // The result is a two-element array of the raw Float text and the unit, for example ["65.5",
    // "kg"].
    add("formatValueArray", JsonArray().apply {
        add(value.toString())
        add(unit)
    })
}

fun JsonObject.putStandardValueArray(reportItem: ReportItem) {
    add("standardValueFormatValueArray", JsonArray().apply {
        // Each standard value becomes its own [value, unit] pair, all sharing the item's unit. The
        // standard values must be non-null.
        reportItem.standardValues()!!.forEach {
            add(JsonArray().apply {
                add(it.toString())
                add(reportItem.unitName())
            })
        }
    })
}

fun JsonObject.putStandardValueArrayByRatio(
    key: Int,
    reportItem: ReportItem,
    rate: Float = 100f
) {
    add("standardValueFormatValueArray", JsonArray().apply {
        // Each threshold is scaled by rate/100 before formatting, so 50 with rate 80 becomes 40.
        // The default of 100 leaves it unchanged.
        reportItem.standardValues()!!.map { render ->
            ValueFormatter.format(
                key,
                render * rate / 100f,
                UnitSettings.weightUnit()
            )
        }.forEach {
            add(JsonArray().apply {
                // Stone mode needs the formatted text to contain ':' between the stone and pound
                // parts, and it produces four entries: [st, "st", lb, "lb"].
                if (UnitSettings.isStoneUnit()) {
                    val split =
                        it.valueText().split(":")
                    val integerPart = split[0]
                    val decimalPart = split[1]
                    add(integerPart)
                    add("st")
                    add(decimalPart)
                    add("lb")
                } else {
                    add(it.valueText())
                    add(it.unitText())
                }
            })
        }
    })
}

fun JsonObject.putFormatValueByRatio(
    key: Int,
    renderValue: Float,
    rate: Float = 100f
) {
    val jsonArray = JsonArray()
    // The same scaling and stone split as the standard-value variant are applied here to a single
    // value.
    val formatBean = ValueFormatter.format(
        key, renderValue * rate / 100f, UnitSettings.weightUnit()
    )
    if (UnitSettings.isStoneUnit()) {
        val split = formatBean.valueText().split(":")
        val integerPart = split[0]
        val decimalPart = split[1]
        jsonArray.add(integerPart)
        jsonArray.add("st")
        jsonArray.add(decimalPart)
        jsonArray.add("lb")
    } else {
        jsonArray.add(formatBean.valueText())
        jsonArray.add(formatBean.unitText())
    }
    add("formatValueArray", jsonArray)
}

// Position of the value inside its level, limited to 0..1.
fun JsonObject.putRelativeProportion(itemData: ReportItem) {
    var relativeProportion = 0.5f

    // The level picks the interval. The first level runs from the lower range bound to the first
    // threshold, and the last level runs from the last threshold to the upper bound. A middle
    // level runs between adjacent thresholds, so with thresholds [18.5, 24], index 1 and value
    // 21.25, the result is 0.5. Index 0 is tested first, so a single-level item takes the first
    // branch.
    when (val itemIndex = itemData.levelIndex()) {
        0 -> {
            val key = itemData.typeKey()
            val maxItemValue = itemData.standardValues()!!.last()
            val minItemValue = itemData.standardValues()!!.first()
            val bounds =
                StandardRanges.boundsFor(
                    key,
                    maxItemValue,
                    minItemValue
                )

            // Without range bounds the default 0.5 is kept.
            if (bounds != null) {
                val lower = bounds.first()
                val upper = itemData.standardValues()!!.first()
                relativeProportion = (itemData.value() - lower) / (upper - lower)
            }
        }

        itemData.standardTexts()!!.lastIndex -> {
            val key = itemData.typeKey()
            val maxItemValue = itemData.standardValues()!!.last()
            val minItemValue = itemData.standardValues()!!.first()
            val bounds =
                StandardRanges.boundsFor(
                    key,
                    maxItemValue,
                    minItemValue
                )

            if (bounds != null) {
                val upper = bounds[1]
                val lower = itemData.standardValues()!!.last()
                relativeProportion = (itemData.value() - lower) / (upper - lower)
            }
        }

        else -> {
            val leftValue = itemData.standardValues()!![itemIndex - 1]
            val rightValue = itemData.standardValues()!![itemIndex]
            relativeProportion = (itemData.value() - leftValue) / (rightValue - leftValue)
        }
    }

    // Values outside the interval are clamped to 0 or 1.
    if (relativeProportion < 0) {
        relativeProportion = 0f
    } else if (relativeProportion > 1) {
        relativeProportion = 1f
    }

    addProperty("relativeProportion", relativeProportion)
}

fun JsonObject.putStandardColorArray(itemData: ReportItem) {
    add("standardColorArray", JsonArray().apply {
        // Per-level colors are used only when they exist and match the texts one-to-one; otherwise
        // every level gets the default color.
        if (itemData.standardColors() != null && itemData.standardColors()!!.size == itemData.standardTexts()!!.size) {
            itemData.standardTexts()!!.forEachIndexed { index, it ->
                add(JsonObject().apply {
                    addProperty("text", it)
                    addProperty("color", itemData.standardColors()!![index].toHexColor())
                })
            }
        } else {
            itemData.standardTexts()!!.forEach {
                add(JsonObject().apply {
                    addProperty("text", it)
                    addProperty("color", itemData.defaultColor().toHexColor())
                })
            }
        }
    })
}

fun Int.toMetricKey(): String? {
    // Uses the same index set as withFlag (0 to 13 and 15). Any other index returns null.
    return when (this) {
        0 -> "body_type"
        1 -> "lean_body_mass"
        2 -> "weight"
        3 -> "bmi"
        4 -> "body_fat"
        5 -> "subcutaneous_fat"
        6 -> "visceral_fat_grade"
        7 -> "body_water"
        8 -> "skeletal_muscle"
        9 -> "muscle_mass"
        10 -> "bone_mass"
        11 -> "protein"
        12 -> "bmr"
        13 -> "metabolic_age"
        15 -> "heart_rate"
        else -> null
    }
}
