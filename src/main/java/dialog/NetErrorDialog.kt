/*
 * Shows a modal dialog with a white rounded panel and two buttons. The confirm button opens
 * DoubleScaleNetErrorActivity for the held device model and then closes the dialog. The cancel
 * button only closes it.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

import com.tormenix.app.R
import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.measure.view.activity.DoubleScaleNetErrorActivity

import widget.setRoundButton

import drawable.DrawableUtils

class NetErrorDialog(
    context: Context,
    private val buttonColor: Int,
    var deviceModel: TorraVelDeviceModel
) : Dialog(context, R.style.dialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_double_scale_net_error)

        // This only stops outside taps from closing the dialog; the back key's cancel behaviour is
        // left unchanged.
        setCanceledOnTouchOutside(false)
        // 设置圆角背景
        findViewById<LinearLayout>(R.id.root_ll).background =
            DrawableUtils.roundedRect(Color.WHITE, 30f)
        val button: Button = findViewById(R.id.okBtn)
        val cancel: Button = findViewById(R.id.cancelBtn)
        button.setRoundButton(buttonColor, Color.WHITE, 16f)
        button.setOnClickListener {
            // deviceModel is read when the button is clicked, so a model reassigned after show()
            // is the one that gets passed.
            context.startActivity(DoubleScaleNetErrorActivity.newIntent(context, deviceModel))
            dismiss()
        }
        cancel.setRoundButton(Color.WHITE, context.resources.getColor(R.color.color_gray_333333), 16f, context.resources.getColor(R.color.color_gray_999999))
        cancel.setOnClickListener {
            dismiss()
        }
    }

}
