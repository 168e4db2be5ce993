package com.tormenix.app.user.widget.datapicker

import android.content.Context

/**
 * The length picker (a baby's height or head size): a whole number and one decimal between min
 * and max, with the length unit after them; built on DecimalPickerDialog.
 */
class LengthPickerDialog private constructor() {

    class Builder {
        private var context: Context? = null
        private var unit: String = ""
        private var min = 0
        private var max = 0
        private var defaultValue = 0f
        private var themeColor = 0
        private var onPick: ((Int, Int, String) -> Unit)? = null

        /** Gets the whole part, the tenths digit and the unit. */
        fun setOnPickListener(onPick: (Int, Int, String) -> Unit) = apply { this.onPick = onPick }

        fun setUnit(unit: String) = apply { this.unit = unit }

        fun setMin(min: Int) = apply { this.min = min }

        fun setMax(max: Int) = apply { this.max = max }

        fun setDefaultValue(value: Float) = apply { defaultValue = value }

        fun setContext(context: Context) = apply { this.context = context }

        fun setThemeColor(color: Int) = apply { themeColor = color }

        fun build(): DecimalPickerDialog {
            val listener = onPick
            val builder = DecimalPickerDialog.Builder()
                .value(defaultValue)
                .integerMin(min)
                .integerMax(max)
                .unit(unit)
                .listener { whole, tenths, pickedUnit -> listener?.invoke(whole, tenths, pickedUnit) }
            builder.context(requireNotNull(context) { "LengthPickerDialog.Builder needs a context" })
            builder.textColor(themeColor)
            return builder.build()
        }
    }
}
