/*
 * Shows a selectable list of weight units and saves the user's choice. initView builds the whole
 * layout in code: a white vertical root that holds a themed title bar and a RecyclerView bound to
 * the lazy adapter. loadData asks the presenter for the units, which come back through showUnits
 * into the adapter. A row tap goes through UnitItemClick to onUnitSelected, which marks the new
 * selection, saves the unit, flags it for upload and starts the upload. The prompt screen then
 * opens.
 */
package com.tormenix.app.system.view.activity

import adapters.UnitAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import base.ActivityRef
import app.base.activity.BaseActivity
import base.BaseMvpActivity
import app.base.activity.ViewClickHandler
import com.tormenix.app.R
import decoration.ListDividerDecoration
import androidx.recyclerview.widget.RecyclerView
import dsl.LayoutFactories
import internals.ViewHelper
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import settings.UnitSettings
import prefs.SpStore
import app.settings2.UnitData
import app.settings2.UnitListView
import app.settings2.WeightUnitPresenter
import useroption.UserOptionStore
import app.account.UserManager

class WeightUnitShiftActivity : BaseMvpActivity<WeightUnitPresenter, UnitListView>(), UnitListView {
    companion object {
        fun newIntent(context: Context): Intent = createIntent(context)

        /**
         * 创建 Intent
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, WeightUnitShiftActivity::class.java)
        }
    }

    private val presenter = WeightUnitPresenter(this)
    /**
     * Holds a 1-based unit id, not a list position. It starts from the stored setting, so tapping
     * the unit that is already active changes nothing in onUnitSelected.
     */
    private var selectedIndex = UnitSettings.weightUnit()

    /**
     * Lazy, so themeColor() and the click handler are created only when initView first attaches
     * the list.
     */
    val adapter: UnitAdapter by lazy {
        UnitAdapter(this, themeColor(), UnitItemClick(this))
    }

    override fun initView() {
        val root = LayoutFactories.verticalLayout(ViewHelper.wrapContext(this, 0))
        root.backgroundColor = Color.WHITE
        val titleBar = BaseActivity.titleBarFactory
            .invoke(ViewHelper.wrapContext(ViewHelper.contextOf(root), themeColor()))
            .apply {
                // 设置 TitleBar 标题
                setTitle(context.resources.getString(R.string.personalize_unit_switch))
            }
        ViewHelper.addView(root, titleBar)
        titleBar.apply {
            id = R.id.titleBar
            // 设置 TitleBar 专属高度
            setThemeColor(themeColor())
            // The height is forced to the bar's own TITLE_BAR_HEIGHT after the bar is added to the
            // root.
            this.layoutParams.height = this.TITLE_BAR_HEIGHT
            //返回按钮
            if (!backBtnFlag) {
                backBtn.setOnClickListener(
                    ViewClickHandler(ActivityRef(this@WeightUnitShiftActivity))
                )
            }
        }
        bindTitleBar(titleBar)
        val recyclerView = RecyclerView(ViewHelper.wrapContext(ViewHelper.contextOf(root), 0))
        recyclerView.apply {
            // 设置布局管理器
            layoutManager = LinearLayoutManager(this@WeightUnitShiftActivity)
            // 取消滚动到顶或者底时出现的阴影
            overScrollMode = View.OVER_SCROLL_NEVER
            // 设置适配器
            adapter = this@WeightUnitShiftActivity.adapter

            // 添加分隔线
            addItemDecoration(
                ListDividerDecoration.Builder()
                    .size(context.dip(20))
                    .color(context.resources.getColor(R.color.list_divider_color))
                    .build()
            )
        }
        ViewHelper.addView(root, recyclerView)
        // 列表与标题栏之间留出间距
        recyclerView.layoutParams = LinearLayout.LayoutParams(
            matchParent,
            wrapContent
        ).apply {
            topMargin = root.context.dip(20)
        }
        ViewHelper.addToActivity(this, root)
    }

    override fun getPresenter(): WeightUnitPresenter {
        return presenter
    }

    override fun loadData() {
        presenter.loadData()
    }

    fun onUnitSelected(index: Int) {
        // Example: position 1 maps to unit id 2. If selectedIndex is already 2, the method returns
        // without redrawing, saving or uploading.
        if (selectedIndex != index + 1) { // index从0开始，单位id从1开始
            // 更新适配器中的选中状态
            adapter.units.forEachIndexed { i, unit ->
                unit.isSelected = (i == index)
            }
            adapter.notifyUnitsChanged()
            selectedIndex = index + 1
            //保存单位
            presenter.saveWeightUnit(selectedIndex)
            //标记上传
            val editor = SpStore.getPrefs().edit()
            val currentUser = UserManager.currentUser()!!
            editor.putBoolean("user_unit_uploading_status2" + currentUser.serverId, false).commit()
            //开始上传
            UserOptionStore.uploadUnit()

        }
    }

    override fun showUnits(listData: List<UnitData>) {
        adapter.setData(listData)
    }

    private inner class UnitItemClick(private val activity: WeightUnitShiftActivity) : Function2<UnitData, Int, Unit> {
        override fun invoke(data: UnitData, position: Int) {
            // Selection handling runs first. The prompt screen opens even when the tapped unit was
            // already selected, because only onUnitSelected checks whether the unit changed.
            activity.onUnitSelected(position)
            activity.startActivity(WeightChangePromptActivity.createIntent(activity))
        }
    }

}
