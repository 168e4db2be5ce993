/*
 * Shows a fixed layout whose close button, given a theme-coloured background, finishes the
 * activity, and createIntent builds the intent to launch it.
 */
package com.torravel.foreign.measure.view.activity

import android.content.Context
import android.content.Intent
import android.widget.Button

import com.torravel.foreign.other.utils.DrawableUtils
import com.torravel.health.base.view.activity.BaseActivity
import com.dravanex.tormenix.R

import org.jetbrains.anko.onClick

class LocationDescActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_location_desc
    }

    companion object IntentFactory {
        public fun createIntent(context: Context): Intent {
            return Intent(context, LocationDescActivity::class.java)
        }
    }

    lateinit var closeBtn: Button

    override fun initView() {
        // The cast throws ClassCastException if the closeBtn view in the layout is not a Button.
        closeBtn = findViewById(R.id.closeBtn) as Button
        closeBtn.background = DrawableUtils.createButtonBackground(themeColor())

        closeBtn.onClick {
            finish()
        }
    }
}
