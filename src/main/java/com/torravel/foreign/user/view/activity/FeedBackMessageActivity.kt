/*
 * Lists the user's feedback messages in a pull-to-refresh RecyclerView and lets the user open,
 * delete or bulk-handle them, or start a new feedback. initView wires every view and listener and
 * then asks the presenter for messages. The presenter answers through the FeedBackMessageView
 * callbacks: showMessages stores the list, toggles the empty-state layout and hands the same list
 * to the adapter. messageList is the shared state, and both the bulk-delete menu item and
 * getMessageList read whatever showMessages last stored.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.view.listener.ItemClickListener
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.other.widget.dialog.ListDialogBuilder
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.system.view.activity.FeedBackActivity
import com.torravel.foreign.system.view.activity.FeedBackNoLoginActivity
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.FeedBackMessage
import com.torravel.foreign.user.presenter.FeedBackMessagePresenter
import com.torravel.foreign.user.presenter.FeedBackMessageView
import com.torravel.foreign.user.view.adapter.FeedBackMessageAdapter
import com.torravel.health.base.BaseActivity2
import com.dravanex.tormenix.R
import `in`.srain.cube.views.ptr.PtrClassicFrameLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler

class FeedBackMessageActivity : BaseActivity2(), FeedBackMessageView {


    /**
     * Lazily built, so the repository is only created the first time the leave-message button is
     * tapped while BaseApplication.isEnabled is true.
     */
    private val mUserRepository by lazy { UserRepositoryImpl() }
    private val feedBackMessageAdapter by lazy { FeedBackMessageAdapter(this) }

    /**
     * Starts empty, so a bulk delete chosen before the first load passes an empty list;
     * showMessages replaces this reference rather than copying into it.
     */
    private var messageList: List<FeedBackMessage> = arrayListOf()

    lateinit private var messageRv: RecyclerView
    lateinit private var leaveMessage: Button
    lateinit private var ptrClassicFrameLayout: PtrClassicFrameLayout
    lateinit private var myTiTleBar: TitleBar
    lateinit private var noMessageLay: LinearLayout

    /**
     * Each call constructs a fresh FeedBackMessagePresenter bound to this activity as its view.
     */
    override fun getPresenter(): FeedBackMessagePresenter {
        return FeedBackMessagePresenter(this)
    }

    fun getMessageList(): List<FeedBackMessage> {
        return messageList
    }

    override fun initLayout() {
        setContentView(R.layout.activity_feedback_message)
    }

    override fun initView() {
        myTiTleBar = findViewById(R.id.titleBar) as TitleBar
        val params = myTiTleBar.layoutParams
        params.height = myTiTleBar.TITLE_BAR_HEIGHT

        // The back button gets a finish listener only when backBtnFlag is false.
        if (!myTiTleBar.backBtnFlag) {
            myTiTleBar.backBtn.setOnClickListener { finish() }
        }

        noMessageLay = findViewById(R.id.no_message_lay) as LinearLayout
        myTiTleBar.setCaption(resources.getString(R.string.SystemViewController_feedback))
                .setRightIcon(R.drawable.more_system_message)
                .setRightClickListener(Runnable {

                    ListDialogBuilder.Builder()
                            .setItems(arrayOf(resources.getString(R.string.messageCenter_allReal), resources.getString(R.string.messageCenter_deletedAllMessage)))
                            .setOnItemClickListener(object : ItemClickListener<String> {
                                // Position 0 calls deleteAllMessages with null, and position 1
                                // passes the list currently held in messageList to deleteMessages;
                                // any other position does nothing.
                                override fun onItemClick(position: Int, item: String) {
                                    if (position == 0) {//选择已读所有信息
                                        presenter.deleteAllMessages(null)
                                    } else if (position == 1) {//选择删除所有信息
                                        presenter.deleteMessages(messageList)
                                    }
                                }
                            })
                            .setContext(this@FeedBackMessageActivity)
                            .build().show()
                })
        myTiTleBar.setThemeColorAndApply(themeColor)

        ptrClassicFrameLayout = findViewById(R.id.rotate_header_list_view_frame) as PtrClassicFrameLayout
        messageRv = findViewById(R.id.messageRv) as RecyclerView
        leaveMessage = findViewById(R.id.leaveMessage) as Button

        leaveMessage.setBackgroundColor(themeColor)
        // With BaseApplication.isEnabled false the login check is skipped and FeedBackActivity
        // always opens; with it true, a logged-out user gets FeedBackNoLoginActivity instead. Both
        // intents are built with 0.
        leaveMessage.setOnClickListener {
            if (BaseApplication.isEnabled) {
                if (mUserRepository.isLogin) {
                    startActivity(FeedBackActivity.createIntent(this@FeedBackMessageActivity, 0))
                } else {
                    startActivity(FeedBackNoLoginActivity.newIntent(this@FeedBackMessageActivity, 0))
                }
            } else {
                startActivity(FeedBackActivity.createIntent(this@FeedBackMessageActivity, 0))
            }
        }

        // Registering the adapter's slideManager as a touch listener routes the list's touch
        // events to it; this first access also creates the lazy adapter.
        messageRv.addOnItemTouchListener(feedBackMessageAdapter.slideManager)
        messageRv.layoutManager = LinearLayoutManager(this)
        messageRv.addItemDecoration(
                RecyclerDecorations.DividerBuilder()
                        .setColor(resources.getColor(R.color.list_divider_color))
                        .build())
        feedBackMessageAdapter.setMessageListener(object : FeedBackMessageAdapter.MessageListener {
            override fun onMessageClicked(messageModel: FeedBackMessage) {
                // Only the message's content string is passed to the detail screen, not the whole
                // model.
                startActivity(FeedBackMessageDetailActivity.newIntent(this@FeedBackMessageActivity, messageModel.content))
            }

            override fun onMessageDeleted(messageId: Long) {
                presenter.deleteMessage(messageId)
            }
        })

        ptrClassicFrameLayout.setPtrHandler(object : PtrHandler {
            override fun checkCanDoRefresh(ptrFrameLayout: PtrFrameLayout, view: View, header: View): Boolean {
                // Checks the RecyclerView rather than the passed view, so a pull starts a refresh
                // only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, messageRv, header)
            }

            override fun onRefreshBegin(ptrFrameLayout: PtrFrameLayout) {
                presenter.loadMessages()
            }
        })
        messageRv.setAdapter(feedBackMessageAdapter)
        // Initial load on open; later loads come from the pull gesture or from refreshMessages.
        presenter.loadMessages()
    }

    override fun showMessages(messageModel: List<FeedBackMessage>) {
        messageList = messageModel

        // An empty list shows the no-message layout; any other list hides it.
        if (messageList.isEmpty()) {
            noMessageLay.visibility = View.VISIBLE
        } else {
            noMessageLay.visibility = View.GONE
        }
        ptrClassicFrameLayout.c()
        // The adapter receives the same list instance stored in messageList, and
        // notifyDataSetChanged rebinds every row.
        feedBackMessageAdapter.setMessages(messageList)
        feedBackMessageAdapter.notifyDataSetChanged()
    }

    override fun refreshMessages() {
        // notifyDataSetChanged runs right after loadMessages is called, so it redraws with
        // whatever list the adapter holds at that moment.
        presenter.loadMessages()
        feedBackMessageAdapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * Needs no extras, because the screen loads its own data.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, FeedBackMessageActivity::class.java)
        }
    }
}
