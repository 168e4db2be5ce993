/*
 * Shows the text of one feedback message in a scrollable TextView under a themed title bar.
 * createIntent stores the text under the MESSAGE key, and initView reads it back from the
 * launching intent.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import com.tormenix.app.R
import activity.BaseBindingActivity
import binding.ActivityFeedbackMessageDetailBinding

class FeedBackMessageDetailActivity :
    BaseBindingActivity<ActivityFeedbackMessageDetailBinding>() {
    private lateinit var messageTv: TextView
    override fun initTitleBar() {
        titleBar!!.setThemeColor(themeColor)
    }

    override fun initView() {
        messageTv = findViewById(R.id.messageTv)
        // Lets long message text scroll inside the TextView itself.
        messageTv.movementMethod = ScrollingMovementMethod.getInstance()

        titleBar!!.setTitle(getString(R.string.feedback_message_detail))

        // getStringExtra returns null when the extra is absent, which leaves the TextView empty.
        messageTv.text = intent.getStringExtra(MESSAGE)
    }

    companion object {
        /**
         * Shared key, so createIntent and initView always use the same extra name.
         */
        val MESSAGE = "message"

        fun createIntent(context: Context, message: String): Intent =
            Intent(context, FeedBackMessageDetailActivity::class.java)
                .putExtra(MESSAGE, message)
    }

    override val contentResId: Int
        get() = R.layout.activity_feedback_message_detail
}
