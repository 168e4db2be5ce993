/*
 * A base screen that skips BaseActivity's login-session check in onCreate.
 */
package app.base.ui

import app.base.activity.BaseActivity

abstract class BaseFlagActivity : BaseActivity() {

    override val needsLogin: Boolean = false
}
