/*
 * Shows the beginner-guide intro dialog. FeatureFlags.isGuideRequired() picks its layout, whether
 * Back can cancel it, and which ok-button setup runs. beginnerMode picks the description text and
 * which guide director follows. Each time the dialog is created, it clears the current user's
 * safety-tip flag and sends "broadcast_show_bike". Ok dismisses the dialog and starts a director;
 * cancel dismisses it and broadcasts again.
 */
package guide

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import guidetip.requiredToShowKnown
import guidetip.setupGuideOkButton
import guidetype.GuideTypes
import prefs.SpStore
import app.settings.FeatureFlags
import strings.StringUtils
import session.UserSession

class BeginnerGuideDialog(context: Context, private val guideType: Int, private val beginnerMode: Boolean = true) : Dialog(context, R.style.dialogActivity) {
    /**
     * These three are assigned in onCreate, so reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var guideDescTv: TextView
    lateinit var okTv: TextView
    lateinit var cancelTv: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (FeatureFlags.isGuideRequired()) {
            setContentView(R.layout.checkbox_dialog)
        } else {
            setContentView(R.layout.dialog_user_guide_desc)
        }

        // 非强制版本可以按返回键取消弹窗，强制版本不能取消；点击空白都不能取消
        setCancelable(!FeatureFlags.isGuideRequired())
        setCanceledOnTouchOutside(false)

        // The lookups come after setContentView, so each id resolves in whichever of the two
        // layouts was chosen.
        guideDescTv = findViewById(R.id.guide_desc_tv)
        okTv = findViewById(R.id.ok_tv)
        cancelTv = findViewById(R.id.cancel_tv)

        // Only one ok-button setup runs: requiredToShowKnown in required mode, and
        // setupGuideOkButton further down otherwise.
        if (FeatureFlags.isGuideRequired()) {
            requiredToShowKnown(okTv, GuideTypes.keyOf(guideType))
        }

        // 设置引导文字
        if (beginnerMode) {
            guideDescTv.text = StringUtils.formatWithAppName(context, R.string.beginner_guidance_title, R.string.app_name)
        } else {
            guideDescTv.text = StringUtils.formatWithAppName(context, R.string.beginner_guidance_title_girth, R.string.app_name)
        }

        // With no current user the key ends in "null". The flag is in the persistent file, where the
        // girth page reads it. commit() writes synchronously, so it is stored before the broadcast goes out.
        SpStore.getInstance().editPersistent()
            .putBoolean("key_is_show_safety_tip" + UserSession.currentUser()?.serverId.toString(), false).commit()
        // This is sent on creation, before any button press, so a later cancel delivers
        // "broadcast_show_bike" a second time.
        LocalBroadcaster.getInstance(okTv.context).sendBroadcast(Intent("broadcast_show_bike"))

        if (!FeatureFlags.isGuideRequired()) {
            setupGuideOkButton(okTv, guideType)
        }

        okTv.setOnClickListener {
            // dismiss runs before the director is created, and the director is built from the ok
            // view's context.
            dismiss()
            if (beginnerMode) {
                BeginnerGuideDirector(it.context).show()
            } else {
                FreemodeBeginnerGuideDirector(it.context).show()
            }
        }
        cancelTv.setOnClickListener {
            dismiss()
            // 点击后发送广播
            LocalBroadcaster.getInstance(context).sendBroadcast(Intent("broadcast_show_bike"))
        }
    }
}
