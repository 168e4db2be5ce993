/*
 * Explains the double-scale feature for the device identified by mac and offers either to skip or
 * to open the Wi‑Fi scale screen for that device. Both buttons call saveNoWarnState before
 * dismissing, and it writes a per-device, per-user flag only when the checkbox row is ticked. Back
 * press dismisses, but touches outside do not.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.tormenix.app.R
import com.tormenix.app.measure.view.activity.NativeWifiScaleActivity
import devicemanager.TorraVelDeviceManager
import prefs.SpStore
import app.account.UserManager
import widget.setRoundButton
import drawable.DrawableUtils

class DoubleScaleDescDialog(context: Context, private val color: Int, var mac: String) :
    Dialog(context, R.style.dialog) {

    lateinit var root: LinearLayout
    lateinit var checkLl: LinearLayout
    lateinit var checkIv: ImageView
    /**
     * Tracks the checkbox row and starts false, so nothing is saved unless the user ticks it.
     */
    private var checked = false
    lateinit var nextTimeBtn: Button
    lateinit var settingBtn: Button

    /**
     * Created on first access, which in this class happens only when settingBtn is clicked.
     */
    private val deviceRepository: TorraVelDeviceManager by lazy { TorraVelDeviceManager() }
    private val settingsStore by lazy { SpStore.get() }

    override fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_double_scale_desc)
        setCanceledOnTouchOutside(false)

        root = findViewById(R.id.root)
        root.background = DrawableUtils.createRoundRect(
            Color.WHITE,
            30f, 30f, 30f, 30f
        )

        checkLl = findViewById(R.id.check_ll)
        checkIv = findViewById(R.id.check_iv)

        nextTimeBtn = findViewById(R.id.nextTimeBtn)
        // The "next time" button is white with gray text and stroke, while settingBtn below is
        // filled with the caller's color.
        nextTimeBtn.setRoundButton(bgColor = Color.WHITE, textColor = context.resources.getColor(R.color.color_gray_333333), radius = 16f, strokeColor = context.resources.getColor(R.color.color_gray_999999))
        nextTimeBtn.setOnClickListener {
            saveNoWarnState(mac)
            dismiss()
        }

        settingBtn = findViewById(R.id.settingBtn)
        settingBtn.setRoundButton(bgColor = color, textColor = Color.WHITE, radius = 16f, strokeColor = color)
        settingBtn.setOnClickListener {
            val device = deviceRepository.getDeviceByMac(mac)
            // The activity is started before the flag is saved and the dialog is dismissed.
            context.startActivity(NativeWifiScaleActivity.newIntent(context, device))
            saveNoWarnState(mac)
            dismiss()
        }

        checkLl.setOnClickListener {
            // The branch reads the state before the flip, so an unticked row gets the check icon.
            if (checked) {
                checkIv.background = context.resources.getDrawable(R.drawable.un_check)
            } else {
                checkIv.background = context.resources.getDrawable(R.drawable.check)
            }
            checked = !checked
        }
    }

    // Remembers per device and user that this dialog should not be shown again.
    private fun saveNoWarnState(mac: String) {
        // Nothing is written when unchecked or when there is no current user. The key joins a
        // prefix, mac and serverId, so mac "M1" with serverId 7 gives
        // "key_no_warn_double_scale_descM17". commit() writes synchronously.
        if (checked) {
            UserManager.currentUser?.let {
                settingsStore.edit().putBoolean("key_no_warn_double_scale_desc${mac}${it.serverId}", checked).commit()
            }
        }
    }


}
