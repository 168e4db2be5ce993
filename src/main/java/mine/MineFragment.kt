/*
 * Runs the user screen: a header for the current user, a RecyclerView of users supplied by
 * MinePresenter, and entry points to messages, feedback, settings, the privacy page and adding
 * family members. createView binds the views and sets click listeners. initData then registers a
 * local broadcast receiver and builds MineAdapter. The presenter sends results back through the
 * IMineView callbacks showUsers, setNewMessageState and setFeedbackRedDot. Tapping a user runs
 * switchUser, which records the choice in UserSession, starts syncing when enabled and broadcasts
 * action_change_user; the receiver stays registered until onDestroy.
 */
package mine

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BaseFragment
import com.tormenix.app.main.view.activity.MainActivity
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.other.widget.edittext.EditTextSearch
import com.tormenix.app.other.widget.imageview.CircleImageView
import com.tormenix.app.system.view.activity.FeedBackNoLoginActivity
import com.tormenix.app.system.view.activity.NewSystemActivity
import com.tormenix.app.user.model.UserModel
import com.tormenix.app.user.view.activity.AddRemoteFamilyActivity
import com.tormenix.app.user.view.activity.BabyEditActivity
import com.tormenix.app.user.view.activity.FeedBackMessageActivity
import com.tormenix.app.user.view.activity.FriendChartActivity
import com.tormenix.app.user.view.activity.NewRegisterActivity
import com.tormenix.app.user.view.activity.NewSystemMessageActivity
import com.tormenix.app.user.view.activity.PrivacyPolicyActivity
import com.tormenix.app.user.view.activity.SystemMessageActivity
import com.tormenix.app.user.view.activity.UserEditActivity

import com.tormenix.app.user.view.adapter.MineAdapter
import util.TextUtil
import config.AppConfig
import config.StatusBarConfig
import contract.IMineView
import contract.MinePresenter
import sync.DataSyncManager
import decoration.LineItemDecoration
import dialog.GuestTipDialog
import logging.LogUtils
import login.LoginManager
import prefs.UserPrefs
import session.UserSession
import prefs.SpStore
import sync.UserSyncManager
import widget.OptionListDialog

/**
 * Every method that touches mineAdapter (switchUser, onRefreshView, setFeedbackRedDot, showUsers
 * and the receiver) needs initData to have run first, because the adapter is assigned only there
 * and lateinit access before that throws.
 */
class MineFragment : BaseFragment<MinePresenter, IMineView>(), IMineView {
    lateinit var userHead: CircleImageView
    lateinit var recyclerView: RecyclerView
    lateinit var userBg: RelativeLayout
    lateinit var userName: TextView
    lateinit var userEmail: TextView
    lateinit var createTormenixAccountTv: TextView
    lateinit var messageRly: RelativeLayout
    lateinit var guestFlagLl: LinearLayout
    lateinit var redDotBg: TextView
    lateinit var messageIv: ImageView
    lateinit var mineEditLl: LinearLayout
    lateinit var messageUserRly: RelativeLayout
    lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var helpIv: ImageView
    lateinit var settingIv: ImageView
    lateinit var mineAdapter: MineAdapter
    lateinit var addUserIv: ImageView
    lateinit var questionIv: ImageView
    lateinit var questionLly: LinearLayout
    lateinit var helpRedDotBg: ImageView
    lateinit var helply: LinearLayout
    lateinit var addUserLly: LinearLayout
    lateinit var setLly: LinearLayout
    lateinit var searchEt: EditTextSearch
    lateinit var deleteRemindTv: TextView

    /**
     * Holds the last list passed to showUsers and stays null until the presenter delivers one.
     * Only this class can write it, and the weight-unit branch of the receiver reads it.
     */
    var userList: List<UserModel>? = null
        private set
    /**
     * UserSession is used as both the type and the value, so userState is that single object, and
     * calls on userState and on UserSession reach the same state.
     */
    private var userState: UserSession = UserSession
    /**
     * Built during field initialisation with this fragment as its view; getPresenter always
     * returns this one instance.
     */
    private val minePresenter = MinePresenter(this)
    /**
     * The LoginManager is created on the first isLoggedIn call and reused after that.
     */
    private val userManager by lazy { LoginManager() }

