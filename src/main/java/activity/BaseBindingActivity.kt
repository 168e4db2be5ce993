package activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import broadcast.LocalBroadcaster
import cache.CacheHelper
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.titlebar.TitleBar
import utils.LocaleUtils
import app.ui.dialog.HomeKeyReceiver
import logging.AppLog
import navigation.Navigator
import statusbar.StatusBarHelper
import toast.ToastUtils
import app.account.UserManager
import androidx.viewbinding.ViewBinding

/**
 * 基础 Activity 模板基类
 */
/**
 * VB is the screen's view binding; screens that only set a layout id may use any type here.
 */
abstract class BaseBindingActivity<VB> : FragmentActivity(), Navigator, ui.ContextView {
    companion object {
        private val titleBarFactory: ((Context) -> TitleBar) = { context ->
            TitleBar(context)
        }
    }

    private var viewBinding: VB? = null

    /**
     * Kotlin screens read and assign `binding`; Java and older code use getBinding()/setBinding().
     */
    protected var binding: VB?
        @JvmName("bindingValue") get() = viewBinding
        @JvmName("bindingValue") set(value) { viewBinding = value }

    var titleBar: TitleBar? = null
        @JvmName("titleBarValue") get
        @JvmName("titleBarValue") set

    fun getTitleBar(): TitleBar? = titleBar
    fun titleBar(): TitleBar? = titleBar
    fun requireTitleBar(): TitleBar? = titleBar

    /**
     * Whether the screen needs a logged-in user; screens shown before login return false.
     */
    open fun isActive(): Boolean = true
    open val requiresLogin: Boolean get() = isActive()
    val deviceLocker: HomeKeyReceiver by lazy {
        (application as BaseApplication).deviceLocker
    }

    /**
     * Assigned only when requiresLogin is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var curUser: UserManager
    private var savedMode = 0

    fun getSavedMode(): Int = savedMode
    fun getDeviceLock(): HomeKeyReceiver = deviceLocker

    /**
     * The app's theme colour, read from the application each time. The other names are the
     * spellings the screens use for it.
     */
    val themeColor: Int
        @JvmName("themeColorValue") get() = (application as BaseApplication).themeColor
    fun getThemeColor(): Int = themeColor
    fun themeColor(): Int = themeColor
    fun currentTheme(): Int = themeColor
    fun getThemeConfig(): Int = themeColor
    fun getDefaultColor(): Int = themeColor
    fun bleColor(): Int = themeColor
    val themeId: Int get() = themeColor
    val tintColor: Int get() = themeColor
    val colorAccent: Int get() = themeColor

