/*
 * Shows the user list for the UnKnownData records passed in the intent, and on confirm passes
 * those records and the first selected user's serverId to the presenter's assign call. The
 * presenter is created lazily with this activity as its view and started at the end of initViews.
 * The user list arrives through showUsers, which builds the adapter. onRequestSuccess returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.tormenix.app.measure.view.activity

import drawable.DrawableUtils
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.measure.result.UnKnownData
import com.tormenix.app.user.model.UserModel
import presenter.UnKnownAssignPresenter
import contract.UnKnownAssignView
import adapter.UserAdapter
import dialog.CommonDialog
import viewutil.ViewUtils
import logging.Logger
import activity.BaseBindingActivity

class UnKnownAssignActivity: BaseBindingActivity<Any>(), UnKnownAssignView {

    companion object {
        /**
         * initViews reads the list back under the same "extra_data" key, so the two keys must stay
         * identical.
         */
        fun newIntent(context: Context, selectDataList: ArrayList<UnKnownData>): Intent {
            return Intent(context, UnKnownAssignActivity::class.java)
                .putExtra("extra_data", selectDataList)
        }
    }

    private val presenter by lazy { UnKnownAssignPresenter(this) }

    // The activity itself serves as the view's context
    override val viewContext: Context
        get() = this

    lateinit var mData: ArrayList<UnKnownData>
    lateinit var mRv: RecyclerView
    lateinit var mOkBtn: Button
    lateinit var mAdapter: UserAdapter
    lateinit var mList: ArrayList<UserModel>
    override fun getLayoutId(): Int = R.layout.activity_unknown_assign

    override fun initViews() {
        intent.getParcelableArrayListExtra<UnKnownData>("extra_data")?.let { mData = it }

        titleBar?.apply {
            setTitle(getString( R.string.select_user))
            ViewUtils.setTextColor(titleTv, Color.BLACK)
        }
        mRv = findViewById(R.id.recycleView)
        mOkBtn = findViewById(R.id.sureBtn)
        mOkBtn.background = DrawableUtils.createBackground(themeColor())

        mOkBtn.setOnClickListener {
            Logger.log("UnKnownAssignActivity", mList.toString())
            // Only the first selected user counts, and that user's serverId is read through run's
            // receiver; with no selection the click only logs the list.
            mList.firstOrNull { it.isSelected }?.run {
                presenter.assign(mData, serverId)
            }
        }
        // start is called last, after mRv is found, because showUsers sets mRv's layout manager
        // and adapter.
        presenter.start()
    }

    override fun showUsers(list: ArrayList<UserModel>) {
        // The adapter gets this same list instance, so the click handler reads the selection from
        // the list the adapter shows; each call replaces both the list and the adapter.
        mList = list
        mAdapter = UserAdapter(context, mList, themeColor())
        mRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mRv.adapter = mAdapter
    }

    override fun onRequestSuccess() {
        // RESULT_OK tells the starting activity that the assignment finished before this screen
        // closes.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onRequestStart() {
        CommonDialog.Builder<CommonDialog>()
            .setMessage(R.string.distribute_data_fail)
            .setPositiveButton(R.string.sure)
            .setContext(context)
            .build().show()
    }
}
