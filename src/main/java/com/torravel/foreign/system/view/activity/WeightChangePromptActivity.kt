/*
 * Shows a prompt screen that WeightUnitShiftActivity opens after a unit row is tapped. initViews
 * only wires the measure button to MainActivity at fragment index 0. setupTitleBar applies the
 * theme color to the button background, the prompt text and a tinted bitmap behind the prompt
 * image, and swaps the back icon for a close icon.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.torravel.foreign.base.ui.activity.BaseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.other.drawable.DrawableUtils
import com.torravel.foreign.other.image.ImageUtils
import com.dravanex.tormenix.R

class WeightChangePromptActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.weight_change_prompt_activity
    }

    override fun initViews() {
        val toMeasure = findViewById<Button>(R.id.toMeasure)
        toMeasure.setOnClickListener {
            val intent = MainActivity.getCallIntentWithFragmentIndex(this, 0)
            navigateTo(intent)
        }
    }

    override fun setupTitleBar() {
        // Assumes the base activity has created the title bar, because `!!` throws otherwise.
        titleBar!!.backBtn.setImageResource(R.drawable.weight_change_close)

        val toMeasure = findViewById<Button>(R.id.toMeasure)
        toMeasure.background = DrawableUtils.createColorDrawable(themeColor)

        val promptTv = findViewById<TextView>(R.id.promptTv)
        promptTv.setTextColor(themeColor)

        // Decodes the light image and recolors it with themeColor, so the picture follows the
        // current theme instead of its built-in color.
        val weightChangeLight = ImageUtils.tintBitmap(BitmapFactory.decodeResource(resources, R.drawable.weight_change_light), themeColor)

        val weightChange = BitmapDrawable(weightChangeLight)

        val promptIv = findViewById<ImageView>(R.id.promptIv)
        promptIv.background = weightChange
    }

    companion object WeightChangeLauncher{
        fun createIntent(context: Context):Intent{
            val intent = Intent(context, WeightChangePromptActivity::class.java)
            return intent
        }
    }

}
