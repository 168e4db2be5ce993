/*
 * Turns stored unit settings into weight and length values and display text. On every call it
 * reads an integer weight-unit code from SpStore (1 kg, 2 lb, 3 stones, 4 stones and pounds,
 * default 2) and a length unit string (default "inch"). Nothing is cached, so a changed setting
 * takes effect at the next call. Most formatters branch on that code, or compare a unit label with
 * localized string resources. They then pass the value to UnitConverter, to WeightValue with
 * WeightFormatter, or to DisplayTextUtils for localizing.
 */
package helper

import android.content.Context
import android.text.TextUtils
import com.dravanex.scale.model.BleScaleData
import com.tormenix.app.R
import displaytext.DisplayTextUtils
import logging.Logger
import metrics.MetricTypes
import units.UnitConverter
import app.settings.RegionChecks
import prefs.SpStore
import weight.WeightFormatter
import weight.WeightValue

object UnitHelper {
    @JvmStatic
    fun formatStLb(floatValue: Float): String {
        Logger.d("he", "传过来的值:$floatValue")
        // The whole part is truncated to stones and the fraction is scaled by 14 pounds per stone
        // and rounded. For example, 10.5 gives st 10 and lb 7.0, which becomes "10st7lb" with no
        // spaces.
        val st = floatValue.toInt()
        val lb = (floatValue - st) * 14
        val lbs = Math.round(lb)
        return "$st" +"st"+ lbs + "lb"
    }

    @JvmStatic
    fun isStones(): Boolean {
        return getUnitWeight()== 3
    }
    @JvmStatic
    fun isStAndLb(): Boolean =getUnitWeight()== 4

    /**
     * The unit code defaults to 2 (lb) when nothing is stored. Codes other than 1 to 4 match none
     * of the is-unit checks below.
     */
    @JvmStatic
    fun getUnitWeight(): Int =
        SpStore.getInstance().getInt("unit_weight", 2, true)


    /**
     * 获取当前单位设置
     */
    @JvmStatic
    fun currentWeightUnit(): Int = getUnitWeight()

    /** The unit shown after a plain chart value (the girth chart's): the length unit. */
    @JvmStatic
    fun unitLabel(): String = getHeightUnit()

    /**
     * Only codes 1 and 2 get their own name, so 3, 4 and any unknown code all yield "st".
     */
    @JvmStatic
    fun getWeightUnitName(): String = when {
        isKgUnit() -> "kg"
        isLbUnit() -> "lb"
        else -> "st"
    }

    /**
     * 获取单位标签（从资源文件）
     */
    @JvmStatic
    fun getWeightUnitLabel(ctx: Context): String = when {
        isKgUnit() -> ctx.getString(R.string.system_weight_kg)
        isLbUnit() -> ctx.getString(R.string.system_weight_lb)
        else -> ctx.getString(R.string.system_weight_st)
    }

    /**
     * 获取身高单位
     */
    @JvmStatic
    fun getHeightUnit(): String = SpStore.getInstance().getString("unit_height", "inch", true)

    /**
     * 判断单位类型
     */
    @JvmStatic
    fun isKgUnit(): Boolean = getUnitWeight() == 1
    @JvmStatic
    fun isLbUnit(): Boolean = getUnitWeight() == 2
    /**
     * Only an exact "inch" counts as inches. Because that is also the default, an unset length
     * unit reads as inches.
     */
    @JvmStatic
    fun isHeightInch(): Boolean = getHeightUnit() == "inch"

    /**
     * 身高转换
     */
    fun convertHeight(height: Float): Float =
        if (getHeightUnit() == "inch") UnitConverter.roundHeight(
            UnitConverter.cmToInches(
                height
            )
        )
        else UnitConverter.roundHeight(height)

    /**
     * 按当前单位换算体重
     */
    @JvmStatic
    fun resolveWeight(context: Context, weight: Float): Float = when {
        // Lb is checked before stones. Code 4 (st+lb) is not caught by isStones, so it falls
        // through to the kg-style rounding below, together with code 1. The one-decimal form is
        // used only in a Japanese region, and only when the two-decimal result's text ends in "0".
        // Otherwise the value keeps two decimals.
        isLbUnit() -> UnitConverter.toLb(weight)
        isStones() -> UnitConverter.toSt(weight)
        else -> if (RegionChecks.isJapanese(context) && UnitConverter.round(
                weight,
                2
            ).toString().endsWith("0")
        ) {
            UnitConverter.round(weight, 1)
        } else {
            UnitConverter.round(weight, 2)

        }
    }

