/*
 * Builds a system settings screen with Anko: a title bar, and below it a RecyclerView whose
 * adapter shows the loaded SystemModel items followed by one trailing logout entry. initView
 * creates the adapter, and initData then asks the presenter to load items, which come back through
 * showSystemList. The item decoration reads systemModelList to space rows and paint group
 * dividers, so that list has to be assigned before the decoration runs. Both receivers are
 * registered through LocalBroadcaster in initData and unregistered in onDestroy.
 */
package com.tormenix.app.system.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.base.BleDebugLogger
import com.tormenix.app.system.model.SystemModel
import broadcast.LocalBroadcaster
import toast.ToastUtil
import repository.UserRepository
import systemlist.SystemSectionAdapter
import app.settings2.SystemListView
import app.settings2.SystemPresenter
import base.BaseMvpActivity
import ui.singleClick
import ui.titleBar
import ids.ViewIds
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.relativeLayout

/**
 * 系统设置页面
 */
class NewSystemActivity : BaseMvpActivity<SystemPresenter, SystemListView>(), SystemListView {
    /**
     * Created in initView; showSystemList and actionReceiver both call into it, so initView must
     * have run before either is reached.
     */
    lateinit var recyclerAdapter: SystemSectionAdapter
    /**
     * Holds only the model rows, without the logout entry, so any adapter position at or past its
     * size is the logout row.
     */
    lateinit var systemModelList: List<SystemModel>
    /**
     * Null until initData runs, which is why onDestroy reaches it through safe calls.
     */
    private var receiverRegistrar: LocalBroadcaster? = null
    /**
     * Borrowed from the application object; it stays null when the application is not a
     * BaseApplication.
     */
    private var logoutReceiver: BroadcastReceiver? = null

    /**
     * One instance, returned by createPresenter, so the adapter and loadItems share the same
     * presenter.
     */
    private val presenter = SystemPresenter(this)
    /**
     * Built on first access, which is the hasAccountUser call during initView.
     */
    private val modelLazy by lazy {
        UserRepository()
    }

    companion object {}

    /**
     * Example: five models give six sections, with "注销" at index 5 and the models at 0 to 4.
     */
    override fun showSystemList(list: List<SystemModel>) {
        this.systemModelList = list
        // 列表末尾追加“注销”项
        val sections: MutableList<Any> = arrayListOf<Any>()
        sections.addAll(list)
        sections.add("注销")
        recyclerAdapter.setSections(sections)
    }

    /**
     * Only these two actions trigger a redraw of the existing rows; a null intent yields a null
     * action and matches neither.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "action_new_version" || intent?.action == "action_themecolor") {
                recyclerAdapter.refresh()
            }
        }
    }

    override fun createPresenter(): SystemPresenter {
        return presenter
    }

    /**
     * The logout receiver is unregistered only if initData actually obtained one.
     */
    override fun onDestroy() {
        receiverRegistrar?.unregister(actionReceiver)
        logoutReceiver?.let {
            receiverRegistrar?.unregister(it)
        }
        super.onDestroy()
    }


