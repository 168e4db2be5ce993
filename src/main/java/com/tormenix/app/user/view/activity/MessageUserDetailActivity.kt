/*
 * Shows who sent a message and whether they accepted a friend request. The launching intent
 * carries a Parcelable MessageModel under a private key. initViews binds the views, reads that
 * model and asks a newly created presenter to load user info by the model's msgId. The presenter
 * answers through showUserInfo, which fills the avatar, email and name and picks the message text
 * from deleteFlag.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.titlebar.TitleBar
import com.tormenix.app.user.model.MessageModel
import app.ui.listener.ViewClickListener
import messagedetail.MessageUserDetailPresenter
import messagedetail.MessageUserDetailView
import app.base.activity.BasePresenterActivity
import util.TextUtil

class MessageUserDetailActivity :
    BasePresenterActivity<MessageUserDetailPresenter, MessageUserDetailView>(),
    MessageUserDetailView {

    override lateinit var titleBar: TitleBar
    lateinit var model: MessageModel
    lateinit var userHeadImg: ImageView
    lateinit var userNameTv: TextView
    lateinit var messageTv: TextView
    lateinit var userIdTv: TextView


    companion object {
        fun newIntent(context: Context, model: MessageModel): Intent = createIntent(context, model)

        /**
         * Kept private; callers outside this class reach it through getExtraModelKey.
         */
        private const val EXTRA_MODEL = "MESSAGEMODEL"

        fun getExtraModelKey() = EXTRA_MODEL

        fun createIntent(context: Context,model: MessageModel):Intent{
            val intent = Intent(context,MessageUserDetailActivity::class.java)
            intent.putExtra(getExtraModelKey(),model)
            return intent
        }
    }

    override fun initLayout() {
        setContentView(R.layout.activity_message_user_detail)
    }

    override fun initViews() {
        titleBar = findViewById(R.id.titleBar)
        titleBar.run {
            setTitleText(
                getString(R.string.feedback_message_detail)
            )
            // The title bar is tinted with the color resolved from the application for this
            // context.
            setThemeColor(BaseApplication.resolveThemeColor(context))
            backBtn.setOnClickListener(ViewClickListener { finish() })
        }
        userHeadImg = findViewById(R.id.user_head)
        userNameTv = findViewById(R.id.userNameTv)
        userIdTv = findViewById(R.id.useridTv)
        messageTv = findViewById(R.id.messageTv)
        // When the extra is missing, apply is skipped and model stays unassigned, so reading it on
        // the next line throws.
        intent.getParcelableExtra<MessageModel>(getExtraModelKey())?.apply {
            model = this
        }
        // msgId is sent as a String, and a new presenter instance is created right here for the
        // request.
        createPresenter().requestUserInfo(model.msgId.toString())


    }

    override fun createPresenter(): MessageUserDetailPresenter {
        return MessageUserDetailPresenter(this)
    }

    override fun showUserInfo(avatar: String, email: String, name: String, sex: Int) {
        if (TextUtil.isNotEmpty(avatar)) {
            ImageUtils.displayImage(avatar, userHeadImg)
        } else {
            // sex 0 picks the woman avatar and 1 the man avatar; any other value gives 0, which
            // leaves the ImageView with no drawable.
            val resId = when (sex) {
                0 -> {
                    R.drawable.avatar_woman
                }
                1 -> {
                    R.drawable.avatar_man
                }
                else -> {
                    0
                }
            }
            userHeadImg.setImageResource(resId)
        }
        userIdTv.text = email
        userNameTv.text = name
        // Only deleteFlag 1 shows the agree text; every other value, 0 included, shows the
        // disagree text. The name fills the format placeholder in either case.
        if (model.deleteFlag == 1) {
            messageTv.text = String.format(getString(R.string.agree_add_friend), name)
        } else {
            messageTv.text = String.format(getString(R.string.disagree_add_friend), name)
        }
    }
}