    protected open fun setupStatusBar() {
        StatusBarHelper.of(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        StatusBarHelper.of(this)
            .navigationBarDarkIcon(true)
            .init()
    }

    protected open fun layoutId(): Int = getLayoutId()
    protected open fun getLayoutId(): Int = getLayoutResId()
    protected open fun getLayoutResId(): Int = contentResId
    protected open val contentResId: Int get() = 0

    open fun initContentView() {
        // The screens inflate their binding under one of these names; the first that sets a
        // binding wins.
        initBinding(); setupContentView(); inflateBinding(); inflateContent()
        createBinding(); inflateLayout(); setContentView()
        // A layoutId of 0 means no layout is set here, leaving content to the subclass.
        if (binding == null && layoutId() != 0) {
            setContentView(layoutId())
        }
    }

    open fun initBinding() {}
    open fun setupContentView() {}
    open fun inflateBinding() {}
    open fun inflateContent() {}
    protected open fun createBinding() {}
    protected open fun inflateLayout() {}
    open fun setContentView() {}

    protected open fun initData() {}

    /** Runs once the content view and title bar are in place, just before [initData]. */
    protected open fun onInit() {}
    /** Gets the launching intent before the content view is set up. */
    protected open fun onIntentReceived(intent: Intent) {}

    open fun currentThemeMode(): Int = (application as BaseApplication).themeMode
    protected fun themeMode(): Int = (application as BaseApplication).themeMode
    protected fun languageMode(): Int = (application as BaseApplication).languageMode

    /**
     * Runs the title bar, view and listener hooks, in that order, after initData.
     */
    protected open fun onPostInit() {
        initTitleBar(); setupTitleBar(); updateTitleBar()
        initView(); initViews(); setupViews(); initViewPager(); initWebView()
        initListener(); initListeners(); bindListeners(); setListeners(); addListeners()
    }

    /**
     * Runs the theme hooks; again on resume when currentThemeMode differs from the app's.
     */
    protected open fun onRefresh() {
        initTheme(); applyTheme(); applyThemeColor(); applyThemeBackground()
        initBackground(); initImages(); initImgSrc()
    }

    protected open fun initStatusBar() {}
    protected open fun initTitleBar() {}
    protected open fun setupTitleBar() {}
    protected open fun updateTitleBar() {}
    protected open fun initView() {}
    protected open fun initViews() {}
    protected open fun setupViews() {}
    protected open fun initViewPager() {}
    protected open fun initWebView() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun setListeners() {}
    open fun addListeners() {}
    protected open fun initTheme() {}
    protected open fun applyTheme() {}
    protected open fun applyThemeColor() {}
    protected open fun applyThemeBackground() {}
    protected open fun initBackground() {}
    protected open fun initImages() {}
    protected open fun initImgSrc() {}

    override fun attachBaseContext(newBase: Context) {
        // The locale wrapper must be applied here, before resources are created from this context.
        super.attachBaseContext(LocaleUtils.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no logged-in user, this returns early: no content view, title bar, onPostInit or
        // onRefresh, and the activity is not finished here.
        if (requiresLogin) {
            curUser = UserManager
            curUser.load()
            if (curUser.loginUser() == null) {
                AppLog.log("BaseActivity", "注销广播发送")
                CacheHelper.getInstance(getContext()).remove("key_cache_user_list")
                LocalBroadcaster.getInstance(getContext()).send(Intent("kit_new_action_user_logout"))
                return
            }
        }

        intent?.let { onIntentReceived(it) }
        initContentView()

        val rootView = findViewById<View>(android.R.id.content)
        // The title bar is looked up only when some content view exists, before initData, which
        // may already set its title.
        if ((rootView as? ViewGroup)?.getChildAt(0) != null) {
            titleBar = findViewById(R.id.titleBar)
            // The keyboard is hidden before finish, while the focused view still has its window
            // token.
            titleBar?.backBtn?.setOnClickListener(ClickListenerAdapter {
                hideKeyboard()
                finish()
            })
        }
        onInit()
        initData()

        savedMode = languageMode()
        setupStatusBar()
        initStatusBar()
        onPostInit()
        onRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // By default both calls read the same application themeMode, so this refresh runs only
        // when currentThemeMode is overridden.
        if (currentThemeMode() != themeMode()) {
            onRefresh()
        }
        if (requiresLogin) {
            deviceLocker.checkLock()
        }
        AppLog.log(javaClass.simpleName, "onConfigurationChanged:" + resources.configuration.locale.language)
    }

    override fun jumpAndFinish(intent: Intent) {
        startActivity(intent)
        finish()
    }

    override fun jump(intent: Intent) {
        startActivity(intent)
    }

    protected fun getBinding(): VB? = viewBinding

    protected fun setBinding(binding: VB?) {
        this.viewBinding = binding
    }

    protected fun showToast(message: String) {
        ToastUtils.show(this, message)
    }

    /**
     * The screens' names for starting another screen: all start the intent and stay open.
     */
    fun launch(intent: Intent) = jump(intent)
    open fun launchActivity(intent: Intent) = jump(intent)
    fun launchIntent(intent: Intent) = jump(intent)
    fun openActivity(intent: Intent) = jump(intent)
    open fun openPage(intent: Intent) = jump(intent)
    fun startPage(intent: Intent) = jump(intent)
    fun startIntent(intent: Intent) = jump(intent)
    fun openIntent(intent: Intent) = jump(intent)
    fun navigateTo(intent: Intent) = jump(intent)

    open fun hideKeyboard() {
        // With no focused view there is nothing to hide.
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun getContext(): Context = this}