    override fun initView() {
        relativeLayout {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

            // The title bar gets a fixed id so the RecyclerView can be laid out below it.
            val bar = titleBar(themeColor()) {
                setTitle(context.getString(R.string.system_setting))
            }.apply {
                id = R.id.titleBar
                setThemeColor(themeColor())
                layoutParams.height = TITLE_BAR_HEIGHT
                // The back button is wired to finish only when backBtnFlag is false.
                if (!backBtnFlag) {backBtn.singleClick { finish() }}
                bindTitleBar(this)
            }
            recyclerView {
                id = ViewIds.generateViewId()
                backgroundColor = context.resources.getColor(R.color.color_gray_fafafa)
                overScrollMode = View.OVER_SCROLL_NEVER
                layoutManager = LinearLayoutManager(this@NewSystemActivity)

                //  itemDecoration 可以用来绘制分割线或调整 Item View 位置（位置边界）
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    private val paint = Paint()
                    // Example: a group-first row gets 21dp above it, a middle row gets 1dp that
                    // onDraw fills as a divider, and a group-last row also gets 1dp below it.
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        val position = parent.getChildAdapterPosition(view)
                        if (position > systemModelList.size - 1) {
                            // 超出 systemModelList 的项（注销）不做处理
                            return
                        }

                        val systemModel = systemModelList[position]
                        // 分组首项顶部留 21dp，其余项留 1dp 作为分割线
                        if (position == 0 && systemModel.isGroupFirst) {
                            outRect.top = context.dip(21)
                        } else if (systemModel.isGroupFirst) {
                            outRect.top = context.dip(21)
                        } else {
                            outRect.top = context.dip(1)
                        }
                        if (systemModel.isGroupLast) {
                            outRect.bottom = context.dip(1)
                        }
                    }

                    // Paints into the gaps reserved by getItemOffsets, using each child's layout
                    // position to look up its model; every strip is 1dp tall and spans up to the
                    // parent width.
                    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                        val color = context.resources.getColor(R.color.list_divider_color)
                        for (index in 0..parent.childCount - 1) {
                            val view = parent.getChildAt(index)
                            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                            val position = layoutParams.viewLayoutPosition
                            if (position > systemModelList.size - 1) {
                                return
                            }
                            val systemModel = systemModelList[position]

                            if (systemModel.isGroupFirst) {
                                paint.color = color
                                // A group-first row gets a full-width line just above its top
                                // edge, inside its 21dp gap.
                                c.drawRect(0f, view.top.toFloat() - context.dip(1), parent.width.toFloat(), view.top.toFloat(), paint)
                            } else {
                                // 非分组首项：分割线从 50dp 处开始，左侧用白色填充
                                val left = context.dip(50).toFloat()
                                paint.color = color
                                c.drawRect(left, view.top.toFloat() - context.dip(1), parent.width.toFloat(), view.top.toFloat(), paint)

                                paint.color = Color.WHITE
                                c.drawRect(0f, view.top.toFloat() - context.dip(1), left, view.top.toFloat(), paint)
                            }

                            if (systemModel.isGroupLast) {
                                // 分组末项底部画一条整宽分割线
                                paint.color = color
                                // This strip fills the 1dp bottom offset that getItemOffsets gives
                                // a group-last row.
                                c.drawRect(0f, view.bottom.toFloat(), parent.width.toFloat(), view.bottom.toFloat() + context.dip(1), paint)
                            }
                        }
                    }
                })
                // hasAccountUser is evaluated once, when the view is built, and passed to the
                // adapter along with the shared presenter.
                recyclerAdapter = SystemSectionAdapter(themeColor(), createPresenter(), modelLazy.hasAccountUser())
                adapter = recyclerAdapter
            }.lparams(width = matchParent) {
                below(bar)
            }
        }
    }

    override fun initData() {
        // Loading is requested before the receivers are registered; the list arrives later through
        // showSystemList.
        createPresenter().loadItems()
        receiverRegistrar = LocalBroadcaster.getInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("action_new_version")
        intentFilter.addAction("action_themecolor")
        receiverRegistrar?.register(actionReceiver, intentFilter)

        // The safe cast yields null for any other application type, in which case the registration
        // below is skipped.
        logoutReceiver = (applicationContext as? BaseApplication)?.logoutReceiver
        val filter = IntentFilter()
        filter.addAction("kit_new_action_user_logout")
        filter.addAction("action_logout_type_no_tourist")
        filter.addAction("action_logout_type_has_tourist")
        logoutReceiver?.let {
            receiverRegistrar?.register(it, filter)
        }

        // Only success is handled here; it shows a toast, and the upload starts each time initData
        // runs.
        BleDebugLogger.upload(object : BleDebugLogger.Listener {
            override fun onUploadSuccess() {
                ToastUtil.show(this@NewSystemActivity, "上传成功")
            }
        })
    }
}
