/*
 * Expands a grid of indicator items so that tapping one inserts a full-width indicator copy at the
 * start of the next row, and keeps a grid decoration's divider and padding positions in step with
 * it. toggleSelection removes any earlier indicator row, inserts the new one through the adapter
 * and scrolls to it. refreshPositions then rebuilds the decoration's position sets from
 * selectedPosition and the list size. The span lookup reads expandEnd so the inserted row takes
 * the full width. The lateinit view, list and adapter must be assigned before any of these calls.
 */
package com.tormenix.app.measure.view.layoutmanager

import android.annotation.SuppressLint
import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import decoration.GridItemDecoration

import indicate.IndicateItem

import adapter.AmazingAdapter

/**
 * With hasHeader, every adapter position is one more than the matching indicateList index.
 */
class IndicateGridLayoutManager(
    val hasHeader: Boolean,
    private val gridItemDecoration: GridItemDecoration,
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    lateinit var indicateRecyclerView: RecyclerView
    lateinit var indicateList: List<IndicateItem>
    lateinit var adapter: AmazingAdapter<Any, Any>

    /**
     * selectedPosition is an index into indicateList, not an adapter position, and -1 means
     * nothing is selected; expandEnd is the list index where the indicator row goes, also -1 when
     * there is none.
     */
    var selectedPosition = -1
        private set
    var expandEnd = -1
        private set
    private var isPaddingDisabled = false

    init {
        spanSizeLookup = object : SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0) { // 第 0 项是 header
                    return if (hasHeader) spanCount else 1
                }
                // With spanCount 3, a header and expandEnd 3, adapter position 4 maps to
                // itemPosition 3 and gets all 3 spans.
                val itemPosition = if (hasHeader) position - 1 else position
                // The last adapter position fills its row when there is a header, unless it is the
                // indicator row, which the else branch already widens.
                return if (position == itemCount - 1 && itemPosition != expandEnd) { // 最后一项
                    if (hasHeader) spanCount else 1
                } else {
                    if (itemPosition == expandEnd) spanCount else 1
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleSelection(data: IndicateItem) {
        // Matching by id rather than by reference, so an equal copy still finds its slot.
        val position = indicateList.indexOfFirst { it.id == data.id }
        if (position < 0) return

        // The old indicator is removed first, so insertPosition below is counted against a list
        // without it.
        removeSelectedIndicate(data)

        // 第一次判断是取消选择
        if (selectedPosition == position) {
            // Tapping the already selected item collapses it and clears the selection.
            selectedPosition = -1
            expandEnd = -1
            data.selected = false
            data.extend = false
        } else {
            /*
                position = 0~2, 下一行起始位是 3  ​→ (0/3+1)*3=3
                position = 3~5, 下一行起始位是 6  ​→ (3/3+1)*3=6
                position = 7, 下一行起始位是 9    ​→ (7/3+1)*3=9
             */
            expandEnd = (position / spanCount + 1) * spanCount
            // 展开当前点击项
            data.extend = true
            // The header takes adapter position 0, so the insert point moves down by one.
            val insertPosition = if (hasHeader) expandEnd + 1 else expandEnd
            // 收起之前展开的项
            if (selectedPosition >= 0) {
                indicateList[selectedPosition].extend = false
            }
            // 添加指示项
            adapter.addSection(
                data.copy(isIndicator = true),
                insertPosition
            )
            selectedPosition = position
            adapter.notifyDataSetChanged()
            // Scrolls only when the inserted row lies below the visible area.
            if (findLastVisibleItemPosition() < insertPosition) {
                indicateRecyclerView.smoothScrollToPosition(insertPosition)
            }
        }
        // Runs after both branches, so the decoration always matches the new selection.
        refreshPositions()
    }

    fun reset() {
        selectedPosition = -1
        expandEnd = -1
        refreshPositions()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeSelectedIndicate(data: IndicateItem) {
        if (selectedPosition >= 0) {
            // 移除已添加的指示项
            val removeIndex =
                adapter.sections.indexOfFirst { it is IndicateItem && it.isIndicator }
            if (removeIndex >= 0) {
                adapter.removeSection(removeIndex)
                adapter.notifyDataSetChanged()
            }

        }
    }

    fun addPaddingItems() {
        // Fills the last row of three: a size of 7 gives 7 % 3 = 1, so 2 padding cells at 7 and 8,
        // or 9 and 10 with a header and an inserted indicator row.
        if (indicateList.size % 3 > 0) {
            val padding = 3 - indicateList.size % 3
            for (i in 0 until padding) {
                var position = indicateList.size + i
                if (hasHeader) position++
                if (selectedPosition != -1) position++
                gridItemDecoration.paddingPositions.add(position)
                if (!isPaddingDisabled) {
                    gridItemDecoration.dividerPositions.add(position)
                }
            }
        }
    }

    fun refreshPositions() {
        // Both sets are rebuilt from scratch, so entries from an earlier selection do not remain.
        gridItemDecoration.paddingPositions.clear()
        gridItemDecoration.dividerPositions.clear()
        if (selectedPosition >= 0) {
            gridItemDecoration.dividerPositions.add(selectedPosition)
            // Marks the selection's whole row of three: selectedPosition 4 gives 4 % 3 = 1, so 4,
            // 3 and 5, shifted to 5, 4 and 6 with a header.
            when (selectedPosition % 3) {
                0 -> {
                    gridItemDecoration.dividerPositions.add(selectedPosition + 1)
                    gridItemDecoration.dividerPositions.add(selectedPosition + 2)
                }
                1 -> {
                    gridItemDecoration.dividerPositions.add(selectedPosition - 1)
                    gridItemDecoration.dividerPositions.add(selectedPosition + 1)
                }
                else -> {
                    gridItemDecoration.dividerPositions.add(selectedPosition - 1)
                    gridItemDecoration.dividerPositions.add(selectedPosition - 2)
                }
            }
            if (hasHeader) { // 有 header，所有 position 加 1
                val shiftedPositions = gridItemDecoration.dividerPositions.map {
                    it + 1
                }
                gridItemDecoration.dividerPositions.clear()
                gridItemDecoration.dividerPositions.addAll(shiftedPositions)
            }
        }
        addPaddingItems()
        // Removing before adding keeps a single copy of the decoration attached, and re-adding it
        // makes the RecyclerView lay out again with the new sets.
        indicateRecyclerView.removeItemDecoration(gridItemDecoration)
        indicateRecyclerView.addItemDecoration(gridItemDecoration)
    }
}
