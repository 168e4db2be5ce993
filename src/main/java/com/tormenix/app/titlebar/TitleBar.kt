/*
 * A RelativeLayout title bar that creates each child (title, back button, left and right labels,
 * icons, avatar, tab strip, bottom line, spinner) only when that property is first read, adding it
 * to itself through Anko builders and the local lparams helper. Every lazy initializer sets a
 * matching flag, and applyThemeColor and onRightClick check those flags so that styling restyles
 * only children that already exist and never creates new ones. Children created after a theme is
 * applied keep their defaults until applyThemeColor runs again. Tab labels flow from setRadioItems
 * into TextViews in tabBarLy, and a click updates curRadioIndex, restyles the tabs and notifies
 * onTabChangeListener. Most setters return the bar for chaining, and many alias names forward to a
 * few core methods.
 */
package com.tormenix.app.titlebar

import android.content.Context
import android.graphics.Color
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
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.widget.imageview.CircleImageView
import drawable.DividerDrawable
import ids.IdGenerator
import org.jetbrains.anko.*
import style.TextStyler
import ui.circleImageView
import ui.verticalSpacing

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Dimension truncated to whole pixels; it sets the bar's minimum height and the height of the
     * back button and both right icons.
     */
    val TITLE_BAR_HEIGHT: Int by lazy {
        context.resources.getDimension(R.dimen.title_bar_height).toInt()
    }
    init {
        minimumHeight = TITLE_BAR_HEIGHT
        id = R.id.titleBar
    }
    @get:JvmName("titleTextView")
    val titleTv: TextView by lazy {
        // The label joins the bar only when titleTv is first read; the generated id lets
        // progressBar be placed with rightOf(titleTv), which needs a real id.
        textView {
            titleTvFlag = true
            id = IdGenerator.generateViewId()
            textSize = 16f
        }.lparams {
            centerInParent()
            marginStart = context.dip(5)
            marginEnd = context.dip(5)
        }
    }

    val avatarIv: CircleImageView by lazy {
        // A 30dp circle, 20dp from the start edge; applyThemeColor never touches it.
        circleImageView {
            avatarIvFlag = true
            id = IdGenerator.generateViewId()
        }.lparams(context.dip(30), context.dip(30)) {
            centerVertically()
            marginStart = context.dip(20)
        }
    }

    @get:JvmName("backButton")
    val backBtn: ImageView by lazy {
        // With no position rule it sits at the top-start corner, as tall as the bar; it starts
        // with the gray arrow, which applyThemeColor swaps.
        imageView {
            backBtnFlag = true
            imageResource = R.mipmap.title_bar_logo_back_gray
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            padding = context.dip(10)
        }.lparams(width = context.dip(60), height = TITLE_BAR_HEIGHT)
    }

    val leftTv: TextView by lazy {
        // Shares the start edge with the back button, so setLeftText and onLeftClick(Runnable)
        // hide the back button.
        textView {
            leftTvFlag = true
            textSize = 16f
            id = R.id.leftTv
        }.lparams {
            centerVertically()
            marginStart = context.dip(10)
            alignParentStart()
            // 居左
        }
    }

    @get:JvmName("rightImageView")
    val rightIv: ImageView by lazy {
        // A square the height of the bar at the end edge, 10dp in.
        imageView {
            rightIvFlag = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.lparams(width = TITLE_BAR_HEIGHT, height = TITLE_BAR_HEIGHT) {
            marginEnd = context.dip(10)
            alignParentEnd()
        }
    }

    val rightTv: TextView by lazy {
        textView {
            rightTvFlag = true
            textSize = 16f
            id = R.id.rightTv
        }.lparams {
            centerVertically()
            marginEnd = context.dip(10)
            alignParentEnd()
        }
    }

    val secondRightIv: ImageView by lazy {
        // Uses the same square size as rightIv but sits 40dp from the end edge instead of 10dp.
        imageView {
            secondRightIvFlag = true
            scaleType = ImageView.ScaleType.CENTER_INSIDE
        }.lparams(width = TITLE_BAR_HEIGHT, height = TITLE_BAR_HEIGHT) {
            marginEnd = context.dip(40)
            alignParentEnd()
        }
    }

    val tabBarLy: LinearLayout by lazy {
        // Tabs are separated by 5dp dividers, and the strip sits centered along the bottom edge;
        // its id lets progressBar be placed rightOf it.
        linearLayout {
            tabBarLyFlag = true
            id = IdGenerator.generateViewId()
            setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
            dividerDrawable = DividerDrawable(context.dip(5)) // 宽5dp
            verticalPadding = context.dip(1) // 上下内边距
        }.lparams {
            // 水平居中
            centerHorizontally()
            // 底部居中
            alignParentBottom()
        }
    }

    @get:JvmName("bottomLine")
    val bottomLineView: View by lazy {
        // A 0.5dp gray rule along the bottom; applyThemeColor hides it for a white theme.
        view {
            backgroundColor = 0xFFB3B3B3.toInt()
        }.lparams(matchParent, context.dip(0.5f)) {
            alignParentBottom()
        }
    }

    val progressBar: ProgressBar by lazy {
        // Where the spinner sits is decided once, on first read: right of the title if that
        // exists, else right of the tab strip, else centered. A title or tab strip created later
        // does not move it.
        progressBar {

        }.lparams(context.dip(30),context.dip(30)){
            if (titleTvFlag){
                rightOf(titleTv)
                centerVertically()
            } else {
                if (tabBarLyFlag){
                    rightOf(tabBarLy)
                    centerVertically()
                } else {
                    centerInParent()
                }
            }
        }
    }

    val captionTv: TextView get() = titleTv
    /**
     * Each flag becomes true inside its child's lazy initializer, so it records whether that child
     * exists.
     */
    var leftTvFlag: Boolean = false
    var backBtnFlag: Boolean = false
    var titleTvFlag: Boolean = false
    var avatarIvFlag: Boolean = false
    var rightIvFlag: Boolean = false
    var rightTvFlag: Boolean = false
    var secondRightIvFlag: Boolean = false
    var tabBarLyFlag: Boolean = false

    /**
     * The highlighted tab; 0 by default, so the first tab is highlighted when tabs are built.
     */
    var curRadioIndex: Int = 0
        internal set
    var onTabChangeListener: ((Int) -> Unit)? = null
    private var radios: Array<String>? = null
    var radioTvs: Array<TextView>? = null

    var originThemeColor: Int = 0
    var title:CharSequence
        get() = titleTv.text
        /**
         * JVM names are changed here so the property setters do not clash with the setTitle and
         * setTitleText functions below.
         */
        @JvmName("titleValue") set(value){
            titleTv.text = value
        }
    var titleText: CharSequence
        get() = titleTv.text
        @JvmName("titleTextValue") set(value) { titleTv.text = value }

    /** The right-hand label's text. */
    var rightText: CharSequence
        get() = rightTv.text
        set(value) { rightTv.text = value }

    /** The left-hand label's text; setting it hides the back button, as setLeftText does. */
    var leftText: CharSequence
        get() = leftTv.text
        set(value) { setLeftText(value.toString()) }

    // 默认的布局参数设置，不做任何修改
    private val defaultInit: Any.() -> Unit = {}

    /**
     * Builds fresh RelativeLayout.LayoutParams, runs the rule block on them, assigns them and
     * returns the view itself, so each lazy initializer yields its child. The default block, typed
     * on Any, is accepted where a LayoutParams receiver is expected.
     */
    fun <T:View> T.lparams(
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            init: RelativeLayout.LayoutParams.() -> Unit = defaultInit
    ): T {
        val layoutParam = RelativeLayout.LayoutParams(width, height)
        layoutParam.init()
        layoutParams = layoutParam
        return this
    }

    var scrollHeadHeight: Int = 0
    var lastOffset: Float = 0f
    var topChangeListener:((Boolean) -> Unit)? = null
    var thresholdValue = 0.90f // 临界值
    val animDuration = 200L
    /**
     * The colour most recently applied; the setter's JVM name is changed to avoid clashing with
     * setThemeColor(Int).
     */
    var themeColor: Int = Color.WHITE
        @JvmName("themeColorValue") set

    /**
     * The spellings the screens use: Kotlin callers reach the lazy children through these getters,
     * and the setters below all return this bar for chaining.
     */
    fun getTitleTv(): TextView = titleTv
    fun getBackBtn(): ImageView = backBtn
    fun getRightIv(): ImageView = rightIv
    fun getBottomLineView(): View = bottomLineView
    fun setTitle(title: CharSequence?): TitleBar = apply { titleTv.text = title }
    fun setTitleText(title: CharSequence?): TitleBar = setTitle(title)
    fun setTitleColor(color: Int): TitleBar = apply { titleTv.setTextColor(color) }
    fun setRightTextColor(color: Int): TitleBar = apply { rightTv.setTextColor(color) }
    /**
     * These theme aliases all end in setTheme, and the background aliases that follow all end in
     * setBarColor.
     */
    fun setThemeColor(color: Int): TitleBar = setTheme(color)
    fun applyStyle(color: Int): TitleBar = setTheme(color)
    fun applyTheme(color: Int): TitleBar = setTheme(color)
    fun setBarColor(color: Int): TitleBar = apply { setBackgroundColor(color) }
    fun setTitleBarColor(color: Int): TitleBar = setBarColor(color)
    fun setTitleBarBgColor(color: Int): TitleBar = setBarColor(color)
    fun setBarBackgroundColor(color: Int): TitleBar = setBarColor(color)
    /**
     * These back aliases all wrap the Runnable into a View listener.
     */
    fun setOnBackClickListener(action: Runnable): TitleBar = onBackClick(action)
    fun setBackListener(action: Runnable): TitleBar = onBackClick(action)
    fun setOnBackListener(action: Runnable): TitleBar = onBackClick(action)
    fun setOnBackClick(action: Runnable): TitleBar = onBackClick(action)
    fun setBackClick(action: Runnable): TitleBar = onBackClick(action)
    fun setOnLeftClickListener(action: Runnable): TitleBar = onLeftClick(action)
    fun setLeftClickListener(action: Runnable): TitleBar = onLeftClick(action)
    fun setLeftListener(action: Runnable): TitleBar = onLeftClick(action)
    fun setLeftClick(action: Runnable): TitleBar = onLeftClick(action)
    /**
     * A null Runnable still installs a listener, one that does nothing.
     */
    fun setRightClickListener(action: Runnable?): TitleBar = setOnRightClickListener(action)
    fun setRightClick(action: Runnable?): TitleBar = setOnRightClickListener(action)
    fun setOnRightClick(action: Runnable?): TitleBar = setOnRightClickListener(action)
    fun setRightIconListener(action: Runnable?): TitleBar = setOnRightClickListener(action)
    /**
     * The first call creates and places the spinner.
     */
    fun showProgress(): TitleBar {
        progressBar.visibility = View.VISIBLE
       return this
    }
    fun hideProgress():TitleBar {
        progressBar.visibility = View.GONE
        return this
    }
    /**
     * White selects the white title and the non-gray back arrow and hides the bottom line; any
     * other colour selects the styler's default title colour and the gray arrow and shows the
     * line.
     */
    fun applyThemeColor(themeColor: Int) {
        this.themeColor = themeColor
        if (themeColor == Color.WHITE){
            bottomLineView.visibility = View.GONE
        } else {
            bottomLineView.visibility = View.VISIBLE
        }
        if (titleTvFlag){
            if (themeColor == Color.WHITE){
                titleTv.textColor = Color.WHITE
            } else {
                titleTv.textColor = TextStyler.textColor(context)
            }
        }
        if (backBtnFlag){
            if (themeColor == Color.WHITE){
                backBtn.imageResource = R.mipmap.title_bar_logo_back
            } else {
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
            }
        }
        if (leftTvFlag){
            // The left and right labels take the theme colour directly, whatever it is.
            leftTv.textColor = themeColor
        }
        if (rightTvFlag){
            rightTv.textColor = themeColor
        }
        // Only a BitmapDrawable icon has its pixels recoloured to the theme colour; a missing or
        // other icon is left as it is.
        if (rightIvFlag){
            (rightIv.drawable as? BitmapDrawable)?.bitmap?.let {
                // The source is the icon's current bitmap, so a second call recolours the already
                // recoloured image, not the original resource.
                rightIv.setImageBitmap(ImageUtils.replaceColorPix(themeColor, it))
            }
        }
        if (secondRightIvFlag){
            (secondRightIv.drawable as? BitmapDrawable)?.bitmap?.let {
                secondRightIv.setImageBitmap(ImageUtils.replaceColorPix(themeColor, it))
            }
        }
        if (tabBarLyFlag){
            updateTabs()
        }
    }

    /**
     * Remembers the colour, forces a white background and then restyles the existing children.
     */
    fun setTheme(themeColor: Int): TitleBar = this.apply {
        this.originThemeColor = themeColor
        backgroundColor = Color.WHITE
        applyThemeColor(themeColor)
    }

    fun setOnRightClickListener(runnable: Runnable?): TitleBar = onRightClick { runnable?.run() }

    /**
     * Reading rightIv creates it and sets rightIvFlag; the new icon is not recoloured until
     * applyThemeColor runs again.
     */
    fun setRightIcon(icon: Int): TitleBar = this.apply {
        rightIv.setImageResource(icon)
        rightIconRes = icon
    }

    /** The drawable resource of the right icon; 0 while none is set. */
    var rightIconRes: Int = 0
        private set

    /** The right icon's resource; assigning 0 leaves the bar without a right icon. */
    var rightIcon: Int
        get() = rightIconRes
        /**
         * Hidden from Java, and 0 is ignored, so a non-zero icon cannot be cleared this way.
         */
        @JvmSynthetic set(value) { if (value != 0) setRightIcon(value) }


    /**
     * Reading backBtn here creates the button if needed, only to hide it.
     */
    fun setLeftText(leftText: String) : TitleBar = this.apply {
        backBtn.visibility = View.GONE

        leftTv.setText(leftText)
    }

    fun setRightText(rightText: String): TitleBar = this.apply {
        rightTv.setText(rightText)

    }
    /**
     * A null action keeps whatever listener the label already had.
     */
    fun setRightTextWithClick(text: CharSequence, onClick: (() -> Unit)?) {
        rightTv.text = text
        onClick?.let { action ->
            rightTv.onClick { action() }
        }
    }

    /**
     * The icon wins over the label; when neither has been created, nothing is attached. For
     * example, calling this before setRightIcon or setRightText has no effect. The return inside
     * the block exits the whole function.
     */
    fun onRightClick(rightClickAction: (View) -> Unit): TitleBar = this.apply {
        val v = if (rightIvFlag){
            rightIv
        } else {
            if (rightTvFlag){
                rightTv
            } else return this
        }
        v.setOnClickListener(rightClickAction)
    }

    /** Runs on a tap on the back button (the DSL's name); null leaves the button without action. */
    var backClick: (() -> Unit)? = null
        set(value) { field = value; backBtn.setOnClickListener { value?.invoke() } }

    fun onBackClick(backClickAction: Runnable): TitleBar = onBackClick { _: View -> backClickAction.run() }

    fun onBackClick(backClickAction: (View) -> Unit): TitleBar = this.apply {
        backBtn.setOnClickListener(backClickAction)
    }
     /**
      * Unlike setLeftText, this hides the back button only if it already exists, so it never
      * creates it.
      */
     fun onLeftClick(leftClickAction: Runnable): TitleBar = this.apply {
        if (backBtnFlag){
            backBtn.visibility = View.GONE
        }
        leftTv.onClick {
            leftClickAction.run()
        }
    }

    /**
     * This form does not hide the back button.
     */
    fun onLeftClick(backClickAction: (View) -> Unit): TitleBar = this.apply {
        leftTv.setOnClickListener(backClickAction)
    }

    fun setCaptionText(captionText: String): TitleBar = this.apply {
        titleTv.text = captionText
    }


    // 七、tabChange
    fun onTabChange(onTabChangeListener: (Int) -> Unit): TitleBar = this.apply {
        this@TitleBar.onTabChangeListener = onTabChangeListener
    }

    // 八、radioItems
    fun setRadioItems(radios: Array<String>): TitleBar = this.apply {
        // Replaces the labels and rebuilds the strip at once; curRadioIndex is kept, so with index
        // 3 and a new two-item list no tab is highlighted.
        this.radios = radios
        setupTabs()
    }


    private fun setupTabs() {
        val texts = radios
        // With null or one label, the strip is hidden and radioTvs keeps its earlier tabs.
        if (texts == null || texts.size < 2) {
            tabBarLy.visibility = LinearLayout.GONE
            return
        } else {
            tabBarLy.visibility = LinearLayout.VISIBLE
            tabBarLy.removeAllViews()
        }
        val tabs = mutableListOf<TextView>()
        tabBarLy.verticalSpacing = context.dip(12) // 垂直的间距
        val clickListener = View.OnClickListener { v ->
            onTabClicked(v)
        }
        // Each tab stores its position in tag, which onTabClicked reads back; one shared listener
        // serves all tabs.
        for ((i, text) in texts.withIndex()) {
            tabBarLy.textView {
                layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent)
                gravity = Gravity.CENTER_HORIZONTAL
                tag = i
                textSize = 17f
                compoundDrawablePadding = context.dip(2)
                setOnClickListener(clickListener)
                setText(text)
            }.let {
                tabs.add(it)
            }
        }
        radioTvs = tabs.toTypedArray()
        updateTabs()
    }

    /**
     * Tapping the highlighted tab does nothing, so the listener fires only when the selection
     * changes.
     */
    private fun onTabClicked(v: View) {
        val i = v.tag as Int
        if (i == curRadioIndex)
            return
        curRadioIndex = i
        updateTabs()
        onTabChangeListener?.invoke(i)
    }



    /**
     * One tinted drawable is built per call and set in the bottom slot of the selected tab only.
     * For example, with three tabs and index 1, tabs 0 and 2 lose their drawables and take the
     * default text colour, and tab 1 takes the theme colour.
     */
    fun updateTabs() {
        val txts = radioTvs ?: return
        val curIconColor = TextStyler.tabIcon(context, themeColor, R.mipmap.title_bar_cur_tab)
        val curIcon = BitmapDrawable(context.resources, curIconColor)
        for ((i, tv) in txts.withIndex()) {
            if (i != curRadioIndex) {
                tv.setCompoundDrawablesRelative(null, null, null, null)
                tv.textColor = TextStyler.textColor(context)
            } else {
                tv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, curIcon)
                tv.textColor = themeColor
            }
        }
    }
}
