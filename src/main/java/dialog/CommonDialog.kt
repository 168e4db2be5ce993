package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormenix.app.R

/**
 * The app's dialog, built in code: an optional title, a content frame and a row of buttons.
 * Button 0 is cancel and the last one confirm (shown in the theme colour); a tap closes the
 * dialog (unless dismissOnClick is off) and reports the button index to the listener.
 * The plain dialog shows [message] in the content frame; subclasses fill the frame in
 * addContent/inflateContent, which run from the constructor, before their own field initializers.
 */
open class CommonDialog @JvmOverloads constructor(
    context: Context,
    private val themeColor: Int = themeColorOf(context),
) : Dialog(context) {

    @JvmField
    var listener: DialogListeners.OnButtonClickListener? = null

    /** Off: a button tap only reports to the listener, which closes the dialog itself. */
    @JvmField
    var dismissOnClick = true

    private var messageView: TextView? = null

    var message: CharSequence? = null
        set(value) {
            field = value
            messageView?.text = value
        }

    /** One colour for all buttons, or one per button; null keeps gray with a theme-coloured confirm. */
    var buttonTextColors: IntArray? = null
        set(value) {
            field = value
            showButtons()
        }

    var buttonTexts: Array<String> = emptyArray()
        set(value) {
            field = value
            showButtons()
        }

    private val titleView: TextView
    private val contentFrame: FrameLayout
    private val buttonDivider: View
    private val buttonBar: LinearLayout

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = dp(10).toFloat()
            }
        }
        titleView = TextView(context).apply {
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            gravity = Gravity.CENTER
            setPadding(dp(20), dp(20), dp(20), 0)
            visibility = View.GONE
        }
        contentFrame = FrameLayout(context).apply {
            minimumWidth = dp(280)
            minimumHeight = dp(90)
        }
        buttonDivider = View(context).apply {
            setBackgroundColor(Color.LTGRAY)
            visibility = View.GONE
        }
        buttonBar = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(titleView)
        root.addView(contentFrame)
        root.addView(buttonDivider, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        root.addView(buttonBar)
        setContentView(root)
        inflateContent(contentFrame)
        initViews()
    }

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

    /** Fills the content frame; by default with what [addContent] adds. */
    protected open fun inflateContent(container: FrameLayout) {
        addContent(container)
    }

    /** Adds the content views; the plain dialog shows its message. */
    protected open fun addContent(contentView: FrameLayout) {
        messageView = TextView(context).apply {
            text = message
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            gravity = Gravity.CENTER
            minHeight = contentView.minimumHeight
            setLineSpacing(dp(3).toFloat(), 1f)
            setPadding(dp(20), dp(20), dp(20), dp(20))
        }
        contentView.addView(messageView, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    /** Runs once the content is in place, for subclasses to look up their views. */
    open fun initViews() {
    }

    /** Shows [view] as the content; a view already in the content frame stays where it is. */
    fun setCustomView(view: View) {
        if (view.parent === contentFrame) return
        (view.parent as? ViewGroup)?.removeView(view)
        contentFrame.removeAllViews()
        contentFrame.addView(view)
    }

    /** Lets go of what the shown dialog holds: the soft keyboard opened for its input. */
    protected open fun releaseResources() {
        val focused = currentFocus ?: return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        titleView.text = title
        titleView.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
    }

    override fun setTitle(titleId: Int) = setTitle(context.getText(titleId))

    private fun showButtons() {
        buttonBar.removeAllViews()
        val colors = buttonTextColors
        buttonTexts.forEachIndexed { index, text ->
            if (index > 0) {
                buttonBar.addView(View(context).apply { setBackgroundColor(Color.LTGRAY) },
                    LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            buttonBar.addView(TextView(context).apply {
                this.text = text
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTextColor(when {
                    colors != null && colors.size == 1 -> colors[0]
                    colors != null && index < colors.size -> colors[index]
                    index == buttonTexts.size - 1 -> themeColor
                    else -> Color.GRAY
                })
                setOnClickListener {
                    if (dismissOnClick) dismiss()
                    listener?.onButtonClick(index)
                }
            }, LinearLayout.LayoutParams(0, dp(48), 1f))
        }
        buttonDivider.visibility = if (buttonTexts.isEmpty()) View.GONE else View.VISIBLE
    }

    /** What the confirm button does (Builder.setPositiveAction). */
    abstract class ButtonAction {
        abstract fun onConfirm()
    }

    /**
     * Builds a dialog with buttons (setButtons: cancel, confirm). This builder makes the plain
     * message dialog; builders of other dialogs override build (or create) and use validate and
     * applyTo, or initButtons and setupDialog, for the common part.
     */
    open class Builder<T : CommonDialog> {
        @JvmField
        protected var context: Context? = null

        /** Button texts; given as strings they win over the resource ids of setButtons. */
        @JvmField
        protected var buttonTexts: Array<String>? = null

        @JvmField
        protected var canceledOnTouchOutside = true

        private var message: CharSequence? = null
        private var messageRes = 0
        private var messageLines = 0
        private var buttonRes: IntArray = IntArray(0)
        private var buttonTextColors: IntArray? = null
        private var cancelable = true
        private var listener: DialogListeners.OnButtonClickListener? = null

        fun setContext(context: Context) = apply { this.context = context }

        /** The activity the dialog shows over. */
        fun setHost(activity: Activity) = apply { this.context = activity }

        open fun setMessage(message: String): Builder<T> = apply { this.message = message }

        fun setMessage(messageRes: Int) = setMessageRes(messageRes)

        open fun setMessageRes(messageRes: Int): Builder<T> = apply { this.messageRes = messageRes }

        /** At most this many message lines; longer text ends in an ellipsis. */
        fun setMessageLines(lines: Int) = apply { messageLines = lines }

        fun setButtons(vararg textRes: Int) = apply {
            buttonRes = textRes
            buttonTexts = null
        }

        fun setButtons(vararg texts: String) = apply { buttonTexts = arrayOf(*texts) }

        fun setButtonTextColors(vararg colors: Int) = apply { buttonTextColors = colors }

        /** A single confirm button. */
        fun setPositiveButton(textRes: Int) = setButtons(textRes)

        fun setCancelOnTouchOutside(cancel: Boolean) = apply { canceledOnTouchOutside = cancel }

        /** Off: neither back nor a touch outside closes the dialog. */
        fun setCancelable(cancelable: Boolean) = apply {
            this.cancelable = cancelable
            if (!cancelable) canceledOnTouchOutside = false
        }

        fun setOnButtonClickListener(listener: DialogListeners.OnButtonClickListener) = apply { this.listener = listener }

        /** Called with the tapped button's index. */
        fun setListener(onClick: (Int) -> Unit) = apply {
            listener = object : DialogListeners.OnButtonClickListener {
                override fun onButtonClick(which: Int) = onClick(which)
            }
        }

        /** Same as setListener. Without setButtons the buttons are cancel and sure. */
        fun setOnConfirm(onClick: (Int) -> Unit) = setListener(onClick)

        /** Runs [action] when the confirm button (the only one, or button 1) is tapped. */
        fun setPositiveAction(action: ButtonAction) = setListener { which ->
            if (which == (if ((buttonTexts?.size ?: buttonRes.size) == 1) 0 else 1)) action.onConfirm()
        }

        /** Every dialog needs the context it shows in. */
        protected fun validate() {
            checkNotNull(context) { "${javaClass.name} needs setContext before build" }
        }

        /** Resolves the button texts; with none given, a listener gets cancel and sure. */
        protected fun initButtons() {
            if (buttonTexts != null) return
            val ctx = context ?: return
            val res = if (buttonRes.isEmpty() && listener != null) intArrayOf(R.string.cancel, R.string.sure) else buttonRes
            if (res.isNotEmpty()) buttonTexts = Array(res.size) { ctx.getString(res[it]) }
        }

        /** Puts the resolved buttons, listener and cancel behaviour on [dialog]. */
        protected fun setupDialog(dialog: T) {
            buttonTextColors?.let { dialog.buttonTextColors = it }
            buttonTexts?.let { dialog.buttonTexts = it }
            listener?.let { dialog.listener = it }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            dialog.setCancelable(cancelable)
        }

        protected fun applyTo(dialog: T) {
            initButtons()
            setupDialog(dialog)
        }

        @Suppress("UNCHECKED_CAST")
        open fun build(): T {
            validate()
            val ctx = context!!
            val dialog = CommonDialog(ctx) as T
            applyTo(dialog)
            dialog.message = message ?: if (messageRes != 0) ctx.getString(messageRes) else null
            val messageView = (dialog as CommonDialog).messageView
            if (messageLines > 0 && messageView != null) {
                messageView.maxLines = messageLines
                messageView.ellipsize = TextUtils.TruncateAt.END
            }
            return dialog
        }

        open fun create(): T = build()
    }

    /** A titled dialog with one confirm button. */
    class DialogBuilder {
        private var context: Context? = null
        private var titleRes = 0
        private var positiveRes = 0
        private var onPositive: ((CommonDialog) -> Unit)? = null
        private var onClick: ((Int) -> Unit)? = null

        fun setContext(context: Context) = apply { this.context = context }

        fun setTitle(titleRes: Int) = apply { this.titleRes = titleRes }

        fun setPositiveText(textRes: Int) = apply { positiveRes = textRes }

        fun setPositiveListener(onPositive: (CommonDialog) -> Unit) = apply { this.onPositive = onPositive }

        /** Called with the tapped button's index. */
        fun setOnClick(onClick: (Int) -> Unit) = apply { this.onClick = onClick }

        fun build() = create()

        fun create(): CommonDialog {
            val ctx = context ?: throw IllegalStateException("CommonDialog.DialogBuilder needs a context")
            val dialog = CommonDialog(ctx, themeColorOf(ctx))
            if (titleRes != 0) dialog.setTitle(titleRes)
            if (positiveRes != 0) dialog.buttonTexts = arrayOf(ctx.getString(positiveRes))
            val action = onPositive
            val click = onClick
            dialog.listener = object : DialogListeners.OnButtonClickListener {
                override fun onButtonClick(which: Int) {
                    action?.invoke(dialog)
                    click?.invoke(which)
                }
            }
            return dialog
        }
    }
}
