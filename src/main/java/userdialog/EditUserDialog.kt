package userdialog

import android.graphics.Color
import drawable.DrawableUtils
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.tormenix.app.R
import app.settings.FeatureFlags
import style.TextStyler

/**
 * Confirm dialog with configurable body text, button labels and cancel button style.
 * Null texts keep the labels defined in the layout.
 */
class EditUserDialog(
    context: Context,
    private val buttonStyle: Int,
    private val contentText: String? = null,
    private val confirmText: String? = null,
    private val cancelText: String? = null
) : Dialog(context, R.style.targetDialog) {

    /**
     * Both have empty defaults, so an implementation needs only the button it cares about.
     */
    interface Listener {
        fun onConfirm() {}
        fun onCancel() {}
    }

    /** The listener under the name the Java screens use. */
    interface OnActionListener : Listener

    /**
     * With no listener set, both buttons just dismiss the dialog.
     */
    var listener: Listener? = null

    fun setOnActionListener(listener: OnActionListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fit Index builds use their own layout; the default layout otherwise.
        if (FeatureFlags.isFatBrowserIndexEnabled())
            setContentView(R.layout.dialog_user_edit_fitindex)
        else
            setContentView(R.layout.dialog_user_edit)
        // A stray outside tap would close the dialog without calling either listener method.
        setCanceledOnTouchOutside(false)
        val cancelBtn = findViewById<Button>(R.id.cancelBtn)
        val confirmBtn = findViewById<Button>(R.id.confirmBtn)
        val contentTv = findViewById<TextView>(R.id.contentTv)
        cancelBtn.background = DrawableUtils.createBackground(buttonStyle)

        val textPrimary = context.resources.getColor(R.color.black)
        val textDisable = context.resources.getColor(R.color.color_aaaaaa)
        TextStyler.applyButtonStyle(
            confirmBtn,
            normalColor = Color.WHITE,
            selectColor = textPrimary,
            unableSolidDp = 16f,
            unableColor = textDisable,
            disableAlpha = 80
        )

        confirmBtn.setOnClickListener {
            // Dismissing first means the dialog is closed even if the listener throws.
            dismiss()
            listener?.onConfirm()
        }
        cancelBtn.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        // contentTv is null-checked because findViewById returns null when the inflated layout has
        // no such id.
        if (contentText != null && contentTv != null) contentTv.text = contentText
        if (cancelText != null) cancelBtn.text = cancelText
        if (confirmText != null) confirmBtn.text = confirmText
    }
}
