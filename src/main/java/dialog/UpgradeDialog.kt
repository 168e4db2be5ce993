/*
 * Presents a new version from a VersionData, showing its version name and a rounded upgrade button
 * tinted with btnBgColor. The upgrade button opens a store page, or the download URL if launching
 * that fails. With forceUpdate the cancel text is hidden, and the dialog stays open after the
 * upgrade tap.
 */
package dialog

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.gson.Gson
import com.tormenix.app.R
import com.tormenix.app.main.model.VersionData
import drawable.DrawableUtils
import prefs.SpHelper

class UpgradeDialog(
    context: Context,
    private val versionData: VersionData,
    private val btnBgColor: Int
) : Dialog(context, R.style.dialogActivity) {
    private var contentTv: TextView? = null
    private var upgradeBtn: Button? = null
    private var cancelTv: TextView? = null
    /**
     * This is resolved on first use, which here is the cancel tap.
     */
    val spHelper: SpHelper by lazy { SpHelper.getInstance() }

    // The back key is swallowed so the dialog can only be closed through its buttons.
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_upgrade)
        contentTv = findViewById(R.id.contentTv)
        upgradeBtn = findViewById(R.id.upgradeBtn)
        cancelTv = findViewById(R.id.cancelTv)
        contentTv?.text = versionData.versionName
        // INVISIBLE rather than GONE keeps the cancel text's space, so the layout does not shift.
        if (versionData.forceUpdate) {
            cancelTv?.visibility = View.INVISIBLE
        }
        upgradeBtn?.background = DrawableUtils.roundedRect(btnBgColor, DimensionUtils.dp2px(20f).toFloat())

        upgradeBtn?.setOnClickListener {
            // For a forced update the dialog is left showing behind the launched activity.
            if (!versionData.forceUpdate) {
                dismiss()
            }
            // startActivity throws when no installed activity handles the market URI, which sends
            // control to the catch block.
            try {
                val uri = Uri.parse("market://details?id=com.example.healthapp")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            } catch (e: Exception) {
                // No store app available: open the download link instead.
                val uri = Uri.parse(versionData.downloadUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
                e.printStackTrace()
            }
        }
        cancelTv?.setOnClickListener {
            dismiss()
            // Only the cancel path records the version, as JSON together with a true flag. The
            // upgrade path stores nothing.
            spHelper.edit()
                .putString("key_newer_version", Gson().toJson(versionData))
                .putBoolean("key_new_version", true)
                .commit()
        }
    }
}
