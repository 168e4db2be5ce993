/*
 * Shows a tip dialog placed at the top of the window at a vertical offset, with one acknowledge
 * button that notifies a Listener and closes the dialog. The layout is inflated and wired in the
 * constructor. Builder.create then sets the listener and the offset and makes the dialog
 * impossible to cancel with Back or outside touches.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.tormenix.app.R

class BabyModeTipDialog(context: Context) : Dialog(context, R.style.myDialogTheme) {
    /**
     * Declared above init so it is initialized first, because Kotlin runs property initializers
     * and init blocks in source order.
     */
    private val view: View = LayoutInflater.from(context).inflate(R.layout.baby_mode_tip, null)

    //点击监听
    private var listener: Listener? = null

    init {
        setContentView(view)
        view.findViewById<TextView>(R.id.know_tv).setOnClickListener {
            listener?.onKnow()
            dismiss()
        }
    }

    /**
     * Repeats the positioning done in Builder.create, so the dialog can be moved after it has been
     * built.
     */
    fun setWindowOffsetY(y: Int) {
        val window = this.window
        if (null != window) {
            window.attributes.y = y
            window.setGravity(Gravity.TOP)
        }
    }

    interface Listener {
        fun onKnow()
    }

    /**
     * 用于创建该Dialog的Builder类对象，方便设置参数
     */
    class Builder {
        private var offsetY = 0

        //点击监听
        private var listener: Listener? = null


        fun offsetY(offsetY: Int): Builder {
            this.offsetY = offsetY
            return this
        }

        fun listener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        fun create(context: Context): BabyModeTipDialog {
            val baseDialog = BabyModeTipDialog(context)
            baseDialog.listener = listener
            val window = baseDialog.window
            if (null != window) {
                window.attributes.y = offsetY
                window.setGravity(Gravity.TOP)
            }
            baseDialog.setCancelable(false)
            baseDialog.setCanceledOnTouchOutside(false)
            return baseDialog
        }
    }
}
