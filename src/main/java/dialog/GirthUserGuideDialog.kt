/*
 * Shows a paged girth guide in a ViewPager fed by GirthGuideAdapter. The back key or the close
 * icon can end it, while a tap outside cannot.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import broadcast.LocalBroadcaster
import com.tormenix.app.R
import guide.GirthGuideAdapter

class GirthUserGuideDialog(context: Context) : Dialog(context, R.style.dialogActivity) {
    private lateinit var closeIv: ImageView
    private lateinit var guideViewPager: ViewPager
    private lateinit var guideAdapter: GirthGuideAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_user_guide_girth)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        closeIv = findViewById(R.id.closeIv)
        guideViewPager = findViewById(R.id.guide_viewpager)
        guideAdapter = GirthGuideAdapter(context)
        guideViewPager.adapter = guideAdapter
        // Only the close icon sends the broadcast_show_bike local broadcast after dismissing.
        // Closing with the back key sends nothing, so listeners hear only of this path.
        closeIv.setOnClickListener {
            dismiss()
            LocalBroadcaster.getInstance(context)
                .send(Intent("broadcast_show_bike"))
        }
    }
}