    /**
     * 格式化体重显示
     */
    @JvmStatic
    fun formatWeightForDisplay(context: Context, weight: Float): String = when {
        // Code 1 goes through formatPoundsWithContext, which formats with WeightValue code 1 and
        // localizes. Codes 3, 4 and unknown codes reach toStDisplay, with the st+lb flag taken
        // from the setting.
        isLbUnit() -> UnitConverter.toLbDisplay(weight).toString()
        isKgUnit() -> formatPoundsWithContext(context, weight)
        else -> UnitConverter.toStDisplay(weight, isStAndLb())
    }

    /**
     * 格式化带单位的数值：根据用户设置动态展示
     */
    @JvmStatic
    fun formatWeightWithUnit(weight: Float, unit: String, digit: Int, ctx: Context): String =
        when {
            // The kg and lb label checks come first. So even with the st+lb setting on, a unit
            // matching the kg or lb label is formatted in that unit.
            unit == ctx.getString(R.string.system_weight_kg) ->
                WeightValue.create(0, weight, 1).toText()

            unit == ctx.getString(R.string.system_weight_lb) ->
                WeightValue.create(0, weight, 2).toText()

            // This branch also catches every remaining unit when the setting is st+lb. For that
            // reason, non-weight units such as "%", empty, "kcal" and "L/Min/M²" are filtered out
            // here and get plain one-decimal text instead of a stone format.
            unit == ctx.getString(R.string.system_weight_st) || isStAndLb() ->

                if ( unit == "%" || TextUtils.isEmpty(unit) || "kcal".equals(unit, ignoreCase = true) ||
                    "L/Min/M²" .equals(unit, ignoreCase = true)) {
                    UnitConverter.formatDecimal(weight.toDouble(), 1)
                } else {
                    WeightFormatter.format(
                        WeightValue.create(0, weight, if(isStAndLb()) 4 else 3)
                    )
                }

            else ->
                UnitConverter.formatDecimal(weight.toDouble(), 1)
        }

    /**
     * 体重类指标在非 kg、lb 单位下换算数值
     */
    @JvmStatic
    fun convertWeightByType(type: Int, value: Float): Float =
        if ((type == MetricTypes.bodyWeight || type == MetricTypes.muscleMass ||
                    type == MetricTypes.boneMass || type == MetricTypes.leanBodyMass)
            && !isKgUnit() && !isLbUnit()
        ) UnitConverter.convertWeight(value) else value

    /**
     * 按当前体重单位格式化
     */
    @JvmStatic
    fun formatByUnit(ctx: Context, weightKg: Float): String = when {
        // Kg and lb text is localized through DisplayTextUtils. The stone formats come straight
        // from WeightFormatter without localizing.
        isKgUnit() || isLbUnit() -> DisplayTextUtils.localize(
            WeightValue.create(
                0,
                weightKg,
                getUnitWeight()
            ).toText(), ctx
        )

        else -> WeightFormatter.format(
            WeightValue.create(0, weightKg, getUnitWeight())
        )
    }

    /**
     * 按公斤格式化体重
     */
    @JvmStatic
    fun formatPoundsWithContext(context: Context, weightKg: Float): String =
        DisplayTextUtils.localize(
            WeightValue.create(0, weightKg, 1).toText(), context
        )

    /**
     * The label checks decide the WeightValue code: 1 for kg, 2 for lb, and 4 or 3 for st
     * depending on the st+lb setting. Any other unit is printed as one-decimal text followed
     * directly by the unit with no space, for example a "%" value.
     */
    @JvmStatic
    fun formatWeightText(weightValue: Float, unit: String, dp: Int, ctx: Context): String {

        var value=weightValue
        return when {
            unit== ctx.getString(R.string.system_weight_kg)-> {
                WeightFormatter.format(WeightValue.create(0,value, 1))
            }
            unit== ctx.getString(R.string.system_weight_lb)-> {
                WeightFormatter.format(
                    WeightValue.create(0,value, 2)
                )
            }
            unit== ctx.getString(R.string.system_weight_st)-> {
                WeightFormatter.format(WeightValue.create(0,value,if(isStAndLb()) 4 else  3))
            }
            else -> UnitConverter.formatDecimal(value.toDouble(), 1) + unit
        }
    }


