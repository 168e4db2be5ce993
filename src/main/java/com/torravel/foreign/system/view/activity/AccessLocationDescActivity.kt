/*
 * Explains why location access is needed and sends the user to the matching system settings.
 * initView reads the location type that createIntent stores under "LOCATIONTYPE", and both the
 * back area and the "not open" text close the screen. It makes the documentation address inside
 * the localized description a clickable link, and tints the agree button with the theme colour.
 * When the type is 5, the agree button shows a non-cancelable confirm dialog whose authorize
 * button opens this app's details settings. When the type is 7, it opens the location source
 * settings, and other types do nothing.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.other.utils.DrawableUtils
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.ConfirmDialogBuilder
import com.dravanex.tormenix.R

class AccessLocationDescActivity : BaseActivity() {
    companion object {
        /**
         * Stores the type under the same key initView reads, so the two must stay in step.
         */
        fun createIntent(context: Context, locationType: Int): Intent {
            var intent: Intent = Intent(context, AccessLocationDescActivity::class.java)
            intent.putExtra("LOCATIONTYPE", locationType)
            return intent
        }
    }

    lateinit var backRl: RelativeLayout
    lateinit var locationDescTv: TextView
    lateinit var agreeBtn: Button
    lateinit var notOpenTx: TextView
    /**
     * This text must appear verbatim in the description string, because its index there positions
     * the link span.
     */
    private val bluetoothUrl = "https://source.android.com/devices/bluetooth/ble"

    override fun getLayoutResId() = R.layout.activity_access_location_desc

    override fun initView() {
        // A missing extra gives -1, which matches neither branch, so the agree button then does
        // nothing.
        val locationType = intent.getIntExtra("LOCATIONTYPE", -1)
        backRl = findViewById(R.id.back_rl) as RelativeLayout
        backRl.setOnClickListener { finish() }
        locationDescTv = findViewById(R.id.location_desc_tv) as TextView
        val text = getString(R.string.reason_for_address_permission)
        // Found in the localized text so the span lands correctly in any language; the span covers
        // exactly the address's length.
        val startIndex: Int = text.indexOf(bluetoothUrl)
        val style = SpannableString(text)
        // Example: if the address starts at index 40 and is 45 characters long, characters 40 to
        // 84 become the link.
        style.setSpan(URLSpan(bluetoothUrl), startIndex, startIndex + bluetoothUrl.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the URLSpan is drawn but taps on it do nothing.
        locationDescTv.movementMethod = LinkMovementMethod.getInstance()
        locationDescTv.text = style
        notOpenTx = findViewById(R.id.notOpenTx) as TextView
        notOpenTx.setOnClickListener { finish() }
        agreeBtn = findViewById(R.id.agreeBtn) as Button
        agreeBtn.background = DrawableUtils.createButtonBackground(getThemeColor()) as Drawable
        agreeBtn.setOnClickListener {
            if (locationType == 5) {
                // The app name fills the placeholder in the message format string.
                val message = String.format(getString(R.string.requires_turn_on_position), getString(R.string.app_name))
                // Button order sets the indices: 0 is cancel and 1 is authorize, the value checked
                // in onButtonClick.
                var btnTexts: Array<String> = arrayOf(agreeBtn.context.resources.getString(R.string.position_permission_cancel), agreeBtn.context.resources.getString(R.string.position_permission_authorize))
                ConfirmDialogBuilder.DialogBuilder()
                        .setMessage(message)
                        .setButtonTexts(btnTexts)
                        .setButtonTextColors(agreeBtn.resources.getColor(android.R.color.black), getThemeColor())
                        .setContext(agreeBtn.context)
                        .setCancelable(false)
                        .setOnButtonClickListener(object : BaseDialog.OnButtonClickListener {
                            // Only index 1 triggers navigation; any other index takes no action
                            // here.
                            override fun onButtonClick(index: Int) {
                                if (1 == index) {
                                    //设置 (实际上是进入应用信息界面)
                                    val packageURI = Uri.parse("package:" + agreeBtn.context.packageName)
                                    // The "package:" URI selects this app's own details page in
                                    // system settings.
                                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                                    navigateTo(intent)
                                }
                            }
                        })
                        .build().show()
            } else if (locationType == 7) {
                // 转到手机设置界面，用户设置GPS
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                navigateTo(intent)

            }
        }
    }

}
