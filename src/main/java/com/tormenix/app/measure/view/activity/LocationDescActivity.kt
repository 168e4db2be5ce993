/*
 * Shows a static location description with one theme-colored close button that finishes the
 * activity; the button is found by id rather than through a binding.
 */
package com.tormenix.app.measure.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.widget.Button
import com.tormenix.app.R
import click.LambdaClickListener
import activity.BaseBindingActivity

class LocationDescActivity : BaseBindingActivity<Any>() {
    lateinit var closeBtn: Button

    override fun initView() {
        // closeBtn is lateinit, so reading it before initView throws.
        closeBtn = findViewById(R.id.closeBtn) as Button
        closeBtn.background = DrawableUtils.createBackground(themeColor)
        closeBtn.setOnClickListener(LambdaClickListener { finish() })
    }

    override val contentResId: Int
        get() = R.layout.activity_location_desc

    companion object {
        /**
         * Alias that returns the same intent as newIntent.
         */
        fun createIntent(context: Context): Intent = newIntent(context)

        fun newIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }
}
