package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R

/**
 * A message with a row of buttons. Buttons are numbered from 0 in the order given; the default
 * row is OK (0) then Cancel (1). Any button closes the dialog and then reports its index.
 */
class TipDialog private constructor(context: Context, builder: Builder) : Dialog(context) {

    /** Told the index of the button that was tapped. */
    fun interface OnButtonClickListener {
        fun onClick(index: Int)
    }

    init {
        val density = context.resources.displayMetrics.density
        fun dp(v: Int) = (v * density).toInt()

        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(dp(20), dp(24), dp(20), dp(16))
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(10).toFloat()
            }
        }
        val message = builder.message ?: builder.contentRes?.let { context.getString(it) } ?: ""
        root.addView(TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            setTextColor(0xFF333333.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        val row = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            setPadding(0, dp(20), 0, 0)
        }
        val buttons = builder.buttonTexts(context)
        buttons.forEachIndexed { index, label ->
            val color = builder.buttonColors.getOrNull(index)
                ?: if (index == 0) builder.themeColor else 0xFF999999.toInt()
            row.addView(TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setTextColor(color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(0, dp(10), 0, dp(10))
                setOnClickListener {
                    dismiss()
                    builder.listener?.onClick(index)
                }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        root.addView(row)
        setContentView(root)
        setCancelable(builder.cancelable)
        setCanceledOnTouchOutside(builder.cancelable)
    }

    class Builder {
        internal var context: Context? = null
        internal var message: String? = null
        internal var contentRes: Int? = null
        internal var confirmRes: Int = android.R.string.ok
        internal var buttons: IntArray? = null
        internal var buttonLabels: Array<out String>? = null
        internal var buttonColors: IntArray = IntArray(0)
        internal var themeColor: Int = 0xFF0078CB.toInt()
        internal var cancelable = true
        internal var listener: OnButtonClickListener? = null

        fun setContext(context: Context?): Builder = apply { this.context = context }

        fun setMessage(message: String?): Builder = apply { this.message = message }

        fun setContent(resId: Int): Builder = apply { this.contentRes = resId }

        /** Text of button 0 in the default sure/cancel row. */
        fun setConfirmButton(resId: Int): Builder = apply { this.confirmRes = resId }

        /** Replaces the default row with these button texts, in order. */
        fun setButtons(vararg resIds: Int): Builder = apply { this.buttons = resIds }

        /** Replaces the default row with these button labels, in order. */
        fun setButtons(vararg labels: String): Builder = apply { this.buttonLabels = labels }

        /** Text colours of the buttons, in the same order. */
        fun setButtonColors(vararg colors: Int): Builder = apply { this.buttonColors = colors }

        /** Colour of button 0 when no button colours are given. */
        fun setThemeColor(color: Int): Builder = apply { this.themeColor = color }

        fun setCancelable(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        fun setCallback(listener: OnButtonClickListener): Builder = apply { this.listener = listener }

        /**
         * Calls [TipDialogCallbacks.ConfirmCallback.onConfirm] when button 0 is tapped, and
         * [TipDialogCallbacks.ConfirmCallback.onCancel] when any other button is tapped.
         */
        fun setCallback(callback: TipDialogCallbacks.ConfirmCallback): Builder =
            apply { this.listener = OnButtonClickListener { index -> if (index == 0) callback.onConfirm() else callback.onCancel() } }

        fun setOnButtonClick(listener: OnButtonClickListener): Builder = apply { this.listener = listener }

        /** For a cancel/confirm row: button 0 is cancel, button 1 confirm. */
        fun setButtonClickListener(listener: ButtonDialog.ButtonClickListener): Builder = apply {
            this.listener = OnButtonClickListener { index ->
                if (index == 0) listener.onCancelClick() else listener.onConfirmClick()
            }
        }

        internal fun buttonTexts(context: Context): List<CharSequence> =
            buttonLabels?.toList()
                ?: (buttons ?: intArrayOf(confirmRes, android.R.string.cancel)).map { context.getText(it) }

        fun build(): TipDialog {
            val ctx = context ?: throw IllegalStateException("TipDialog needs setContext before build")
            return TipDialog(ctx, this)
        }
    }
}
