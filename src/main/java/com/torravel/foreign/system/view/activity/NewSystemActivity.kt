/*
 * Builds a settings screen with a title bar over a list, where the presenter supplies models and
 * the adapter renders them followed by one trailing string row. showSystemModels stores the model
 * list that DividerDecoration reads by adapter position to draw group dividers and spacing.
 * initViews creates recyclerAdapter before initData asks the presenter for data. A local broadcast
 * receiver, registered in initData and removed in onDestroy, rebinds the whole list on either of
 * two actions.
 */
package com.torravel.foreign.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.domain.user.repositoryImpl.UserRepositoryImpl
import com.torravel.foreign.system.model.SystemModel
import com.torravel.foreign.system.presenter.impl.SystemPresenter
import com.torravel.foreign.system.presenter.impl.SystemView
import com.torravel.foreign.system.view.adapter.SystemAdapter
import com.torravel.foreign.util.ViewIdGenerator
import com.torravel.health.base.BaseActivity2
import com.torravel.health.base.titleBar
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.recyclerview.v7._RecyclerView
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout

class NewSystemActivity : BaseActivity2(), SystemView {
    /**
     * Holds only the presenter's models, not the trailing string row, so any adapter position at
     * or past its size is that extra row.
     */
    lateinit var systemModelList: List<SystemModel>
    /**
     * Assigned in initViews; showSystemModels and the broadcast receiver both call into it.
     */
    lateinit var recyclerAdapter : SystemAdapter
    private var broadcastManager: LocalBroadcastManager? = null

    val presenter = SystemPresenter(this)

    override fun getBaseView(): BasePresenter {
        return presenter
    }

    override fun initViews() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            var queryTitle = titleBar {
                setTitle(context.getString(R.string.system_setting))
            }.apply {
                id = R.id.titleBar
                setThemeColorAndApply(themeColor())

                layoutParams.height = TITLE_BAR_HEIGHT
                // When backBtnFlag is false, the back button closes the activity.
                if (!backBtnFlag) {
                    backBtn.onClick { finish() }
                }
            }
            initTitleBar(queryTitle)

            // The list sits below the title bar through the lparams block, using the title bar's
            // id set above.
            recyclerView {
                id = ViewIdGenerator.generateViewId()
                backgroundColor = context.resources.getColor(R.color.color_gray_fafafa)
                overScrollMode = View.OVER_SCROLL_NEVER
                val manager = LinearLayoutManager(this@NewSystemActivity)
                layoutManager = manager
                // The decoration keeps references to this list and this activity so it can read
                // systemModelList while drawing.
                addItemDecoration(DividerDecoration(this, this@NewSystemActivity))
                // Reads mUserRepository here, which creates it lazily on first access.
                recyclerAdapter = SystemAdapter(themeColor(), presenter, mUserRepository.getCurrentUser())
                adapter = recyclerAdapter
            }.lparams(matchParent) {
                below(queryTitle)
            }
        }
    }

    /**
     * Registration uses LocalBroadcastManager, so only broadcasts sent in-process through the same
     * manager reach updateReceiver.
     */
    override fun initData() {
        presenter.init()
        broadcastManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_new_version")
        intentFilter.addAction("action_themecolor")
        broadcastManager?.registerReceiver(updateReceiver, intentFilter)
    }

    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Both actions rebind every row; a null intent or any other action does nothing.
            when (intent?.action) {
                "action_new_version" -> {
                    recyclerAdapter.notifyDataSetChanged()
                }
                "action_themecolor" -> {
                    recyclerAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData.
        broadcastManager?.unregisterReceiver(updateReceiver)
    }

    /**
     * Example: three models give a four-item adapter list, with the string at position 3, which
     * the decoration skips because 3 > 3 - 1.
     */
    override fun showSystemModels(list: List<SystemModel>) {
        val dataList = ArrayList<Any>()
        systemModelList = list
        dataList.addAll(list)
        dataList.add("注销")
        recyclerAdapter.setData(dataList)
    }

    private val mUserRepository : UserRepositoryImpl by lazy { UserRepositoryImpl() }

    companion object{
    }

    class DividerDecoration : RecyclerView.ItemDecoration{
        private val dividerPaint: Paint
        private val recycler :_RecyclerView
        private val activity : NewSystemActivity
        constructor(recycler :_RecyclerView,activity : NewSystemActivity){
            this.recycler = recycler
            this.activity = activity
            dividerPaint = Paint()
        }
        /**
         * Draws 1dp lines over the items, colored from list_divider_color and placed from each
         * model's group flags.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val splitColor = recycler.context.resources.getColor(R.color.list_divider_color)

            var childCount = parent.childCount - 1
            for (i in 0..childCount) {
                val child = parent.getChildAt(i)
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                val position = layoutParams.viewLayoutPosition
                // Returning ends the whole pass, not just this child, so children after the
                // trailing row get no lines.
                if(position > activity.systemModelList.size - 1)
                    return
                var model = activity.systemModelList.get(position)
                // The first item of a group gets a full-width line above it. Other items get a
                // line from 50dp to the right edge, with white painted over the first 50dp, which
                // leaves an inset divider.
                if (model.isGroupFirst()) {
                    dividerPaint.color = splitColor
                    c.drawRect(0f, child.top.toFloat() - recycler.context.dip(1), parent.width.toFloat(), child.top.toFloat(), dividerPaint)
                } else {
                    val lineSpacing = recycler.context.dip(50)
                    dividerPaint.color = splitColor
                    c.drawRect(lineSpacing.toFloat()
                            , child.top.toFloat() - recycler.context.dip(1)
                            , parent.width.toFloat()
                            , child.top.toFloat()
                            , dividerPaint)
                    dividerPaint.color = Color.WHITE
                    c.drawRect(0f
                            , child.top.toFloat() - recycler.context.dip(1)
                            , lineSpacing.toFloat()
                            , child.top.toFloat()
                            , dividerPaint)
                }

                // The last item of a group also gets a full-width line just below its bottom edge.
                if(model.isGroupLast()){
                    dividerPaint.color = splitColor
                    c.drawRect(0f, child.bottom.toFloat(), parent.width.toFloat(), child.bottom.toFloat() + recycler.context.dip(1), dividerPaint)
                }
            }
        }

        /**
         * Reserves the space the lines in onDrawOver are drawn into: 21dp above the first item of
         * a group, 1dp above other items, and 1dp below the last item of a group.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The trailing string row gets no extra offsets.
            if(position > activity.systemModelList.size - 1)
                return
            var model = activity.systemModelList.get(position)
            // Both branches set the same 21dp, so position 0 is spaced like any other group start.
            if(model.isGroupFirst() && position == 0){
                outRect.top = recycler.context.dip(21)
            }
            else if(model.isGroupFirst() && position != 0)
                outRect.top =recycler.context.dip(21)
            else
                outRect.top = recycler.context.dip(1)

            if(model.isGroupLast()){
                outRect.bottom =recycler.context.dip(1)
            }
        }
    }
}
