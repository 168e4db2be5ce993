/*
 * Lets the user pick a weight unit from a list driven by UnitPresenter through the UnitView
 * callback. loadData asks the presenter for items, and the presenter answers through showUnitList,
 * which fills the adapter. A row tap runs selectUnit and then always opens
 * WeightChangePromptActivity. Units are stored 1-based, so list position p corresponds to unit
 * p+1.
 */
package com.torravel.foreign.system.view.activity

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.torravel.foreign.domain.util.sp.SpHelper
import com.torravel.foreign.measure.MeasureUnit
import com.torravel.foreign.measure.manager.MeasureDataManager2
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.system.presentation.unit.UnitItem
import com.torravel.foreign.system.presentation.unit.UnitPresenter
import com.torravel.foreign.system.presentation.unit.UnitView
import com.torravel.foreign.system.view.adapter.UnitAdapter
import com.torravel.foreign.user.account.UserManager
import com.torravel.health.base.BaseActivity2
import com.torravel.health.base.titleBar
import com.dravanex.tormenix.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.verticalLayout

class WeightUnitShiftActivity:BaseActivity2() ,UnitView{

    override val presenter = UnitPresenter(this)

    /**
     * Holds the 1-based unit. A null value never equals position+1, so the first selection always
     * goes through.
     */
    private var currentUnit:Int? = null

    /**
     * Read at construction, before any view exists, so it reflects the stored unit at the moment
     * the activity was created.
     */
    init {
        currentUnit = MeasureUnit.getCurrentUnit()
    }

    val unitAdapter by lazy {
        // titleAction is shared by the adapter and the title bar's right button.
        UnitAdapter(this, titleAction, {
            data, i ->
            selectUnit(i)
            //跳转中间页面 就是刚开始切换单位时候的页面
            startActivity(WeightChangePromptActivity.createIntent(context))
        })
    }

    fun selectUnit(position:Int){
        // Example: with currentUnit 1, tapping row 0 gives 0+1 == 1 and changes nothing. The
        // prompt screen opens anyway, because the adapter callback starts it unconditionally.
        if(currentUnit!=position+1){
            unitAdapter.data.forEachIndexed {
                // Only the tapped row is marked selected, and every other row is cleared.
                i,item->item.isSelected = i == position
            }
            unitAdapter.notifyDataSetChanged()
            currentUnit = position+1
            presenter.saveUnit(position+1)

            val helper = SpHelper.getInstance()
            // Throws if there is no current user. The upload flag for that user is reset to false
            // before uploadMeasureData runs, so the upload starts from a not-uploaded state.
            helper.edit().putBoolean("user_unit_uploading_status" + UserManager.CurrentUserProvider.getCurrentUser()!!.userId,
                    false).commit()
            //切换单位之后 上传数据
            MeasureDataManager2.uploadMeasureData()

        }
    }


    override fun createLayout(){
        verticalLayout {
            backgroundColor = Color.WHITE
            titleBar {
                caption = context.resources.getString(R.string.personalize_unit_switch)
            }.apply{
                id = R.id.titleBar
                setRightClickAction(titleAction)
                layoutParams.height = this.TITLE_BAR_HEIGHT

                if(!backBtnFlag){
                    backBtn.onClick { finish() }
                }
                // Stores the DSL-built bar in the titleBar property so that code outside this
                // block can reach it.
                titleBar = this
            }

            recyclerView {
                layoutManager = LinearLayoutManager(this@WeightUnitShiftActivity)
                overScrollMode = View.OVER_SCROLL_NEVER
                adapter = unitAdapter
                // Row dividers start 20dp from the left edge.
                addItemDecoration(RecyclerDecorations.DividerBuilder().setLeftMargin(dip(20)).setColor(context.resources.getColor(R.color.list_divider_color)).build())
            }.lparams(width = matchParent){
                topMargin = dip(20)
            }
        }

    }

    override fun loadData() {
       presenter.loadData()
    }

    /*********************************回调 */
    override fun showUnitList(listData:List<UnitItem>){
        // Replaces the adapter's list with the presenter's items; selection marks come from
        // UnitItem.isSelected.
        unitAdapter.setData(listData)
    }
}
