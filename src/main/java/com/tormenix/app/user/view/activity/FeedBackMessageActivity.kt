/*
 * Lists the user's feedback messages in a pull-to-refresh RecyclerView, with a title-bar menu to
 * mark all messages read or delete them, and a button that opens a feedback form. initView binds
 * the views, wires the adapter and refresh handler, and starts the first load. The presenter
 * returns results through showMessages, which stores the list, switches the empty-state layout and
 * ends the refresh animation. Clicking a message marks it read and opens
 * FeedBackMessageDetailActivity with its content. Swipe-to-delete and the menu both go through
 * presenter calls.
 */
package com.tormenix.app.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseMvpActivity
import presenter.FeedBackMessagePresenter
import presenter.FeedBackMessageView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.system.view.activity.FeedBackActivity
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity
import com.tormenix.app.titlebar.TitleBar
import com.tormenix.app.user.model.MessageModel
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import repository.UserRepository
import dialog.ListDialog
import decoration.DividerDecoration
import messages.MessageAdapter

class FeedBackMessageActivity : BaseMvpActivity<FeedBackMessagePresenter, FeedBackMessageView>(),
    FeedBackMessageView {

    override fun initLayout() {
        setContentView(R.layout.activity_feedback_message)
    }

    /**
     * These lateinit views are assigned only in initView, so showMessages must not run before
     * initView.
     */
    private lateinit var myTiTleBar: TitleBar
    private lateinit var messageRv: RecyclerView
    private lateinit var leaveMessage: Button
    private lateinit var ptrClassicFrameLayout: PtrClassicFrameLayout
    private lateinit var noMessageLay: LinearLayout

    override fun initView() {
        myTiTleBar = findViewById(R.id.titleBar)
        myTiTleBar.apply {
            layoutParams.height = TITLE_BAR_HEIGHT
            // The back button closes the screen only when backBtnFlag is false; otherwise this
            // class adds no listener to it.
            if (!backBtnFlag) {
                backBtn.setOnClickListener { finish() }
            }
        }

        noMessageLay = findViewById(R.id.no_message_lay)

        myTiTleBar.setTitle(resources.getString(R.string.SystemViewController_feedback))
            .setRightIcon(R.drawable.more_system_message)
            .setRightClickListener {
                // show more option
                ListDialog.Builder().setItems(
                    arrayOf(
                        resources.getString(R.string.messageCenter_allReal),
                        resources.getString(R.string.messageCenter_deletedAllMessage)
                    )
                ).setListener { position, _ ->
                    when (position) {
                        // Positions follow the order of the items array: 0 is mark-all-read and 1
                        // is delete-all.
                        0 -> {
                            // set all message real
                            createPresenter().filterMessages(null)
                        }
                        1 -> {
                            // delete all message
                            createPresenter().deleteMessages(messages)
                        }
                    }
                }
                    .setContext(this@FeedBackMessageActivity)
                    .build()
                    .show()
            }

        myTiTleBar.setThemeColor(themeColor)
        ptrClassicFrameLayout = findViewById(R.id.rotate_header_list_view_frame)
        messageRv = findViewById(R.id.messageRv)
        leaveMessage = findViewById(R.id.leaveMessage)
        leaveMessage.let {
            it.setBackgroundColor(themeColor)
            it.setOnClickListener {
                // Logged-in users with an account user get FeedBackActivity, logged-in users
                // without one get FeedBackNoLoginActivity, and logged-out users also get
                // FeedBackActivity; every branch passes 0.
                if (BaseApplication.isLogin()) {
                    if (model.hasAccountUser()) {
                        val intent = FeedBackActivity.createIntent(this, 0)
                        startActivity(intent)
                    } else {
                        val intent = FeedBackNoLoginActivity.createIntent(this, 0)
                        startActivity(intent)
                    }
                } else {
                    val intent = FeedBackActivity.createIntent(this, 0)
                    startActivity(intent)
                }
            }
        }
        messageRv.apply {
            // Registers the adapter's swipeManager as a touch listener on the list so it sees
            // touch events.
            addOnItemTouchListener(messageAdapter.swipeManager)
            layoutManager = LinearLayoutManager(this@FeedBackMessageActivity)
            addItemDecoration(
                DividerDecoration.Builder().setColor(this@FeedBackMessageActivity.resources.getColor(R.color.list_divider_color))
                    .build()
            )
        }

        messageAdapter.setListener(object : MessageAdapter.OnMessageActionListener {
            override fun onMessageClick(messageModel: MessageModel) {
                // Marks the message read before opening the detail screen, which receives only the
                // message content string.
                createPresenter().onMessageRead(messageModel.msgId)
                startActivity(FeedBackMessageDetailActivity.createIntent(this@FeedBackMessageActivity, messageModel.content))
            }

            override fun onMessageDelete(id: Long) {
                createPresenter().deleteMessage(id)
            }
        })

        ptrClassicFrameLayout.apply {
            setPtrHandler(object : PtrHandler {
                override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                    createPresenter().loadMessages()
                }

                override fun checkCanDoRefresh(
                    ptrFrameLayout: PtrFrameLayout,
                    view: View,
                    header: View
                ): Boolean {
                    // Allows a pull to refresh only when messageRv cannot scroll further up, so
                    // pulling mid-list scrolls the list instead.
                    return PtrDefaultHandler.checkContentCanBePulledDown(
                        ptrFrameLayout,
                        messageRv,
                        header
                    )
                }
            })

        }
        // The adapter is attached before the first load, so showMessages always has a list to
        // update.
        messageRv.adapter = messageAdapter
        createPresenter().loadMessages()
    }

    companion object {
        /**
         * Alias for createIntent, kept so both entry points build the same Intent.
         */
        fun newIntent(context: Context) = createIntent(context)
        fun createIntent(context: Context) =
            Intent(context, FeedBackMessageActivity::class.java)
    }

    private val model: UserRepository by lazy { UserRepository() }

    private val messageAdapter: MessageAdapter by lazy { MessageAdapter(this) }

    /**
     * Each call builds a new FeedBackMessagePresenter bound to this view; results come back
     * through this activity's view methods.
     */
    override fun createPresenter() = FeedBackMessagePresenter(this)

    override fun refresh() {
        // Loaded data arrives later through showMessages, so this notify redraws only the data
        // already present.
        createPresenter().loadMessages()
        messageAdapter.notifyDataSetChanged()
    }

    /**
     * Holds the most recent list from the presenter and starts empty.
     */
    private var messages: List<MessageModel> = ArrayList()
    override fun showMessages(messageModel: List<MessageModel>) {
        this.messages = messageModel
        if (messageModel.isEmpty()) {
            // The empty-state layout shows for a zero-length list and hides for any other.
            noMessageLay.visibility = View.VISIBLE
        } else {
            noMessageLay.visibility = View.GONE
        }

        // Ends the pull-to-refresh animation for every result, whether a pull or a direct
        // loadMessages call started the load.
        ptrClassicFrameLayout.refreshComplete()
        messageAdapter.setMessages(this.messages)
        messageAdapter.notifyDataSetChanged()
    }

}
