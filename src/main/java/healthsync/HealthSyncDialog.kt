/*
 * Builds a dialog offering to connect one health service: Samsung Health, Google Fit or Fitbit.
 * The isSamsungHealth flag is checked before isGoogleFit, so it wins whenever both are true. All
 * views are built once in init with Anko, so the flags and buttonColor are read only at
 * construction. The connect button either saves a preference or starts the matching connection
 * activity, then dismisses the dialog. The skip text only dismisses it.
 */
package healthsync

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.tormenix.app.R
import com.tormenix.app.system.view.activity.FitBitActivity
import com.tormenix.app.system.view.activity.GoogleFitActivity
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.button
import org.jetbrains.anko.dip
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import prefs.SpStore
import app.measure.receiver.ScaleDataReceiver
import strings.ResUtils
import style.TextStyler

class HealthSyncDialog @JvmOverloads constructor(
    context: Context,
    buttonColor: Int,
    private val fragmentActivity: FragmentActivity,
    val isGoogleFit: Boolean = true,
    connectListener: ConnectCallback? = null,
    val isSamsungHealth: Boolean = false,
    private val callback: ScaleDataReceiver? = null,
    theme: Int = R.style.myDialogTheme
) : Dialog(context, theme) {
    init {
        val layout = context.verticalLayout {
            // The width is fixed at 300dp and the height wraps the content.
            layoutParams = ViewGroup.LayoutParams(dip(300), ViewGroup.LayoutParams.WRAP_CONTENT)
            backgroundColor = Color.WHITE

            imageView {
                // Example: isSamsungHealth = true with the default isGoogleFit = true still shows
                // the Samsung image, because that branch is tested first. Fitbit is shown only
                // when both flags are false.
                if (isSamsungHealth) {
                    imageResource = R.drawable.samsung_health_image
                } else if (isGoogleFit) {
                    imageResource = R.drawable.google_fit_image
                } else {
                    imageResource = R.drawable.fitbit_image_and_text
                }

            }.lparams {
                topMargin = dip(25)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            textView {
                TextStyler.styleText(this)
                // Only Google Fit shows this line. Samsung and Fitbit set it to GONE, so it takes
                // no space and its margins have no effect.
                if (isSamsungHealth) {
                    visibility = View.GONE
                } else if (isGoogleFit) {
                    text = context.resources.getText(R.string.google_fit_line)
                } else {
                    visibility = View.GONE
                }
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(15)
                horizontalMargin = dip(20)
            }
            textView {
                TextStyler.styleText(this)
                // For Samsung no text is set here, yet the view stays visible and keeps its 25dp
                // top margin.
                if (!isSamsungHealth) {
                    if (isGoogleFit) {
                        text = context.resources.getText(R.string.google_fit_description)
                    } else {
                        // Fitbit text comes from ResUtils, which gets both the description
                        // resource and the app_name resource.
                        text = ResUtils.getString(
                            context,
                            R.string.fit_bit_description,
                            R.string.app_name
                        )
                    }
                }
                gravity = Gravity.CENTER_HORIZONTAL
            }.lparams {
                topMargin = dip(25)
                horizontalMargin = dip(20)
            }

            button {
                TextStyler.styleButton(this, buttonColor, Color.WHITE, cornerRadius = dip(22))
                setPadding(0, 0, 0, 0)
                gravity = Gravity.CENTER
                // For Samsung no label is set here, so the button's text depends only on
                // TextStyler.styleButton.
                if (!isSamsungHealth) {
                    if (isGoogleFit) {
                        text = context.resources.getText(R.string.connect_to_google_fit)
                    } else {
                        text = context.resources.getText(R.string.connect_to_fitbit)
                    }
                }
                // The branches match the image choice, so Samsung again takes precedence over
                // Google Fit.
                setOnClickListener(FunctionClickListener {
                    // the callback getter always yields null, so nothing is notified
                    connectCallback
                    if (isSamsungHealth) {
                        // Samsung needs no activity. It only stores "sHealth_switch" = true
                        // through SpStore, and apply() writes it asynchronously.
                        SpStore.getInstance()
                            .getEditor().putBoolean("sHealth_switch", true)
                            .apply()
                    } else if (isGoogleFit) {
                        context.startActivity(GoogleFitActivity.newIntent(context))
                    } else {
                        context.startActivity(FitBitActivity.newIntent(context))
                    }
                    // Every branch reaches this line, so the dialog always closes after a connect
                    // tap.
                    dismiss()
                })
            }.lparams(
                matchParent,
                dip(45)
            ) {
                topMargin = dip(20)
                horizontalMargin = dip(25)
            }
            textView {
                TextStyler.styleText(this)
                text = context.resources.getText(R.string.skip)
                // Skip does nothing but close the dialog: it saves no preference and starts no
                // activity.
                setOnClickListener(FunctionClickListener {
                    connectCallback
                    dismiss()
                })
            }.lparams {
                topMargin = dip(10)
                bottomMargin = dip(20)
                gravity = Gravity.CENTER_HORIZONTAL
            }

        }
        setContentView(layout)
        // The back key and a touch outside the dialog also close it, and neither runs the connect
        // actions.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * This property has no backing field, and the getter runs on every read.
     */
    val connectCallback: ConnectCallback?
        get() = null


}
