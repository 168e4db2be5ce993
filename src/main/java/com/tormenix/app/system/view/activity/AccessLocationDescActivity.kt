/*
 * Screen that explains why location access is needed and sends the user to the matching system
 * settings. The companion object builds the launch Intent with a type code. initView reads that
 * code back and sets the back and "not open" views to close the screen. When the localized
 * description contains the help address, it turns that address into a tappable link. The agree
 * button acts on the type code: 5 shows a dialog that leads to this app's details settings, 7
 * opens location source settings, and any other code does nothing.
 */
package com.tormenix.app.system.view.activity

import drawable.DrawableUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import clickcallback.ViewClickAdapter
import com.tormenix.app.R
import prefs.SpStore
import dialog.MessageDialog
import activity.BaseBindingActivity

class AccessLocationDescActivity : BaseBindingActivity<Any>(){

    lateinit var backRl  : RelativeLayout
    lateinit var agreeBtn  : Button
    lateinit var locationDescTv  : TextView
    lateinit var notOpenTx  : TextView
    /**
     * This must match the text in the description resource exactly, or indexOf returns -1 and the
     * description is shown as plain text.
     */
    private val helpUrl = "https://source.android.com/devices/bluetooth/ble"

    companion object{
        /**
         * Same as newIntent. Both store the type under the LOCATIONTYPE extra that initView reads.
         */
        fun newInstance(context: Context, type: Int): Intent = newIntent(context, type)

        fun newIntent(context :Context, type : Int) : Intent{
            val it = Intent(context, AccessLocationDescActivity::class.java)
            it.putExtra("LOCATIONTYPE",type)
            return it
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_access_location_desc
    }
    override fun initView() {
        // Each time the screen is built, this writes false to key_is_show_location, and apply
        // saves it asynchronously.
        SpStore.getInstance().edit().putBoolean("key_is_show_location", false).apply()
        // A missing extra gives -1, which matches neither branch of the agree handler, so the
        // button then does nothing.
        val locationType = intent.getIntExtra("LOCATIONTYPE",-1)
        backRl = findViewById(R.id.back_rl)
        backRl.setOnClickListener { this.finish() }

        locationDescTv = findViewById(R.id.location_desc_tv)
        val locationDescText = getString(R.string.reason_for_address_permission)
        val urlIndex = locationDescText.indexOf(helpUrl)

        if (urlIndex >= 0) {
            val spannableString = SpannableString(locationDescText)
            val urlSpan = URLSpan(helpUrl)
            // The span covers only the address, with the end excluded. For example, an index of 40
            // and an address length of 48 link characters 40 to 87.
            spannableString.setSpan(
                    urlSpan,
                    urlIndex,
                    urlIndex + helpUrl.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                   )
            // Without this movement method, the URLSpan would not respond to taps.
            locationDescTv.movementMethod = LinkMovementMethod.getInstance()
            locationDescTv.text = spannableString
        } else {
            locationDescTv.text = locationDescText
        }

        notOpenTx = findViewById(R.id.notOpenTx)
        notOpenTx.setOnClickListener(ViewClickAdapter { this@AccessLocationDescActivity.finish() })
        agreeBtn = findViewById(R.id.agreeBtn)
        val btn = agreeBtn
        btn.background = DrawableUtils.createBackground(getThemeColor())
        btn.setOnClickListener(ViewClickAdapter {
            if (locationType == 5) {
                //需要定位权限
                val string: String = getString(R.string.requires_turn_on_position)
                val context = btn.context

                // The app name fills the placeholder in the message. The dialog cannot be
                // cancelled, so the user must choose a button.
                MessageDialog.Builder()
                    .setMessage(String.format(string, getString(R.string.app_name)))
                    .setButtons(context.resources.getString(R.string.position_permission_cancel),context.resources.getString(R.string.position_permission_authorize))
                    .setButtonTextColors(btn.resources.getColor(android.R.color.black),getThemeColor())
                    .setContext(context)
                    .setCancelable(false)
                    .setListener {
                        // Index 1 is the second button, the authorize label. Any other index does
                        // nothing here.
                        if(it==1){
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                            startIntent(intent)
                        }
                    }
                    .build().show()


            } else if (locationType == 7) {
                //打开系统定位设置
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startIntent(intent)
            }
        })
    }
}
