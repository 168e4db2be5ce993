package activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import broadcast.BroadcastHelper
import cache.CacheHelper
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.titlebar.TitleBar
import locale.LocaleUtils
import app.ui.dialog.HomeKeyReceiver
import log.AppLog
import navigation.Navigator
import statusbar.StatusBarHelper
import toast.ToastUtils
import app.account.UserManager
import viewbinding.ViewBinding

/**
 * 基础 Activity 模板基类
 */
abstract class BaseBindingActivity<VB : ViewBinding> : FragmentActivity(), Navigator {
    companion object {
        private val titleBarFactory: ((Context) -> TitleBar) = { context ->
            TitleBar(context)
        }
    }

    private var binding: VB? = null
    open var titleBar: TitleBar? = null

    open val requiresLogin: Boolean = true
    val deviceLocker: HomeKeyReceiver by lazy {
        (application as BaseApplication).deviceLocker
    }

    /**
     * Assigned only when requiresLogin is true; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var curUser: UserManager
    private var savedMode = 0

    protected open fun setupStatusBar() {
        StatusBarHelper.of(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true, 0.2f)
            .init()
        StatusBarHelper.of(this)
            .navigationBarDarkFont(true)
            .init()
    }

    protected open fun layoutId(): Int = 0

    open fun initContentView() {
        // A layoutId of 0 means no layout is set here, leaving content to the subclass.
        if (layoutId() != 0) {
            setContentView(layoutId())
        }
    }

    open fun initData() {}

    open fun currentThemeMode(): Int = (application as BaseApplication).themeMode
    protected fun themeMode(): Int = (application as BaseApplication).themeMode
    protected fun languageMode(): Int = (application as BaseApplication).languageMode

    protected open fun onPostInit() {}
    protected open fun onRefresh() {}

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
                BroadcastHelper.getInstance(getContext()).send(Intent("kit_new_action_user_logout"))
                return
            }
        }

        initContentView()
        initData()

        val rootView = findViewById<View>(android.R.id.content)
        // The title bar is looked up only when some content view exists.
        if ((rootView as? ViewGroup)?.getChildAt(0) != null) {
            titleBar = findViewById(R.id.titleBar)
            // The keyboard is hidden before finish, while the focused view still has its window
            // token.
            titleBar?.backBtn?.setOnClickListener(ClickListenerAdapter {
                hideKeyboard()
                finish()
            })
        }

        savedMode = languageMode()
        setupStatusBar()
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

    protected fun getBinding(): VB? = binding

    protected fun setBinding(binding: VB?) {
        this.binding = binding
    }

    protected fun showToast(message: String) {
        ToastUtils.show(this, message)
    }

    fun hideKeyboard() {
        // With no focused view there is nothing to hide.
        currentFocus?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    override fun getContext(): Context = this
}
