/*
 * Shows the full text of one feedback message: newIntent stores the text under the "message" key,
 * and initView reads it back into messageTv.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.torravel.foreign.base.view.activity.BaseActivity
import com.dravanex.tormenix.R

class FeedBackMessageDetailActivity : BaseActivity() {
    lateinit private var messageTv: TextView

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback_message_detail
    }

    override fun initView() {
        messageTv = findViewById(R.id.messageTv) as TextView
        // Sets a fixed detail caption; initTitleBar separately sets the caption to titleText.
        titleBar!!.setCaption(getString(R.string.feedback_message_detail))
        // getStringExtra yields null when the extra is missing, which leaves the TextView empty.
        val message = intent.getStringExtra(messageKey)
        messageTv.text = message
    }

    override fun initTitleBar() {
        titleBar!!.setCaption(titleText)
    }

    companion object {

        private val messageKey = "message"
        fun getMessageKey(): String {
            return messageKey
        }

        fun newIntent(context: Context, message: String): Intent {
            return Intent(context, FeedBackMessageDetailActivity::class.java)
                    .putExtra(messageKey, message)
        }
    }
}
