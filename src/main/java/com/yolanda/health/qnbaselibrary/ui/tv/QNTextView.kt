/*
 * A single-line text view whose long press either toggles a scrolling marquee or opens a popup
 * showing the full text, as chosen by longPressType. The marquee works because the view reports
 * focus from marqueeEnabled rather than from real focus, and passes that flag into both focus
 * callbacks. setMarqueeEnable switches ellipsize between MARQUEE and truncateAtType. In popup
 * mode, showPopup inflates a layout that holds another QNTextView with its marquee on, and sizes
 * the window to the measured content. After the first layout pass, alignArrow centres an arrow on
 * the anchor.
 */
package com.yolanda.health.qnbaselibrary.ui.tv

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView

import com.yolanda.health.qnbaselibrary.R

import touch.LongPressHelper

class QNTextView(
    context: Context, attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    interface OnLongPressListener {

    }

    // 长按事件的种类
    enum class LongPressType {
        // 跑马灯
        MARQUEE,
        //弹出信息的PopupWindow
        PPW
    }

    init {
        setupView()
    }

    /**
     * Doubles as the reported focus, because TextView scrolls a MARQUEE line only while it counts
     * as focused.
     */
    private var marqueeEnabled = false
    // 省略样式
    private var truncateAtType = TextUtils.TruncateAt.MIDDLE
    /**
     * Read on each long press, so a change takes effect on the next press without running
     * setupView again.
     */
    var longPressType = LongPressType.MARQUEE

    init {
        setupView()
    }

    /**
     * Lets the marquee keep running while another view holds input focus.
     */
    override fun isFocused(): Boolean {
        return marqueeEnabled
    }

    /**
     * Forwards the marquee flag instead of focused, so real focus changes neither start nor stop
     * scrolling.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(marqueeEnabled, direction, previouslyFocusedRect)
    }

    /**
     * setMarqueeEnable also calls this with the new state to start or stop scrolling.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(marqueeEnabled)
    }

    /**
     * When true, onTouchEvent also reports down, up and cancel to LongPressHelper.
     */
    var clickSpecial: Boolean = false
        set(value) {
            if (field != value) {
                field = value
            }
        }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (clickSpecial) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> LongPressHelper.onDown(this)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> LongPressHelper.onUp(this)
            }
        }
        // The superclass decides the return value, so LongPressHelper never consumes the event;
        // click and long-click handling go on as usual.
        return super.onTouchEvent(event)
    }

    fun setupView() {
           setClickable(true)
        // A MARQUEE ellipsize only scrolls on a single line.
        setSingleLine(true)
        setEllipsize(truncateAtType) // 默认省略号在中间
        setOnLongClickListener {
            when (longPressType) {
                LongPressType.MARQUEE -> setMarqueeEnable(!marqueeEnabled)
                LongPressType.PPW -> {
                    // Puts this view back to truncateAtType while the popup shows the whole text.
                    setMarqueeEnable(false)
                    showPopup(this, text.toString())
                }
            }
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }

    }

    var mOnLongPressListener: OnLongPressListener?
        get() = null
        set(value) {}

    private fun showPopup(anchor: View, text: String): PopupWindow {
        val contentView =
            LayoutInflater.from(anchor.context).inflate(R.layout.popuw_content_top_arrow_layout, null)
            val mText = contentView.findViewById<QNTextView>(R.id.tip_text)
            mText.setMarqueeEnable(true)
            mText.text = text
            // UNSPECIFIED on both axes lets the content take its natural size, which becomes the
            // fixed size of the window.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val pop = PopupWindow(
                contentView,
                contentView.measuredWidth,
                contentView.measuredHeight,
                false
            )
            contentView.setOnClickListener {
                dismissPopup(pop, it)
            }
            // Arrow placement needs on-screen positions, which exist only after layout; the
            // listener removes itself so it runs once.
            contentView.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    alignArrow(pop, contentView, anchor)
                    contentView.viewTreeObserver.removeGlobalOnLayoutListener(this)
                }

            })
            //清除背景没有这句点击空白地方(任意位置)不能quit
            pop.setBackgroundDrawable(ColorDrawable())
            // The empty background set above, together with outside touchability, lets a tap
            // anywhere outside close the window; since it is not focusable, focus stays with the
            // anchor's window.
            pop.isOutsideTouchable = true
            pop.isTouchable = true // 触摸
            pop.isFocusable = false // 不拿焦点
            pop.setTouchInterceptor { v, event ->
                onPopupTouch(v, event)
            }
            // A drop-down can open above the anchor when there is no room below, and alignArrow
            // checks isAboveAnchor for that case.
            pop.showAsDropDown(anchor)
        return pop
    }

    private fun alignArrow(popupWindow: PopupWindow, contentView: View, anchor: View) {
        val upArrow = contentView.findViewById<View>(R.id.up_arrow)
        val downArrow = contentView.findViewById<View>(R.id.down_arrow)

        val loc = IntArray(2)
        contentView.getLocationOnScreen(loc)
        val ppwLeft = loc[0]

        anchor.getLocationOnScreen(loc)
        // Example: popup left 100, anchor left 160, anchor width 80, arrow width 20 gives
        // 160-100+40-10=90, so the arrow's centre sits at screen x 200, the anchor's centre.
        val leftMargin =
            (loc[0] - ppwLeft + anchor.width / 2 - upArrow.width / 2)

        // Only one arrow shows, pointing toward the anchor, but both get the same margin.
        upArrow.visibility = if (popupWindow.isAboveAnchor) View.INVISIBLE else View.VISIBLE
        downArrow.visibility = if (popupWindow.isAboveAnchor) View.VISIBLE else View.INVISIBLE
        // Both arrows must sit in a RelativeLayout, or these casts throw.
        val lvUp = upArrow.layoutParams as RelativeLayout.LayoutParams
        lvUp.leftMargin = leftMargin
        upArrow.layoutParams = lvUp
        val lvDown = downArrow.layoutParams as RelativeLayout.LayoutParams
        lvDown.leftMargin = leftMargin
        downArrow.layoutParams = lvDown
    }

    private fun onPopupTouch(v: View, event: MotionEvent): Boolean {
        return false
    }

    private fun dismissPopup(pop: PopupWindow, it: View) {
        pop.dismiss()
    }

    fun setMarqueeEnable(en: Boolean) {
        // Does nothing when the state is unchanged, so onWindowFocusChanged runs only on a real
        // switch.
        if (marqueeEnabled != en) {
            marqueeEnabled = en
            if (en) {
                setEllipsize(TextUtils.TruncateAt.MARQUEE)
            } else {
                setEllipsize(truncateAtType)
            }
            onWindowFocusChanged(en)
        }
    }

    fun getTruncateAtType(): TextUtils.TruncateAt {
        return truncateAtType
    }

    /**
     * 设置省略样式
     */
    fun setTruncateAtType(truncateAtType: TextUtils.TruncateAt) {
        // Applied at once, even while marqueeEnabled is true.
        if (this.truncateAtType != truncateAtType) {
            this.truncateAtType = truncateAtType
            setEllipsize(truncateAtType)
        }
    }
}
