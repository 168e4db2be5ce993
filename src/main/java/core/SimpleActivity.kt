package core

import android.content.Intent
import android.os.Bundle
import app.base.activity.BaseActivity

/**
 * A screen built from one layout ([getLayoutId]) with no data to load: the layout is set before
 * [initView] runs. [P] names the presenter type of screens that have one.
 */
abstract class SimpleActivity<P> : BaseActivity() {

    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(getLayoutId())
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
    }

    /** Opens [intent] from this screen. */
    open fun startIntent(intent: Intent) {
        startActivity(intent)
    }
}
