/*
 * Shows a full-screen series of images, given as drawable resource IDs in the launching intent,
 * moving to the next one on each tap and closing after the last. initView must assign rootView
 * before onCreateContent reads it. The same slide animation is applied on entry and again in
 * finish.
 */
package com.tormenix.app.main.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.view.ViewGroup
import app.base.activity.BaseActivity
import com.tormenix.app.R
import org.jetbrains.anko.*

class MaskNewActivity : BaseActivity() {
    override fun initView() {
        rootView = linearLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateContent() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        val res = intent.getIntArrayExtra(KEY_RES)?:return
        // Setting the first image is posted to run after the current work on the main thread.
        Handler().post {
            rootView.backgroundResource = res[0]
        }
        var index = 0
        // Each tap shows the next image; a tap on the last one closes the screen
        rootView.onClick {
            // With three images, taps move index from 0 to 1 to 2, and the next tap closes the
            // screen.
            if (index == res.size-1) {
                finish()
            } else {
                index++
                rootView.backgroundResource = res[index]
            }
        }
    }

    lateinit var rootView: ViewGroup

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

    companion object {
        /**
         * Same as newIntent.
         */
        fun newInstance(context: Context, res: IntArray): Intent = newIntent(context, res)

        private const val KEY_RES = "key_res"

        fun newIntent(context: Context, res: IntArray): Intent = Intent(context, MaskNewActivity::class.java)
                .putExtra(KEY_RES, res)
    }
}
