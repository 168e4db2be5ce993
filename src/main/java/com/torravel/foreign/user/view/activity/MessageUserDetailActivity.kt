/*
 * Shows the user behind a friend-request message: avatar, email, name and a sentence saying
 * whether the request was accepted. initLayout only inflates the XML layout. loadData binds the
 * views, reads the FeedBackMessage from the intent and asks the presenter for that user by id.
 * showUser is the MessageUserView callback that fills the views, and it reads model, so loadData
 * must have set model before it runs.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.util.text.StringUtils
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.FeedBackMessage
import com.torravel.foreign.user.presenter.MessageUserPresenter
import com.torravel.foreign.user.presenter.MessageUserView
import com.torravel.health.base.BaseActivity2
import com.dravanex.tormenix.R

import org.jetbrains.anko.onClick

class MessageUserDetailActivity : BaseActivity2(), MessageUserView {
    override fun getBasePresenter(): BasePresenter {
        return presenter
    }

    companion object {

        /**
         * The same key is used by createIntent to write the message and by loadData to read it
         * back.
         */
        @JvmStatic
        val messageModelKey: String = "MESSAGEMODEL"

        fun createIntent(context: Context, model: FeedBackMessage): Intent {
            return Intent(context, MessageUserDetailActivity::class.java).also {
                it.putExtra(messageModelKey, model)
            }
        }
    }

    // A new presenter is created on every access
    val presenter: MessageUserPresenter
        get() = MessageUserPresenter(this)

    /**
     * This overrides a base-class property and is assigned in loadData, not initLayout.
     */
    override lateinit var titleBar: TitleBar

    lateinit var userHeadImg: ImageView
    lateinit var userNameTv: TextView
    lateinit var userIdTv: TextView
    lateinit var messageTv: TextView
    lateinit var model: FeedBackMessage

    override fun initLayout() {
        setContentView(R.layout.activity_message_user_detail)
    }

    override fun loadData() {
        titleBar = findViewById(R.id.titleBar)
        titleBar.caption = getString(R.string.feedback_message_detail)

        titleBar.applyTheme(themeColor)

        titleBar.backBtn.onClick { finish() }

        userHeadImg = findViewById(R.id.user_head)
        userNameTv = findViewById(R.id.userNameTv)
        userIdTv = findViewById(R.id.useridTv)

        messageTv = findViewById(R.id.messageTv)


        model = intent.getParcelableExtra<FeedBackMessage>(messageModelKey)

        // The user id is sent to the presenter as a string.
        presenter.getUser(model.userId.toString())
    }

    override fun showUser(avatar: String, email: String, name: String, sex: Int) {
        // A non-empty avatar URL takes precedence; otherwise sex 1 picks the male drawable, 0 the
        // female one, and any other value passes resource id 0.
        if (StringUtils.isNotEmpty(avatar)) {
            ImageUtils.show(avatar, userHeadImg)
        } else {

            val headImg = when (sex) {
                1 -> R.drawable.avatar_man
                0 -> R.drawable.avatar_woman
                else -> 0
            }
            userHeadImg.setImageResource(headImg)
        }

        userIdTv.text = email
        userNameTv.text = name


        // Status 1 fills the agree message with the user's name; every other status, including 0,
        // gets the disagree message.
        if (model.status == 1) {
            messageTv.text = String.format(getString(R.string.agree_add_friend), name)
        } else {
            messageTv.text = String.format(getString(R.string.disagree_add_friend), name)
        }


    }

}
