package dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.system.view.activity.FitBitActivity
import com.tormenix.app.system.view.activity.GoogleFitActivity

/**
 * Tells the user that syncing to Fitbit (or Google Fit when [isGoogleFit]) stopped because the
 * connection failed; OK opens that service's screen to connect again, Cancel just closes.
 */
class SyncFailDialog(
    context: Activity,
    private val themeColor: Int,
    private val owner: Activity,
    private val isGoogleFit: Boolean
) : Dialog(context, R.style.dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val pad = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadius = 10 * density
            }
        }
        root.addView(TextView(context).apply {
            text = context.getString(if (isGoogleFit) R.string.googlefit_connect_fail else R.string.fitbit_fail)
            textSize = 16f
            setTextColor(Color.DKGRAY)
            gravity = Gravity.CENTER
        })
        val buttons = LinearLayout(context).apply { setPadding(0, pad, 0, 0) }
        val cancel = Button(context).apply {
            text = context.getString(R.string.cancel)
            setOnClickListener { dismiss() }
        }
        val ok = Button(context).apply {
            text = context.getString(R.string.sure)
            setTextColor(Color.WHITE)
            setBackgroundColor(themeColor or 0xFF000000.toInt())
            setOnClickListener {
                owner.startActivity(if (isGoogleFit) GoogleFitActivity.newIntent(owner) else FitBitActivity.newIntent(owner))
                dismiss()
            }
        }
        val weight = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        buttons.addView(cancel, weight)
        buttons.addView(ok, LinearLayout.LayoutParams(weight))
        root.addView(buttons)
        setContentView(root)
        setCanceledOnTouchOutside(false)
    }
}
