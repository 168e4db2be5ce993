package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormenix.app.R

/**
 * The app's plain message dialog, built in code: an optional title, a message and a row of
 * buttons. Button 0 is cancel and the last one confirm (shown in the theme colour); a tap closes
 * the dialog and reports the button index to the listener.
 */
open class CommonDialog @JvmOverloads constructor(
    context: Context,
    private val themeColor: Int = Color.DKGRAY,
) : Dialog(context) {

    var title: CharSequence? = null
    var message: CharSequence? = null
    var buttonTexts: List<CharSequence> = emptyList()
    var listener: DialogListeners.OnButtonClickListener? = null

    companion object {
        /** The app's theme colour (ThemeColorResolver gives its colour resource). */
        private fun themeColorOf(context: Context): Int =
            ContextCompat.getColor(context, app.settings.ThemeColorResolver.resolveThemeColor(context))
    }

    /** Confirm/cancel callbacks for the two-button dialogs. */
    abstract class OnButtonClickListener : DialogListeners.OnButtonClickListener

    /** The same callbacks under the name the confirm dialogs take. */
    abstract class ClickListener : DialogListeners.OnButtonClickListener

    private fun dp(value: Int): Int = Math.round(value * context.resources.displayMetrics.density)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            minimumWidth = dp(280)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(10).toFloat()
            }
        }
        title?.let {
            root.addView(TextView(context).apply {
                text = it
                setTextColor(Color.BLACK)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
                gravity = Gravity.CENTER
                setPadding(dp(20), dp(20), dp(20), 0)
            })
        }
        message?.let {
            root.addView(TextView(context).apply {
                text = it
                setTextColor(Color.DKGRAY)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                gravity = Gravity.CENTER
                setLineSpacing(dp(3).toFloat(), 1f)
                setPadding(dp(20), dp(20), dp(20), dp(20))
            })
        }
        if (buttonTexts.isNotEmpty()) {
            root.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            val bar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
            buttonTexts.forEachIndexed { index, text ->
                if (index > 0) {
                    bar.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                        LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                bar.addView(TextView(context).apply {
                    this.text = text
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    setTextColor(if (index == buttonTexts.size - 1) themeColor else Color.GRAY)
                    setOnClickListener {
                        dismiss()
                        listener?.onButtonClick(index)
                    }
                }, LinearLayout.LayoutParams(0, dp(48), 1f))
            }
            root.addView(bar)
        }
        setContentView(root)
    }

    /** What the confirm button does (Builder.setPositiveAction). */
    abstract class ButtonAction {
        abstract fun onConfirm()
    }

    /** A message dialog with up to two buttons (setButtons: cancel, confirm). */
    class Builder {
        private var context: Context? = null
        private var message: CharSequence? = null
        private var messageRes = 0
        private var buttonRes: IntArray = IntArray(0)
        private var cancelOnTouchOutside = true
        private var listener: DialogListeners.OnButtonClickListener? = null

        fun setContext(context: Context) = apply { this.context = context }

        /** The activity the dialog shows over. */
        fun setHost(activity: Activity) = apply { this.context = activity }

        fun setMessage(message: String) = apply { this.message = message }

        fun setMessage(messageRes: Int) = apply { this.messageRes = messageRes }

        fun setButtons(vararg textRes: Int) = apply { buttonRes = textRes }

        /** A single confirm button. */
        fun setPositiveButton(textRes: Int) = apply { buttonRes = intArrayOf(textRes) }

        fun setCancelOnTouchOutside(cancel: Boolean) = apply { cancelOnTouchOutside = cancel }

        fun setOnButtonClickListener(listener: DialogListeners.OnButtonClickListener) = apply { this.listener = listener }

        /** Called with the tapped button's index. */
        fun setListener(onClick: (Int) -> Unit) = apply {
            listener = object : DialogListeners.OnButtonClickListener {
                override fun onButtonClick(which: Int) = onClick(which)
            }
        }

        /** Same as setListener. Without setButtons the buttons are cancel and sure. */
        fun setOnConfirm(onClick: (Int) -> Unit) = setListener(onClick)

        /** Runs [action] when the confirm button (the last one) is tapped. */
        fun setPositiveAction(action: ButtonAction) = setListener { which ->
            if (which == (if (buttonRes.size == 1) 0 else 1)) action.onConfirm()
        }

        fun build(): CommonDialog {
            val ctx = context ?: throw IllegalStateException("CommonDialog.Builder needs a context")
            val dialog = CommonDialog(ctx, themeColorOf(ctx))
            dialog.message = message ?: if (messageRes != 0) ctx.getString(messageRes) else null
            val res = if (buttonRes.isEmpty() && listener != null) intArrayOf(R.string.cancel, R.string.sure) else buttonRes
            dialog.buttonTexts = res.map { ctx.getString(it) }
            dialog.listener = listener
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
            return dialog
        }

        fun create(): CommonDialog = build()
    }

    /** A titled dialog with one confirm button. */
    class DialogBuilder {
        private var context: Context? = null
        private var titleRes = 0
        private var positiveRes = 0
        private var onPositive: ((CommonDialog) -> Unit)? = null

        fun setContext(context: Context) = apply { this.context = context }

        fun setTitle(titleRes: Int) = apply { this.titleRes = titleRes }

        fun setPositiveText(textRes: Int) = apply { positiveRes = textRes }

        fun setPositiveListener(onPositive: (CommonDialog) -> Unit) = apply { this.onPositive = onPositive }

        fun create(): CommonDialog {
            val ctx = context ?: throw IllegalStateException("CommonDialog.DialogBuilder needs a context")
            val dialog = CommonDialog(ctx, themeColorOf(ctx))
            if (titleRes != 0) dialog.title = ctx.getString(titleRes)
            if (positiveRes != 0) dialog.buttonTexts = listOf(ctx.getString(positiveRes))
            val action = onPositive
            dialog.listener = object : DialogListeners.OnButtonClickListener {
                override fun onButtonClick(which: Int) {
                    action?.invoke(dialog)
                }
            }
            return dialog
        }
    }
}
