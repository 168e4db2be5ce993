/*
 * Builds a title bar as a RelativeLayout whose child views are created only when their lazy
 * properties are first read; at that moment the Anko builder adds the view to this bar and
 * applyLayoutParams positions it. A boolean flag per optional view records that it exists, so
 * applyThemeColor and setRightClickAction act only on views already built instead of creating
 * them. setRadios fills a segmented tab strip whose clicks update curRadioIndex, restyle the tabs
 * and notify onTabChangeListener. Most setters return this so calls can be chained.
 */
package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.base.Shift
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.torravel.health.base.drawable.DividerDrawable
import com.torravel.health.extensions.ButtonStyler
import com.torravel.health.extensions.circleImageView
import com.torravel.health.extensions.setRadius
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.bottomPadding
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.padding
import org.jetbrains.anko.progressBar
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.view

/**
 * The two secondary constructors pass a null AttributeSet and a zero style, so the bar can be
 * inflated from XML or built in code.
 */
class TitleBar(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : RelativeLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)


    //设置高度
    val TITLE_BAR_HEIGHT: Int by lazy {
        // getDimension returns pixels as a float and toInt truncates, so 48.7 px becomes 48.
        context.resources.getDimension(R.dimen.title_bar_height).toInt()
    }

    val titleTv: TextView by lazy {
        // The flag is set before the view is built and added, so later theme calls know the title
        // exists.
        titleTvFlag = true
        textView {
            // A generated id lets progressBar place itself RIGHT_OF the title.
            id = Shift.inc()
            textSize = 16f
        }.applyLayoutParams { addRule(RelativeLayout.CENTER_IN_PARENT) }
    }


    val avatarIv: CircleImageView by lazy {
        avatarIvFlag = true
        circleImageView {
            id = Shift.inc()
        }
                .applyLayoutParams(dip(30), dip(30), {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                    marginStart = dip(20)
                })
    }

    /**
     * Without position rules the button sits at the top start corner, 60dp wide and as tall as the
     * bar; applyThemeColor swaps its icon.
     */
    val backBtn: ImageView by lazy {
        backBtnFlag = true
        imageView {
            imageResource = R.mipmap.title_bar_logo_back_gray
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            padding = dip(10)
        }.applyLayoutParams(dip(60), TITLE_BAR_HEIGHT)
    }

    val leftTv: TextView by lazy {
        leftTvFlag = true
        textView {
            id = R.id.leftTv
            textSize = 16f
        }.applyLayoutParams {
            addRule(RelativeLayout.CENTER_VERTICAL)
            marginStart = dip(10)
            addRule(RelativeLayout.ALIGN_PARENT_START)
        }
    }

    val rightIv: ImageView by lazy {
        rightIvFlag = true
        imageView {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.applyLayoutParams(TITLE_BAR_HEIGHT, TITLE_BAR_HEIGHT) {
            marginEnd = dip(10)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }

    val rightTv: TextView by lazy {
        rightTvFlag = true
        textView {
            id = R.id.rightTv
            textSize = 16f
        }.applyLayoutParams {
            addRule(RelativeLayout.CENTER_VERTICAL)
            marginEnd = dip(10)
            addRule(RelativeLayout.ALIGN_PARENT_END)
        }
    }

    /**
     * Aligned to the end like rightIv, but its 40dp end margin places it 30dp further toward the
     * start than rightIv's 10dp.
     */
    val secondRightIv: ImageView by lazy {
        secondRightIvFlag = true
        imageView { scaleType = ImageView.ScaleType.CENTER_INSIDE }
                .applyLayoutParams(TITLE_BAR_HEIGHT, TITLE_BAR_HEIGHT) {
                    marginEnd = dip(40)
                    addRule(RelativeLayout.ALIGN_PARENT_END)
                }
    }

    val tabBarLy: LinearLayout by lazy {
        tabBarLyFlag = true
        linearLayout {
            id = Shift.inc()
            // SHOW_DIVIDER_MIDDLE puts this 5dp divider only between tabs, not before the first or
            // after the last.
            dividerDrawable = DividerDrawable(dip(5))
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            //tab文本和下画线紧靠，需要保留一些间距
            bottomPadding = dip(1)
        }.applyLayoutParams {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }

    /**
     * Has no flag, so the first applyThemeColor call always creates this line.
     */
    val bottomLineView: View by lazy {
        view {
            backgroundColor = 0xffb3b3b3.toInt()
        }.applyLayoutParams(matchParent , dip(0.5f)  ) {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }

    val progressBar: ProgressBar by lazy {
        progressBar {
        }
                .applyLayoutParams(dip(30), dip(30)) {
                    // The rule is chosen once, on first access: right of the title if it exists,
                    // else right of the tab strip, else centered; creating the title afterwards
                    // does not move the spinner.
                    if (titleTvFlag) {
                        addRule(RelativeLayout.RIGHT_OF, titleTv.id)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    } else if (tabBarLyFlag) {
                        addRule(RelativeLayout.RIGHT_OF, tabBarLy.id)
                        addRule(RelativeLayout.CENTER_VERTICAL)
                    } else {
                        addRule(RelativeLayout.CENTER_IN_PARENT)
                    }
                }
    }

    init {
        // This runs before the flag initializers further down, so any flagged view touched here
        // would have its flag reset to false.
        minimumHeight = TITLE_BAR_HEIGHT
        id = R.id.titleBar
    }

    /**
     * Reading or writing the title creates titleTv if it does not exist yet.
     */
    var title: CharSequence
        get() = titleTv.text
        set(value: CharSequence) {
            titleTv.text = value
        }

    val captionTv: TextView get() = titleTv

    /**
     * Same effect as the title setter, but returns the bar for chaining.
     */
    fun setCaption(captionText: String): TitleBar {
        titleTv.text = captionText
        return this
    }


    /**
     * Each flag becomes true when its lazy view is built and is not reset anywhere in this class.
     */
    var titleTvFlag = false
    var avatarIvFlag = false
    var backBtnFlag = false
    var leftTvFlag = false
    var rightIvFlag = false
    var rightTvFlag = false
    var secondRightIvFlag = false
    var tabBarLyFlag = false

    // Subscribe for title bar tab change
    var onTabChangeListener: ((position: Int) -> Unit)? = null
    private var topChangeListener : ((visible : Boolean) -> Unit)? = null

    fun setTopChangeListener(listener: ((visible: Boolean) -> Unit)?) {
        topChangeListener = listener
    }

    // Current selected radio index
    var curRadioIndex: Int = 0
        /**
         * Holds the tag (list index) of the selected tab.
         */
        internal set

    // Store segments tile
    private var radios: Array<String>? = null

    // Current button widget
    var radioTvs: Array<TextView>? = null

    fun setRadios(radios: Array<String>): TitleBar {
        this.radios = radios
        buildTabs()
        return this
    }

    /**
     * Example: ["Day", "Week"] builds two tabs tagged 0 and 1; a single title or null hides the
     * strip, though reading tabBarLy still creates it.
     */
    private fun buildTabs() {
        val radios = radios
        if (radios != null && radios.size >= 2) {
            tabBarLy.visibility = View.VISIBLE
            // Clearing first keeps repeated setRadios calls from stacking old tabs after new ones.
            tabBarLy.removeAllViews()
            val listener = View.OnClickListener {
                v ->
                val tag = v.tag as Int

                // A click on the already selected tab does nothing; otherwise the index is updated
                // and styles refreshed before the listener runs, so it sees the new state.
                if (tag != curRadioIndex) {
                    curRadioIndex = tag

                    refreshRadioStyles()
                    onTabChangeListener?.invoke(curRadioIndex)
                }
            }
            val c = ArrayList<TextView>()
            tabBarLy.setRadius(tabBarLy.dip(12))
            radios.forEachIndexed { i, s ->

                tabBarLy.textView {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    gravity = Gravity.CENTER_HORIZONTAL
                    // The tag carries the tab's index, read back by the click listener as an Int.
                    tag = i
                    textSize = 17f
                    compoundDrawablePadding = dip(2)
                    setOnClickListener(listener)
                    text = s
                }.apply { c.add(this) }
            }
            radioTvs = c.toTypedArray()

            // Applies the initial selection styling to the freshly built tabs.
            refreshRadioStyles()
        } else {
            tabBarLy.visibility = View.GONE
        }

    }

    /**
     * Updates the tab text colors and marks the selected tab with an indicator.
     */
    fun refreshRadioStyles() {

        // Does nothing until tabs exist; each call tints a new indicator bitmap with the current
        // themeColor.
        radioTvs?.let { tvs ->
            var selectedBmp = ButtonStyler.createTintedBitmap(context, themeColor, R.mipmap.title_bar_cur_tab)

            var selectedDrawable = BitmapDrawable(context.getResources(), selectedBmp)
            tvs.forEachIndexed { i, tv ->
                if (i != curRadioIndex) {
                    // Unselected tabs lose any indicator and use the normal text color.
                    tv.setCompoundDrawablesRelative(null, null, null, null)
                    tv.textColor = ButtonStyler.getNormalColor(context)
                } else {
                    // The selected tab shows the indicator in the bottom slot, under its text.
                    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, selectedDrawable)
                    tv.textColor = themeColor
                }
            }
        }

    }

    fun setRightText(rightText: String): TitleBar {
        rightTv.text = rightText
        return this
    }

    fun setLeftText(leftText: String): TitleBar {
        // Reading backBtn creates it if needed, only to hide it so the start-aligned left text
        // stands alone.
        backBtn.visibility = View.GONE
        leftTv.text = leftText
        return this
    }


    fun setRightIcon(res: Int): TitleBar {
        rightIv.setImageResource(res)
        return this
    }


    fun showProgress(): TitleBar {
        // The first call creates the spinner and fixes its position, per the rules in progressBar.
        progressBar.visibility = View.VISIBLE
        return this
    }

    fun hideProgress(): TitleBar {
        progressBar.visibility = View.GONE
        return this
    }

    var scrollHeadHeight = 0

    var originThemeColor = 0

    var thresholdValue = 0.9f
    var lastOffset = 0f
    val animDuration: Long = 200


    fun setThemeColorAndApply(z: Int): TitleBar {
        originThemeColor = z
        // The background is always set to white; z only drives foreground colors through
        // applyThemeColor.
        backgroundColor = 0xffffffff.toInt()
        applyThemeColor(z)
        return this
    }

    /**
     * White is the default and selects the white branch in applyThemeColor.
     */
    var themeColor = 0xffffffff.toInt()

    fun applyThemeColor(x: Int) {
        themeColor = x
        // White themeColor hides the bottom line, makes the title white and uses the plain back
        // icon; any other color shows the line, uses the normal title color and the gray back
        // icon.
        if (themeColor == 0xffffffff.toInt()) {
            bottomLineView.visibility = View.GONE
        } else {
            bottomLineView.visibility = View.VISIBLE
        }

        // Flag checks keep theming from creating views the caller never asked for.
        if (titleTvFlag) {
            if (themeColor == 0xffffffff.toInt())
                titleTv.textColor = 0xffffffff.toInt()
            else
                titleTv.textColor = ButtonStyler.getNormalColor(context)
        }
        if (backBtnFlag) {
            if (themeColor == 0xffffffff.toInt()) {
                backBtn.imageResource = R.mipmap.title_bar_logo_back
            } else {
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            }
        }
        // Left and right texts take the theme color directly.
        if (leftTvFlag) {
            leftTv.textColor = themeColor
        }
        if (rightTvFlag) {
            rightTv.textColor = themeColor
        }
        // Each call tints the bitmap currently shown; a missing or non-bitmap icon is left as it is.
        if (rightIvFlag) {
            (rightIv.drawable as? BitmapDrawable)?.bitmap?.let { rightIv.setImageBitmap(ImageUtils.tint(themeColor, it)) }
        }

        if (secondRightIvFlag) {
            (secondRightIv.drawable as? BitmapDrawable)?.bitmap?.let { secondRightIv.setImageBitmap(ImageUtils.tint(themeColor, it)) }
        }
        // Re-tints the selected-tab indicator and colors with the new themeColor.
        if (tabBarLyFlag) {
            refreshRadioStyles()
        }
    }


    /**
     * A null runnable still attaches a click handler, which then does nothing.
     */
    fun setRightClickListener(runnable: Runnable?) = setRightClickAction { runnable?.run() }

    /**
     * Set the right click listener.
     */
    fun setRightClickAction(rightClickAction: (View) -> Unit): TitleBar {
        // rightIv takes priority when both exist; if neither has been created, no handler is
        // attached and no view is created.
        when {
            rightIvFlag -> rightIv.onClick(rightClickAction)
            rightTvFlag -> rightTv.onClick(rightClickAction)
        }
        return this
    }

    /**
     * Set the back click listener.
     */
    fun setBackClickAction(backClickAction: (View) -> Unit): TitleBar {
        // Creates the back button if it does not exist yet.
        backBtn.onClick(backClickAction)
        return this
    }

    /**
     * Set the back click listener.
     */
    fun setBackClickListener(backClickAction: Runnable) = setBackClickAction { backClickAction.run() }

    /**
     * 设置左边的点击事件
     */
    fun setLeftClickAction(backClickAction: (View) -> Unit): TitleBar {
        // Creates leftTv if it does not exist yet.
        leftTv.onClick(backClickAction)
        return this
    }

    /**
     * Set the left text click listener.
     */
    fun setLeftClickListener(leftClickAction: Runnable): TitleBar {
        // Unlike setLeftText, this hides the back button only if it already exists.
        if(backBtnFlag){
            backBtn.visibility = View.GONE
        }
        leftTv.onClick { leftClickAction.run() }
        return this
    }

    /**
     * Set the tab change action when tab is selected.
     */
    fun setTabChangeAction(onTabChangeListener: (position: Int) -> Unit): TitleBar {
        // Writes the same field that the tab click listener invokes.
        this.onTabChangeListener = onTabChangeListener
        return this
    }


    // Default layout-params initializer that leaves the params unchanged
    private val emptyInit: Any.() -> Unit = {}

    // Builds RelativeLayout params of the given size, lets init adjust them and sets them on this view
    fun <T : View> T.applyLayoutParams(
            w: Int = RelativeLayout.LayoutParams.WRAP_CONTENT,
            h: Int = RelativeLayout.LayoutParams.WRAP_CONTENT,
            init: RelativeLayout.LayoutParams.() -> Unit = emptyInit): T {
        // A fresh params object replaces whatever the view had; both sizes default to
        // WRAP_CONTENT.
        val layoutParams = RelativeLayout.LayoutParams(w, h)
        init(layoutParams)
        this.layoutParams = layoutParams
        return this
    }
}
