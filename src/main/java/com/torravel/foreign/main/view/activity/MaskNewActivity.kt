/*
 * Shows a full-screen overlay that steps through drawable resources passed in the intent, one per
 * tap, and closes after the last one. createIntent stores the IntArray under "key_res". initData
 * reads the array back, posts the first image and installs the tap handler that moves the shared
 * index forward. Opening and closing use the same bottom enter/exit animation pair.
 */
package com.torravel.foreign.main.view.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.ViewGroup
import com.torravel.health.base.BaseActivity
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.onClick
import org.jetbrains.anko.verticalLayout

class MaskNewActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context,res:IntArray): Intent {
            return Intent(context, MaskNewActivity::class.java).putExtra("key_res",res)
        }
    }

    lateinit var rootView: ViewGroup

    override fun initViews() {
        rootView=verticalLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // A color of 0 is fully transparent, so nothing shows until the first resource is
            // applied.
            setBackgroundColor(0)
        }
    }

    override fun initData() {
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
        val backgroundRes=intent.getIntArrayExtra("key_res")

        // Posted to the main looper, so the first background is set after initData returns; the
        // array must have at least one entry.
        Handler().post {
            rootView.backgroundResource = backgroundRes[0]
        }

        // each tap shows the next background, the last one closes the screen
        var index=0
        rootView.onClick {
            // With three resources, the first tap shows index 1, the second shows index 2 and the
            // third finishes the screen.
            if(index==backgroundRes.size-1){
                finish()
            }else{
                index++
                rootView.backgroundResource = backgroundRes[index]
            }
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the closing transition uses the same animation pair as the
        // opening.
        overridePendingTransition(R.anim.activity_bottom_enter, R.anim.activity_bottom_exit)
    }

}
