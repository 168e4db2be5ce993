/*
 * Receives a TorraVelDeviceModel through the extra_model intent extra and offers a setup button
 * that opens NativeWifiScaleActivity with that same model. newIntent and setupViews share the
 * extra key, so the two must change together.
 */
package com.tormenix.app.measure.view.activity

import activity.BaseBindingActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import com.tormenix.app.R
import com.tormenix.app.measure.model.TorraVelDeviceModel
import scalebinding.DoubleScaleNetErrorBinding
import style.TextStyler

class DoubleScaleNetErrorActivity : BaseBindingActivity<DoubleScaleNetErrorBinding>() {

    /**
     * Assigned only when the intent carries extra_model; reading it otherwise throws, so callers
     * should build the intent with newIntent.
     */
    private lateinit var torraVelDeviceModel: TorraVelDeviceModel

    override fun getLayoutId(): Int = R.layout.activity_double_scale_net_error

    override fun setupViews() {
        intent.getParcelableExtra<TorraVelDeviceModel>("extra_model")?.let { torraVelDeviceModel = it }
        val setUpBtn: Button = findViewById(R.id.setup_btn)
        TextStyler.applyStyle(setUpBtn, colorAccent, Color.WHITE, 0f, 0, 0)
        setUpBtn.setOnClickListener { onSetupClicked(this, it) }
    }

    /**
     * Passes the received model unchanged to the Wi-Fi scale screen.
     */
    private fun onSetupClicked(activity: DoubleScaleNetErrorActivity, view: View) {
        activity.startActivity(NativeWifiScaleActivity.newIntent(activity.context, activity.torraVelDeviceModel))
    }

    companion object {
        /**
         * Stores the model under extra_model, the key setupViews reads back.
         */
        fun newIntent(context: Context, torraVelDeviceModel: TorraVelDeviceModel): Intent {
            return Intent(context, DoubleScaleNetErrorActivity::class.java).putExtra("extra_model", torraVelDeviceModel)
        }
    }
}
