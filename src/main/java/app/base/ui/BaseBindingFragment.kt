/*
 * A binding-based activity subclass whose isActive always reports false, because active is a
 * constant.
 */
package app.base.ui

import androidx.viewbinding.ViewBinding
import activity.BaseBindingActivity

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingActivity<VB>() {

    private val active = false

    override fun isActive(): Boolean = active
}
