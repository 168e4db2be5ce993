/*
 * Grid layout manager for a RecyclerView of GoalData items that keeps at most one item selected
 * and shows a full-width expanded copy of it after the row that holds it. toggleIndicate and
 * clearSelection change the selection and add or remove that copy through the adapter. They then
 * call refreshDecorations, which rebuilds the GridItemDecoration's hidden-line and padding
 * positions and re-attaches it. The span lookup reads expandedPosition to decide which adapter
 * position gets the whole width. The lateinit view, list and adapter must all be assigned before
 * any of these methods or the span lookup run.
 */
package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.torravel.foreign.adapter.ItemAdapter
import com.torravel.foreign.other.widget.recycleview.decoration.GridItemDecoration
import com.torravel.foreign.service.data.GoalData

/**
 * 指标的Grid
 */
class IndicateGridLayoutManager(
    val withLeadingSpan: Boolean,
    val gridItemDecoration: GridItemDecoration,
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    //view
    lateinit var indicateRecyclerView: RecyclerView

    //list
    lateinit var indicateList: List<GoalData>
    //adapter
    lateinit var adapter: ItemAdapter<Any, Any>
    //是否只展示一行
    var singleRowOnly = false
    //展开的位置
    var expandedPosition: Int
        private set
    //选中的位置
    var selectedPosition: Int
        private set

    /**
     * Gives the whole width to the leading header at position 0 and to the expanded copy; every
     * other cell takes one span. With withLeadingSpan, spanCount 3 and expandedPosition 6, adapter
     * position 7 gives modPosition 6 and so spans 3.
     */
    private val spanSizeLookup: SpanSizeLookup = object : SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            var spanSize = 1
            if (position == 0) {
                spanSize = if (withLeadingSpan) this@IndicateGridLayoutManager.spanCount else 1
            } else {
                val modPosition = if (withLeadingSpan) position - 1 else position
                // The last adapter item also takes the whole width when withLeadingSpan is set,
                // unless it is the expanded copy, which the next branch already widens; without a
                // leading span it stays one cell.
                if (position == itemCount - 1 && modPosition != expandedPosition) {
                    spanSize = if (withLeadingSpan) this@IndicateGridLayoutManager.spanCount else 1
                } else if (modPosition == expandedPosition) {
                    spanSize = this@IndicateGridLayoutManager.spanCount
                }
            }
            return spanSize
        }
    }

    /**
     * Both positions start at -1, meaning nothing is selected or expanded, and both count indices
     * in indicateList without the leading-span offset.
     */
    init {
        setSpanSizeLookup(spanSizeLookup)
        expandedPosition = -1
        selectedPosition = -1
    }

    /**
     * removeExpandedItem runs before selectedPosition is reset, because it only removes the copy
     * while selectedPosition is still 0 or more.
     */
    fun clearSelection() {
        if (selectedPosition >= 0) {
            val selectedData = indicateList[selectedPosition]
            removeExpandedItem(selectedData)
            selectedData.expanded = false
            selectedData.selected = false
        }
        expandedPosition = -1
        selectedPosition = -1
        refreshDecorations()
    }

    /**
     * An item that is not in indicateList is ignored, and the decorations are not refreshed in
     * that case.
     */
    fun toggleIndicate(goalData: GoalData){
        val currentIndex = indicateList.indexOf(goalData);
        if (currentIndex >= 0) {
            //如果之前有选中的, 移除原来的选中数据
            removeExpandedItem(goalData);
            if (selectedPosition == currentIndex) {
                //若是之前已选中的,取消选中
                expandedPosition = -1;
                selectedPosition = -1;
                //恢复数据
                goalData.expanded = false;
                goalData.selected = false;
            } else {
                //选中状态
                expandedPosition = (currentIndex / spanCount+ 1) * spanCount;
                goalData.selected = true;
                //如果有leadingSpan;位置向右顺延
                val position = if(withLeadingSpan)expandedPosition+1 else expandedPosition

                if (selectedPosition >= 0) {
                    //有之前选中
                    indicateList.get(selectedPosition).selected = false;
                }
                //添加展开的数据
                adapter.addItem(goalData.copy(isExpandItem = true), position)

                //重置选中位置
                selectedPosition = currentIndex;
                adapter.notifyDataSetChanged();
                if (o() < position) {
                    indicateRecyclerView.b( position);
                }
            }
            refreshDecorations();
        }
    }

    /**
     * 添加空白item的占位，让界面避免有RecyclerView.ItemDecoration的线
     */
    fun addPaddingPositions() {
        // Fills the last row up to three cells. With 7 items, 7 % 3 = 1, so i runs over 0 and 1
        // and positions 7 and 8 are added; a size that is a multiple of 3 adds none.
        if (indicateList.size % 3 > 0) {
            for (i in 0..2 - indicateList.size % 3) {
                var position = indicateList.size + i
                if (withLeadingSpan) {
                    position++
                }
                // An inserted expanded copy pushes each later cell one position further.
                if (selectedPosition != -1) {
                    position++
                }
                gridItemDecoration.paddingPositions.add(position)
                // When singleRowOnly is set, padding cells are recorded but their lines are not
                // hidden.
                if (!singleRowOnly) {
                    gridItemDecoration.hiddenLinePositions.add(position)
                }
            }
        }
    }

    //刷新grid的装饰
    fun refreshDecorations(){
        // Both sets are rebuilt from scratch on every call, so positions from an earlier selection
        // do not linger.
        gridItemDecoration.paddingPositions.clear()
        gridItemDecoration.hiddenLinePositions.clear()
        if (selectedPosition >= 0) {
            //显示了展开的view
            gridItemDecoration.hiddenLinePositions.add(selectedPosition)
            // Hides the lines of every cell in the selected item's three-wide row, chosen by its
            // column. For example, selectedPosition 4 is in column 1, so 3, 4 and 5 are hidden.
            when(selectedPosition%3){
                //第一个
                0->{
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition+1)
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition+2)
                }
                //第二个
                1->{
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition-1)
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition+1)
                }
                else ->{
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition-1)
                    gridItemDecoration.hiddenLinePositions.add(selectedPosition-2)
                }
            }

            // The header occupies position 0, so each hidden index is shifted by one; 3, 4 and 5
            // become 4, 5 and 6.
            if(withLeadingSpan){
                var list = gridItemDecoration.hiddenLinePositions.map { it+1 }
                gridItemDecoration.hiddenLinePositions.clear()
                gridItemDecoration.hiddenLinePositions.addAll(list)
            }
       }
        addPaddingPositions()
        // Removing and re-adding the same decoration makes the RecyclerView apply the rebuilt
        // position sets.
        indicateRecyclerView.removeItemDecoration(gridItemDecoration)
        indicateRecyclerView.addItemDecoration(gridItemDecoration)
    }

    /**
     * 移除item
     */
    fun removeExpandedItem(goalData: GoalData) {
        // The copy is found by its isExpandItem flag in the adapter's data, not by the goalData
        // argument. Nothing is removed when there is no selection or no flagged item.
        if (selectedPosition >= 0) {
            var needRemoveIndex =
                ((adapter.dataList) as List<Any>).indexOfFirst {
                    //原先展开的项目
                    it is GoalData&&it.isExpandItem
                }
            if (needRemoveIndex >= 0) {
                //移除我的数据
                adapter.removeItem(needRemoveIndex)
                adapter.notifyDataSetChanged()
            }
        }
    }
}
