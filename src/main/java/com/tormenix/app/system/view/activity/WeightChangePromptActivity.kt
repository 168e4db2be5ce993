/*
 * Shows a weight-change prompt screen tinted with the current theme colour, with a button that
 * opens the main screen. inflateBinding creates the view binding and stores it. applyTheme and
 * initViews read that binding through getBinding(), using null-safe calls, to tint the views and
 * attach the click handler.
 */
package com.tormenix.app.system.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.tormenix.app.R
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.other.image.ImageUtils
import click.LambdaClickListener
import theme.ThemeUtils
import activity.BaseBindingActivity
import databinding.WeightChangePromptActivityBinding

class WeightChangePromptActivity : BaseBindingActivity<WeightChangePromptActivityBinding>() {


    companion object {
        /**
         * Delegates to newIntent, so both functions build the same intent.
         */
        fun createIntent(context: Context): Intent = newIntent(context)

        fun newIntent(context: Context): Intent {
            return Intent(context, WeightChangePromptActivity::class.java)
        }
    }

    override fun getLayoutResId(): Int {
      return R.layout.weight_change_prompt_activity
    }


    override fun applyTheme() {
        // The !! makes a title bar a precondition here. Without one, this line throws before any
        // other view is tinted.
        ThemeUtils.setImageRes(getTitleBar()!!.getBackBtn(), R.drawable.weight_change_close)

        getBinding()?.toMeasure?.setBackground(DrawableUtils.createBackground(getThemeColor()))
        getBinding()?.promptTv?.let {
            ThemeUtils.setTextColor(it,getThemeColor())
        }

        // The drawable is decoded to a bitmap and passed with the theme colour to
        // ImageUtils.replaceColorPixExceptWhite. The bitmap that call returns becomes the prompt
        // image's background.
        val weightChangeLight = BitmapFactory.decodeResource(resources, R.drawable.weight_change_light)
        val replaceColorPixExceptWhite =
            ImageUtils.replaceColorPixExceptWhite(weightChangeLight, getThemeColor())
        val bitmapDrawable = BitmapDrawable(replaceColorPixExceptWhite)
        getBinding()?.promptIv?.setBackground(bitmapDrawable)


    }

    override fun initViews() {
        // Index 0 is handed to MainActivity.getCallIntentWithFragmentIndex, and the resulting
        // intent is opened through openPage.
        getBinding()?.toMeasure?.setOnClickListener(LambdaClickListener {
            openPage(MainActivity.getCallIntentWithFragmentIndex(this,0))

        })
    }



    /**
     * The inflated root is set as the content view before the binding is stored. If getBinding()
     * returns null, the ?. calls in applyTheme and initViews skip their work without error.
     */
    override fun inflateBinding() {
        val binding = WeightChangePromptActivityBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setBinding(binding)
    }


}
