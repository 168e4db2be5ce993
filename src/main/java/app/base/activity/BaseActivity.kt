package app.base.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar
import com.tormenix.app.R
import ui.ContextView
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.titlebar.TitleBar
import utils.LocaleUtils
import logging.Logger
import prefs.SpUtils
import app.ui.dialog.HomeKeyReceiver
import user.User
import ui.titleBar as themedTitleBar

abstract class BaseActivity : FragmentActivity(), ContextView {

    /**
     * The activity itself, not the application context.
     */
    open val appContext: Context = this

    /** The activity itself; lets a screen serve as its presenter's BasePresenter.BaseView. */
    override fun getContext(): Context = this
    fun activity(): Activity = this
    fun activityContext(): Context = this
    fun getActivityContext(): Context = this
    fun pageContext(): Context = this
    fun themeContext(): Context = this

    /** The app's theme colour, BaseApplication.getThemeColor(), read anew on each call. */
    val themeColor: Int
        @JvmName("themeColorValue") get() = (application as BaseApplication).themeColor
    fun getThemeColor(): Int = themeColor
    fun themeColor(): Int = themeColor
    fun mainColor(): Int = themeColor
    fun resolveThemeColor(): Int = themeColor
    val themeRes: Int get() = themeColor
    lateinit var curUser: User
    open lateinit var mTitleBar: TitleBar
    private var resumeTask: HomeKeyReceiver? = null

    /**
     * Reads titleBar on the first lazyTitleBar() call; it must be assigned by then, or lateinit
     * throws.
     */
    private val titleBarLazy = lazy { titleBar }
    open val needsLogin: Boolean = true

    private val statusBarHeightLazy = lazy {
        (application as BaseApplication).statusBarHeight
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a loadable session, this clears the cached user list, broadcasts logout and
        // returns early, so initView and initData never run.
        if (needsLogin) {
            curUser = User.EMPTY
            if (null == curUser.session) curUser.loadSession()
            if (curUser.session == null) {
                SpUtils.get(appContext).remove("key_cache_user_list"); LocalBroadcastManager.getInstance(appContext).sendBroadcast(Intent("kit_new_action_user_logout"))
                return
            }
        }
        // Set only after the session check, which is why onResume uses a null-safe call.
        resumeTask = (application as BaseApplication).homeKeyReceiver
        initImmersion()
        initView()
        initData()
        onRegisterReceiver()
    }

    /** Screens register their broadcast receivers (and start listening for data) here, last in onCreate. */
    open fun onRegisterReceiver() {}

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (needsLogin) resumeTask?.resume()
        Logger.e(this::class.java.simpleName, "onConfigurationChanged:" + resources.configuration.locale.language)
    }

    protected open fun initImmersion() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init()
        ImmersionBar.with(this).fitsSystemWindows(true).init()
    }

    open fun initView() {}

    open fun initData() = onCreateContent()

    /** Screens that build their whole content in one step override this instead of initData. */
    open fun onCreateContent() {}

    fun hideKeyboard() {
        val focusView = currentFocus
        if (focusView != null) (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(focusView.windowToken, 0)
    }

    open fun lazyTitleBar(): TitleBar = titleBarLazy.value

    /**
     * Adds the screen's title bar, on the theme colour, to a DSL layout and keeps it as titleBar; at
     * the bar's height, as a wrapping bar stretches down to the screen's bottom with its bottom line.
     */
    fun ViewManager.baseTitleBar(init: TitleBar.() -> Unit = {}): TitleBar =
        themedTitleBar(themeColor(), init).also { titleBar = it; it.layoutParams?.height = it.TITLE_BAR_HEIGHT }
    fun ViewManager.addTitleBar(init: TitleBar.() -> Unit = {}): TitleBar = baseTitleBar(init)
    fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar = baseTitleBar(init)

    /**
     * The bar under the name most screens use; it reads and writes mTitleBar unless a screen
     * overrides it with its own lateinit field.
     */
    open var titleBar: TitleBar
        get() = mTitleBar
        set(value) { mTitleBar = value }
    fun titleBar(): TitleBar = titleBar
    /** Makes a title bar the screen built in code its own bar (the one titleBar returns). */
    fun setupTitleBar(bar: TitleBar) {
        titleBar = bar
    }

    open val statusBarHeight: Int get() = statusBarHeightLazy.value

    companion object {
        fun titleBarFactory(): (Context) -> TitleBar = titleBarFactory
        val titleBarFactory: (Context) -> TitleBar = {
            TitleBar(it).apply {
                // A fixed id lets layouts and lookups find the bar by R.id.titleBar.
                id = R.id.titleBar
            }
        }
    }

    /**
     * Runs before onCreate, so all resources resolve through the context wrapped by LocaleUtils.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleUtils.Wrapper.wrap(newBase))
    }

}
