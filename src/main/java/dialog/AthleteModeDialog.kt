/*
 * Shows a confirmation dialog for turning athlete mode on, with bulleted criteria from string
 * resources and cancel and confirm buttons. Builder collects a fill color and a Listener. Its
 * create method constructs the dialog, copies both values into it, blocks dismissal by outside
 * touches and then calls initViews. initViews inflates the layout, sets the texts, styles both
 * buttons and wires their clicks. selection is read only once, inside initViews, while listener is
 * read at click time, so a later change to selection has no effect until initViews runs again.
 */
package dialog

import drawable.DrawableUtils
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.tormenix.app.R

import dsl.DimensUtil
import dsl.ViewExtras

class AthleteModeDialog(context: Context) : Dialog(context, R.style.myDialogTheme) {

    //点击监听
    var listener: Listener? = null

    /**
     * Used as the confirm button's fill color in initViews; the default is opaque white.
     */
    var selection: Int = Color.WHITE

    /**
     * Each callback runs just before the dialog dismisses itself. Neither fires when the dialog
     * closes another way, such as with Back, because Builder leaves the dialog cancelable.
     */
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    /**
     * Content is set only here, so a dialog made with the constructor alone shows nothing until
     * this is called; a second call inflates a fresh layout and replaces the first.
     */
    fun initViews() {

        val view = LayoutInflater.from(context).inflate(R.layout.athlete_dialog, null)
        setContentView(view)

        val desc1 = view.findViewById<TextView>(R.id.desc1)
        val desc2 = view.findViewById<TextView>(R.id.desc2)
        val matchingDesc1 = view.findViewById<TextView>(R.id.matching_desc1)
        val matchingDesc2 = view.findViewById<TextView>(R.id.matching_desc2)
        val matchingDesc3 = view.findViewById<TextView>(R.id.matching_desc3)
        val askTv = view.findViewById<TextView>(R.id.askTv)

        desc1.text = "· ${context.resources.getString(R.string.recalibrate_calculation_model)}"

        desc2.text = "· ${context.resources.getString(R.string.suitable_with_below_criteria)}"

        // The criteria lines get two leading spaces so they sit indented under the desc2 bullet.
        matchingDesc1.text = "  · ${context.resources.getString(R.string.aged_18_or_above)}"
        matchingDesc2.text = "  · ${context.resources.getString(R.string.more_than_6h_exercise_weekly)}"
        matchingDesc3.text = "  · ${context.resources.getString(R.string.heartbeat_below_60_per_minute)}"

        askTv.text = "  ${context.resources.getString(R.string.ask_to_turn_athlete_mode_on)}"

        val cancelBtn = view.findViewById<Button>(R.id.cancelBtn)
        val confirmBtn = view.findViewById<Button>(R.id.confirmBtn)

        cancelBtn.setBackgroundDrawable(DrawableUtils.strokedRect(Color.TRANSPARENT,
                Color.parseColor("#999999"),
                DimensUtil.dipFloat(cancelBtn.context, 50f),
                DimensUtil.dipFloat(cancelBtn.context, 0.5f)
        ))

        // listener is nullable, so a dialog without one still closes on either button.
        cancelBtn.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        confirmBtn.setBackgroundDrawable(DrawableUtils.roundedRect(selection,
                DimensUtil.dipFloat(confirmBtn.context, 50f)))

        confirmBtn.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        val dialogContainer = view.findViewById<RelativeLayout>(R.id.dialogContainer)
        ViewExtras.setBackground(dialogContainer, DrawableUtils.roundedRect(
                Color.WHITE, DimensUtil.dipFloat(dialogContainer.context, 5f)
        ))
    }



    class Builder {

        private var selection: Int = Color.WHITE

        //点击监听
        private var listener: Listener? = null

        fun create(context: Context): AthleteModeDialog {
            val baseDialog = AthleteModeDialog(context)
            baseDialog.selection = selection
            baseDialog.listener = listener
            baseDialog.setCanceledOnTouchOutside(false)
            baseDialog.initViews()
            return baseDialog
        }

        fun listener(listener: Listener): Builder {
            this.listener = listener
            return this
        }

        fun selection(selection: Int):Builder{
            this.selection = selection
            return this
        }

    }
}
