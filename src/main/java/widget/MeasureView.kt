package widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import alrorio.AlroRioAdapter
import com.dravanex.tape.model.TapeMeasureResult
import com.tormenix.app.system.view.widget.GirthValueRulerView
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import shape.ShapeUtils

/**
 * The girth screen's measuring panel: a ruler at the bottom of the screen showing the value of the
 * item being measured. Moving the ruler by hand (when selectable) feeds the value to the adapter
 * as an unsaved reading; Save confirms the item, Cancel restores it.
 */
class MeasureView(private val context: Context?, private val adapter: AlroRioAdapter) {

    private var themeColor = 0xFF0078CB.toInt()
    private var unit = "cm"
    private var waiting = false
    /** Set once the user drags the ruler (a fling goes on after the drag); cleared by setValue. */
    private var moved = false
    private var panel: Dialog? = null
    private var ruler: GirthValueRulerView? = null
    private var valueTv: TextView? = null
    private var saveTv: TextView? = null

    val isShowing: Boolean
        get() = panel?.isShowing == true

    /** Shows [value] in [unit] ("cm" or "inch") on the ruler. */
    fun setValue(value: Float, unit: String) {
        this.unit = unit
        waiting = false
        moved = false
        build()
        ruler?.setUnitAndDefault(value, unit)
        ruler?.recalculateOffsets()
        valueTv?.text = "%.1f %s".format(value, unit)
    }

    /** While waiting for the tape, the value line reads "- -" until a reading arrives. */
    fun setWaiting(waiting: Boolean) {
        this.waiting = waiting
        if (waiting) valueTv?.text = "- -"
    }

    /** Whether the ruler may be moved by hand. */
    fun setSelectable(selectable: Boolean) {
        build()
        ruler?.setCanSlide(selectable)
    }

    fun showPanel() {
        build()
        if (!isShowing) panel?.show()
    }

    fun hidePanel() {
        if (isShowing) panel?.dismiss()
    }

    /** After a record is saved: the panel closes and the next measurement starts from scratch. */
    fun reset() {
        hidePanel()
        waiting = false
        valueTv?.text = ""
    }

    fun setColor(color: Int) {
        themeColor = color
        ruler?.setThemeColor(color)
        saveTv?.background = ShapeUtils.roundedRect(color, DensityUtils.dp(20f).toFloat())
    }

    /** A hand-set value goes to the adapter like an unsaved tape reading. */
    private fun onRulerValue(value: Double) {
        valueTv?.text = "%.1f %s".format(value, unit)
        val result = TapeMeasureResult()
        result.setValue(value)
        result.setUnit(if (unit == "cm") 0 else 1)
        result.setSave(false)
        adapter.onTapeResult(result)
    }

    private fun build() {
        if (panel != null) return
        val ctx = context ?: return
        val pad = DensityUtils.dp(16f)
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(pad, pad, pad, pad)
        }
        val value = TextView(ctx).apply { gravity = Gravity.CENTER; textSize = 20f }
        val rulerView = GirthValueRulerView(ctx, null).apply {
            setThemeColor(themeColor)
            setValueChangeListener(object : GirthValueRulerView.ValueChangeListener {
                // The ruler reports on every frame; only a change the user made is passed on.
                private var last = Double.NaN

                override fun onValueChanged(value: Double) {
                    if (!moved || value == last) return
                    last = value
                    onRulerValue(value)
                }

                override fun onDragging(isDrag: Boolean) {
                    if (isDrag) moved = true
                }
            })
        }
        val buttons = LinearLayout(ctx).apply { orientation = LinearLayout.HORIZONTAL }
        val cancel = TextView(ctx).apply {
            gravity = Gravity.CENTER
            text = ctx.getString(android.R.string.cancel)
            setOnClickListener { adapter.finishMeasure(false); hidePanel() }
        }
        val save = TextView(ctx).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            text = ctx.getString(android.R.string.ok)
            background = ShapeUtils.roundedRect(themeColor, DensityUtils.dp(20f).toFloat())
            setOnClickListener { adapter.finishMeasure(true); hidePanel() }
        }
        val h = DensityUtils.dp(40f)
        buttons.addView(cancel, LinearLayout.LayoutParams(0, h, 1f))
        buttons.addView(save, LinearLayout.LayoutParams(0, h, 1f))
        root.addView(value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        root.addView(rulerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(80f)))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        panel = Dialog(ctx).apply {
            setContentView(root)
            // Closing the panel by back or outside tap counts as Cancel.
            setOnCancelListener { adapter.finishMeasure(false) }
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setGravity(Gravity.BOTTOM)
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        valueTv = value
        ruler = rulerView
        saveTv = save
    }
}
