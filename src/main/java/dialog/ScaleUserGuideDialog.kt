/*
 * Shows a paged scale guide in a ViewPager fed by UserGuideAdapter. The close icon always closes
 * it, and the back key does too unless the feature flag is locked.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.tormenix.app.R
import app.settings.FeatureFlags
import guide.UserGuideAdapter

class ScaleUserGuideDialog(context: Context) : Dialog(context, R.style.dialogActivity) {
    private lateinit var closeIv: ImageView
    private lateinit var guideViewPager: ViewPager
    private lateinit var guideAdapter: UserGuideAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_guide_scale)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        closeIv = findViewById(R.id.closeIv)
        guideViewPager = findViewById(R.id.guide_viewpager)
        guideAdapter = UserGuideAdapter(context)
        guideViewPager.adapter = guideAdapter
        // This overrides the setCancelable(true) above, so when locked the back key no longer
        // closes the dialog and the close icon is the only way out.
        if (FeatureFlags.isLocked()) {
            setCancelable(false)
        }
        closeIv.setOnClickListener { dismiss() }
    }
}