    //动态注册广播
    private var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // setUsers needs the list delivered by showUsers, so this action is ignored until the
            // first load has happened.
            if (action == "action_weight_unit" && userList != null) {
                // The !! throws a NullPointerException if UserSession has no current user when the
                // unit change arrives.
                val curUser: UserModel = UserSession.getCurrentUser()!!
                updateCurrentUser(curUser)
                mineAdapter.setSelectedUser(UserSession.getCurrentUser())
                mineAdapter.setUsers(userList!!)
            } else if (action == "action_themecolor") {
                // Repaints only the header background; the icon bitmaps are recoloured in
                // onRefreshView.
                userBg.setBackgroundColor(getThemeColor())
            } else if (action == "action_user_list_update") {
                // Refreshes only the name and avatar; the email, the edit click target and the
                // list are left as they were.
                userName.setText(UserSession.getCurrentUser()!!.getDisplayName())
                UserSession.getCurrentUser()!!.loadAvatar(userHead)
            } else if (action == "broadcast_baby_measure_data_update") {
                // Asks for the list again, and the presenter hands the result back through
                // showUsers.
                getPresenter().loadUserList()
            } else if (action == "action_change_to_master_user") {
                // Passes false, so switching back to the master user keeps the current tab instead
                // of jumping to tab 0.
                switchUser(UserSession.getMasterUser()!!, false)
            }
        }
    }

    override fun getPresenter(): MinePresenter = minePresenter

    private fun updateCreateAccountVisibility() {
        //获取隐藏提示
        val limit_tour_register_flag = SpStore.getInstance().getInt("key_limit_tour_register_flag", 0, true)
        if (!userManager.isLoggedIn()
            && UserSession.isUserActive()
            && limit_tour_register_flag == 0
        ) {
            createTormenixAccountTv.visibility = View.VISIBLE
        } else {
            createTormenixAccountTv.visibility = View.GONE
        }
    }

    // 不传参数时（列表点击）切换用户后回到首页 tab
    private fun switchUser(userselect: UserModel, isClickBottomTabSelectUser: Boolean = true) {
        // Saved before the branch, so a friend (relationType 2) is also remembered as the selected
        // user.
        UserPrefs.saveSelectedUserId(context, userselect.userId)

        // 好友用户直接打开图表页
        if (userselect.relationType == 2) {
            if (AppConfig.isDataSyncEnabled()) {
                UserSyncManager.syncUser(userselect.userId, context)
            }
            launchActivity(FriendChartActivity.newIntent(context, userselect.userId))
        } else {
            // Reselecting the user who is already current skips the broadcast_uer_update broadcast
            // and the sync calls; the refresh check and the UI updates below still run.
            if (UserSession.getCurrentUser()!!.userId != userselect.userId) {
                LocalBroadcastManager
                    .getInstance(requireContext()).sendBroadcast(Intent("broadcast_uer_update"))
                if (AppConfig.isDataSyncEnabled()) {
                    val syncManager = UserSyncManager
                    syncManager.syncUser(userselect.userId, context)
                    syncManager.syncUserData(userselect.userId, context)
                }
            }
            // Whether the user's data is reloaded depends only on UserSession.needsRefresh, not on
            // whether the user changed.
            if (UserSession.needsRefresh(userselect)) {
                DataSyncManager
                    .loadUserData(userselect.userId, context)
            }
            updateCurrentUser(userselect)
            mineAdapter.setSelectedUser(userselect)
            // The cast throws a ClassCastException if this fragment is hosted by any activity
            // other than MainActivity.
            val activity = context as MainActivity
            // The choice is stored in UserSession before the account prompt is re-evaluated and
            // before action_change_user is sent.
            userState.selectUser(userselect)
            updateCreateAccountVisibility()
            val intent = Intent("action_change_user")
            LocalBroadcastManager
                .getInstance(requireContext()).sendBroadcast(intent)
            if (isClickBottomTabSelectUser) {
                // Tab index 0 is chosen for list taps (the default true); the master-user
                // broadcast passes false and never gets here.
                activity.tabHost.setCurrentTab(0)
            }
        }
    }

    private fun initMessageClick() {
        // AppConfig.isNewMessageStyle is read at each tap, so the target activity follows the
        // current setting rather than the one at creation.
        messageRly.setOnClickListener {
            if (AppConfig.isNewMessageStyle()) {
                val intent1 = NewSystemMessageActivity.newIntent(context)
                requireContext().startActivity(intent1)
            } else {
                val intent = SystemMessageActivity.newIntent(context)
                requireContext().startActivity(intent)
            }
        }
    }

    private fun updateIconColors() {
        // Each drawable is mutated and cast to BitmapDrawable; a non-bitmap icon would throw here.
        // The result is swapped for a new bitmap from ImageUtils, so repeated calls start from the
        // last recoloured bitmap.
        var drawable = settingIv.drawable.mutate() as BitmapDrawable
        settingIv.setImageBitmap(replaceIconColor(drawable, getThemeColor()))
        drawable = addUserIv.drawable.mutate() as BitmapDrawable
        addUserIv.setImageBitmap(replaceIconColor(drawable, getThemeColor()))
        drawable = questionIv.drawable.mutate() as BitmapDrawable
        questionIv.setImageBitmap(replaceIconColor(drawable, getThemeColor()))
        drawable = helpIv.drawable.mutate() as BitmapDrawable
        helpIv.setImageBitmap(replaceIconColor(drawable, getThemeColor()))
    }

    public override fun onResumeView() {
        super.onResumeView()
        // Re-checked on every resume, because the login or guest state can change while another
        // screen is open.
        updateCreateAccountVisibility()
        ImmersionBar.with(this).reset()
            .statusBarColorInt(StatusBarConfig.getStatusBarColor(context))
            .statusBarDarkFont(false).fitsSystemWindows(true).init()
    }

    public override fun onPauseView() {
        // Adds nothing to the base behaviour.
        super.onPauseView()
    }

    /**
     * Re-applies the theme colour to the adapter, the status bar and the four header icons; the
     * header background is changed only by the action_themecolor broadcast and by initData.
     */
    public override fun onRefreshView() {
        mineAdapter.setThemeColor(getThemeColor())
        ImmersionBar.with(this)
            .statusBarColorInt(StatusBarConfig.getStatusBarColor(context))
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .init()
        updateIconColors()
    }

    override fun setNewMessageState(hasNewMessage: Boolean, unReadMessageCount: Int) {
        // Other listeners get the new-message flag through action_red_dog and key_red_dog_flag
        // before the local badge is updated.
        val intent = Intent()
        intent.action = "action_red_dog"
        intent.putExtra("key_red_dog_flag", hasNewMessage)
        LocalBroadcastManager
            .getInstance(getHostContext()).sendBroadcast(intent)
        LogUtils.d("aaaa", "flag===$hasNewMessage")
        showMessageCount(hasNewMessage, unReadMessageCount)
    }

    /**
     * With hasNewMessage true: a count of 0 hides the badge, 5 shows "5" at 9sp, and 12 shows "9+"
     * at 8sp. With hasNewMessage false the badge is hidden whatever the count. A negative count
     * takes the first branch and is shown as it is.
     */
    private fun showMessageCount(hasNewMessage: Boolean, unReadMessageCount: Int) {
        if (hasNewMessage) {
            if (unReadMessageCount == 0) {
                redDotBg.setVisibility(View.GONE)
            } else {
                redDotBg.setVisibility(View.VISIBLE)
                var messageStr: String
                if (unReadMessageCount <= 9) {
                    redDotBg.textSize = 9f
                    messageStr = unReadMessageCount.toString()
                } else {
                    redDotBg.textSize = 8f
                    messageStr = "9+"
                }
                redDotBg.setText(messageStr)
            }
        } else {
            redDotBg.setVisibility(View.GONE)
        }
    }


    //初始化view
    public override fun createView(
        context: Context,
        inflater: LayoutInflater
    ): View {
        // Inflated with a null parent, so the root view's layout parameters from the XML are not
        // applied.
        val view = inflater.inflate(R.layout.mine_fragment, null)
        recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        userBg = view.findViewById<View>(R.id.userBg) as RelativeLayout
        userHead = view.findViewById<View>(R.id.userHeadIv) as CircleImageView
        userName = view.findViewById<View>(R.id.userNameTv) as TextView
        userEmail = view.findViewById<View>(R.id.userEmailTv) as TextView
        createTormenixAccountTv = view.findViewById<View>(R.id.createTormenixAccountTv) as TextView

        messageRly = view.findViewById(R.id.messageRly)
        redDotBg = view.findViewById(R.id.redDotBg)
        messageIv = view.findViewById(R.id.messageIv)
        messageUserRly = view.findViewById(R.id.user_message)
        guestFlagLl = view.findViewById(R.id.guestLl)
        mineEditLl = view.findViewById(R.id.mine_edit_ll)
        settingIv = view.findViewById(R.id.settingIv)
        addUserIv = view.findViewById(R.id.addUserIv)
        questionIv = view.findViewById(R.id.questionIv)
        helpIv = view.findViewById(R.id.helpIv)
        helpRedDotBg = view.findViewById(R.id.helpRedDotBg)
        questionLly = view.findViewById(R.id.questionLly)
        helply = view.findViewById(R.id.helply)
        setLly = view.findViewById(R.id.setLly)
        addUserLly = view.findViewById(R.id.addUserLly)
        searchEt = view.findViewById(R.id.search_et)
        deleteRemindTv = view.findViewById(R.id.delete_remind)
        if (AppConfig.isNewMessageStyle()) {
            messageIv.setImageResource(R.drawable.new_mine_system_message)
        } else {
            messageIv.setImageResource(R.drawable.mine_system_message)
        }
        // In account mode a user who is not logged in gets no message icon; the container below is
        // also made INVISIBLE, which keeps its space in the layout.
        if (BaseApplication.isAccountMode() && !userManager.isLoggedIn()) {
            messageIv.visibility = View.GONE
        }
        if (AppConfig.isNewVersion()) {
            // The reminder wording depends on AppConfig.isNewVersion.
            deleteRemindTv.text = getString(R.string.new_delete_family_reminder)
        } else {
            deleteRemindTv.text = getString(R.string.delete_family_reminder)
        }

        questionLly.setOnClickListener { openPrivacyPolicyPage() }
        helply.setOnClickListener { openFeedback() }
        setLly.setOnClickListener { openSystemSettings() }
        addUserLly.setOnClickListener { showAddUserDialog() }
        // The icon has its own listener that opens the same privacy page as its container,
        // questionLly.
        questionIv.setOnClickListener {
            startActivity(PrivacyPolicyActivity.newIntent(context, 2))
        }
        val text = createTormenixAccountTv.text
        // Adds the arrow only if the text has no ">" yet, so a string that already contains one is
        // left unchanged.
        if (!text.contains(">")) {
            createTormenixAccountTv.text = (createTormenixAccountTv.text.toString() + (" >"))
        }
        createTormenixAccountTv.setOnClickListener {
            val intent1 =
                NewRegisterActivity.newIntent(context, true)
            startActivity(intent1)
        }
        updateIconColors()

        if (userManager.isLoggedIn()) {
            messageRly.visibility = View.VISIBLE
        } else {
            messageRly.visibility = View.INVISIBLE
        }
        updateCreateAccountVisibility()
        // Every edit sends the full current text to the presenter; the position and count
        // arguments are ignored.
        searchEt.setOnTextChangeListener { text, editPosition, inputCount, deleteCount -> getPresenter().searchUsers(text.toString()) }
        // Gives an initial visibility for the guest flag; initData calls updateCurrentUser later,
        // and its accountType and isMaster test then replaces this result.
        if (AppConfig.isNewVersion() && !userManager.isLoggedIn() && UserSession.isUserActive()) {
            guestFlagLl.visibility = View.VISIBLE
        } else {
            guestFlagLl.visibility = View.GONE
        }
        // The answer comes back through setFeedbackRedDot, and initMessageClick then attaches the
        // message-page listener.
        getPresenter().checkFeedbackState()
        initMessageClick()
        return view
    }

    override fun initData() {
        //注册广播    接收世界单位的更改（英，公，英）
        //注册广播    接收宝宝数据的通知
        val filter = IntentFilter()
        filter.addAction("broadcast_baby_measure_data_update")
        filter.addAction("action_weight_unit") //状态改变
        filter.addAction("action_themecolor") //颜色
        filter.addAction("action_user_list_update")
        filter.addAction("action_change_to_master_user")
        // The receiver is registered before mineAdapter is assigned a few lines below.
        LocalBroadcastManager
            .getInstance(requireContext()).registerReceiver(receiver, filter)

        mineAdapter = MineAdapter(getHostContext(), getThemeColor())
        linearLayoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(linearLayoutManager)
        // The dividers start 70dp from the leading edge, converted to pixels by DimensionUtils.
        recyclerView.addItemDecoration(
            LineItemDecoration.Builder().setMarginStart(
                DimensionUtils.dp2px(70f)).setColor(
                resources.getColor(R.color.list_divider_color)).build())
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // The adapter's slide manager is added as a touch listener, so touches on the list go to
        // it as well as to the adapter's own click handling.
        recyclerView.addOnItemTouchListener(mineAdapter.getSlideManager())
        recyclerView.setAdapter(mineAdapter)
        mineAdapter.setOnUserClickListener(object : MineAdapter.OnUserClickListener {
            override fun onUserClick(userselect: UserModel) {
                // A list tap uses switchUser's default, so after the switch the activity goes to
                // tab 0.
                switchUser(userselect)
            }

            override fun onUserOption(curUser: UserModel) {
                // The per-user option action is passed to the presenter; this fragment does no
                // handling of its own.
                getPresenter().handleUserOption(curUser)
            }
        })
        // Throws if no current user is set at this point.
        val curUser = UserSession.getCurrentUser()!!
        updateCurrentUser(curUser)

        //背景颜色
        userBg.setBackgroundColor(getThemeColor())
        // The message icon is recoloured white, unlike the other icons, which take the theme
        // colour.
        val drawable = messageIv.drawable.mutate() as BitmapDrawable
        messageIv.setImageBitmap(
            ImageUtils.replaceColorPixExceptWhite(drawable.bitmap, Color.WHITE)
        )

    }

    /**
     * Called again on every user change. Each call replaces the messageUserRly listener with one
     * that captures this curUser, so the edit button always opens the user shown last.
     */
    fun updateCurrentUser(curUser: UserModel) {
        if (TextUtil.isEmpty(curUser.userEmail)) {
            userEmail.visibility = View.GONE
        } else {
            userEmail.visibility = View.VISIBLE
        }
        curUser.loadAvatar(userHead)
        userName.setText(curUser.getDisplayName())

        userEmail.setText(curUser.userEmail)
        messageUserRly.setOnClickListener {
            // babyFlag 1 opens the baby editor for this userId. Any other user opens
            // UserEditActivity with 0, while the add-family dialog passes 1.
            if (curUser.babyFlag == 1) {
                requireContext().startActivity(BabyEditActivity.newIntent(context, curUser.userId))
            } else {
                val intent =
                    UserEditActivity.newIntent(context, 0)
                requireContext().startActivity(intent)
            }
        }
        // The guest flag shows only in the new version, for a master user whose accountType is 1.
        if (AppConfig.isNewVersion() && curUser.accountType == 1 && curUser.isMaster()) {
            guestFlagLl.visibility = View.VISIBLE
        } else {
            guestFlagLl.visibility = View.GONE
        }
    }

    /**
     * Updates the list's feedback dot and the header dot, then broadcasts the flag through
     * action_red_dog_feedback.
     */
    override fun setFeedbackRedDot(redDotshow: Boolean) {
        mineAdapter.showFeedbackDot(redDotshow)
        if (redDotshow) {
            helpRedDotBg.visibility = View.VISIBLE
        } else {
            helpRedDotBg.visibility = View.GONE
        }
        val intent = Intent()
        intent.action = "action_red_dog_feedback"
        intent.putExtra("key_red_dog_flag_feedback", redDotshow)
        LocalBroadcastManager
            .getInstance(getHostContext()).sendBroadcast(intent)
    }

    override fun showUsers(userModels: List<UserModel>) {
        // Stored first so the receiver's weight-unit branch can pass the same list back to
        // setUsers later.
        userList = userModels
        // The selected user is set before the list, and it is read from UserSession at this
        // moment, not from the list.
        mineAdapter.setSelectedUser(UserSession.getCurrentUser())
        mineAdapter.setUsers(userModels)
    }

    fun replaceIconColor(bd: BitmapDrawable, themeColor: Int): Bitmap {
        return ImageUtils.replaceColorPixExceptWhite(bd.bitmap, themeColor)
    }

    private fun onFamilyOptionChosen(position: Int, text: String?) {
        // Positions follow the order of items in showAddUserDialog: 0 adds a local member, 1 a
        // baby (id 0L), and anything else a remote member. Only the logged-in list has a third
        // entry, at position 2. The text argument is not used.
        when (position) {
            0 -> {
                val intent = UserEditActivity.newIntent(context, 1)
                requireContext().startActivity(intent)
            }
            1 -> {
                val intent = BabyEditActivity.newIntent(context, 0L)
                requireContext().startActivity(intent)
            }
            else -> {
                val intent = Intent(context, AddRemoteFamilyActivity::class.java)
                requireContext().startActivity(intent)
            }
        }
    }

    fun openSystemSettings() {
        // Users who are not active (guests) get a GuestTipDialog in place of the settings page.
        if (userState.isUserActive()) {
            val intent = Intent(context, NewSystemActivity::class.java)
            requireContext().startActivity(intent)
        } else {
            val dialog = GuestTipDialog(
                context,
                getThemeColor()
            )
            dialog.show()
        }
    }

    fun showAddUserDialog() {
        if (userState.isUserActive()) {
            val items: Array<String>
            // The remote-family option is offered only when logged in, so a guest list has two
            // entries and can never reach the else branch of onFamilyOptionChosen.
            items = if (userManager.isLoggedIn()) {
                arrayOf(
                    requireContext().resources.getString(R.string.MyViewController_addLocalFamily),
                    requireContext().resources.getString(R.string.baby_add_user),
                    requireContext().resources.getString(R.string.MyViewController_addRemoteFamily)
                )
            } else {
                arrayOf(
                    requireContext().resources.getString(R.string.MyViewController_addLocalFamily),
                    requireContext().resources.getString(R.string.baby_add_user)
                )
            }
            val familyOptionDialog = OptionListDialog.Builder()
                .setItems(items).setOnItemClickListener(
                { position: Int, text: String ->
                    onFamilyOptionChosen(
                        position,
                        text
                    )
                }
            ).setContext(context).build()
            familyOptionDialog.show()
        } else {
            // Shown when the user is not active, with the same guest dialog as openSystemSettings.
            val dialog = GuestTipDialog(
                context,
                getThemeColor()
            )
            dialog.show()
        }
    }

    /**
     * 搜索
     */
    override fun getSearchKeyword(): String {
        // Returns whatever text the search box holds now, including an empty string.
        return searchEt.text.toString()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration from initData. requireContext throws IllegalStateException if
        // the fragment is no longer attached when this runs.
        LocalBroadcastManager
            .getInstance(requireContext()).unregisterReceiver(receiver)
    }

    fun openPrivacyPolicyPage() {
        // Same target and argument, 2, as the click listener on questionIv.
        val intent = PrivacyPolicyActivity.newIntent(context, 2)
        requireContext().startActivity(intent)
    }

    fun openFeedback() {
        // Only in account mode does login state matter: a user who is not logged in gets the
        // no-login feedback page. Outside account mode the message feedback page always opens.
        if (BaseApplication.isAccountMode()) {
            if (userManager.isLoggedIn()) {
                val intent = FeedBackMessageActivity.newIntent(context)
                requireContext().startActivity(intent)
            } else {
                val intent = FeedBackNoLoginActivity.newIntent(context)
                requireContext().startActivity(intent)
            }
        } else {
            val intent = FeedBackMessageActivity.newIntent(context)
            requireContext().startActivity(intent)
        }
    }
}