    /**
     * Mode 0 returns the left weight as is. Mode 1 treats the left weight as a percentage of the
     * total weight, so a left weight of 40 with a weight of 80 gives 32.0. Any other mode yields
     * 0.0.
     */
    fun getWeightValue(value: Int, bleScaleData: BleScaleData): Double {
        return when (value) {
            0 -> {
                bleScaleData.getLeftWeight()
            }
            1 -> {
                bleScaleData.getLeftWeight() * bleScaleData.getWeight() / 100.toDouble()         }
            else -> 0.0
        }
    }

    /**
     * The map is rebuilt on each call. Types 1, 2, 9 and 10 get the current weight label; 4, 5, 7,
     * 8 and 11 get "%"; 12 gets "kcal". Types 0, 3, 6, 13 and 14, and any type not in the map,
     * give an empty string.
     */
    @JvmStatic
    fun getUnitLabel(dashType: Int, ctx: Context): String {
        val unitLabel = HashMap<Int, String>()
        unitLabel.put(0, "")
        unitLabel.put(1, getWeightUnitLabel(ctx))
        unitLabel.put(2, getWeightUnitLabel(ctx))
        unitLabel.put(3, "")
        unitLabel.put(4, "%")
        unitLabel.put(5, "%")
        unitLabel.put(6, "")
        unitLabel.put(7, "%")
        unitLabel.put(8, "%")
        unitLabel.put(9, getWeightUnitLabel(ctx))
        unitLabel.put(10, getWeightUnitLabel(ctx))
        unitLabel.put(11, "%")
        unitLabel.put(12, "kcal")
        unitLabel.put(13, "")
        unitLabel.put(14, "")
        var value = ""
        if (unitLabel.containsKey(dashType)) {
            value = unitLabel[dashType] ?: ""
        }
        return value
    }
    /**
     * 将体重单位替换为当前设置的单位
     */
    @JvmStatic
    fun normalizeUnit(unit: String, ctx: Context): String = when (unit) {
        // Any of the three weight labels is swapped for the label of the current setting. For
        // example, a kg label becomes the st label when the code is 3, while every other unit
        // passes through unchanged.
        ctx.getString(R.string.system_weight_kg),
        ctx.getString(R.string.system_weight_lb),
        ctx.getString(R.string.system_weight_st) ->
            getWeightUnitLabel(ctx)

        else -> unit
    }


    /** A weight already in pounds as localized one-decimal text, without unit. */
    @JvmStatic
    fun weightLbText(ctx: Context, lb: Float): String =
        DisplayTextUtils.localize(UnitConverter.formatDecimal(lb.toDouble(), 1), ctx)

    /** A weight in kg as the number shown in the current unit (no unit text). */
    @JvmStatic
    fun formatWeight(context: Context, weight: Float): String = formatWeightValue(weight, context, false)

    /** The current weight unit's label. */
    @JvmStatic
    fun getUnitName(context: Context): String = getWeightUnitLabel(context)

    /** The current weight unit's name ("kg", "lb", "st"). */
    @JvmStatic
    fun getUnit(): String = getWeightUnitName()

    /** Weights shown as stones and pounds (st or st+lb). */
    @JvmStatic
    fun isStoneUnit(): Boolean = isStones() || isStAndLb()

    @JvmStatic
    fun isPoundUnit(): Boolean = isLbUnit()

    /** The length unit of heights and girths ("cm" or "inch"). */
    @JvmStatic
    fun getUnitSymbol(): String = getHeightUnit()

    /** Lengths (stored in cm) in the length unit. */
    object ValueFormatter {
        // Lengths are stored in cm and divided by 2.54 only for inches. For example, 170 cm
        // becomes about 66.93 before formatting to one decimal.
        @JvmStatic
        fun formatValue(cm: Float): String =
            UnitConverter.formatDecimal(if (isHeightInch()) cm / 2.54f else cm, 1)
    }

    /**
     * The stored unit code is used directly as the WeightValue code. Only the kg result (code 1)
     * is localized; lb and stone text is returned as WeightFormatter produced it.
     */
    @JvmStatic
    fun formatWeightValue(value: Float, context: Context, isNeedUnit: Boolean): String {
        val unit = getUnitWeight()
        var numCount = WeightFormatter.format(
            WeightValue.create(0, value, unit)
        )

        if (unit == 1) {
            numCount =
                DisplayTextUtils.localize(numCount, context)
        }
        return numCount
    }

}
