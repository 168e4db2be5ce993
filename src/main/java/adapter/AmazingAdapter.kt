/*
 * Shows a list of sections as one flat RecyclerView list, where each section is a header followed
 * by its rows while it is expanded. Rows are never stored: rowsFactory is called again each time a
 * section's rows are needed, and expandedStates decides whether those rows count. Positions map to
 * (section, row) pairs through a linear walk that is memoized in sectionIndexCache, and the item
 * count is memoized in cachedCount, so mutations reset these memos before or between notify calls.
 * Holders are built from converters chosen by view type, with types below sectionViewTypeLimit for
 * headers and the rest for rows; DividerDecoration sizes and paints the gaps after items.
 */
package adapter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import bottomLayout.Checks

/**
 * Gives a section's initial expanded state from the section and an index; true means its rows are
 * part of the list.
 */
typealias ExpandedState<Section> = (Section, Int) -> Boolean

/**
 * By default every section uses view type 0 (LinearLayout.HORIZONTAL), starts expanded and has no
 * rows; the default row type 20 becomes 40 in getItemViewType and 20 again when passed to
 * rowHolderConverterFactory.
 */
open class AmazingAdapter<Section : Any, Row : Any>(
    sections: List<Section> = emptyList(),
    private val sectionHolderConverterFactory: (Int) -> HolderConverter<out Section>,
    private val sectionViewTypeFactory: (Section, Int) -> Int = { _, _ -> HORIZONTAL },
    private val defaultState: ExpandedState<Section> = { _, _ -> true },
    val rowsFactory: (Section, Int) -> List<Row> = { _, _ -> emptyList() },
    private val rowHolderConverterFactory: (Int) -> RowHolderConverter<out Section, out Row> = { DefaultRowHolderConverter() },
    private val rowViewTypeFactory: (Section, Int, Row, Int) -> Int = { _, _, _, _ -> sectionViewTypeLimit },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Copies the given list so that later inserts and removals change only the adapter's own list.
    val sections = ArrayList<Section>(sections.size).apply { addAll(sections) }
    // Keyed by section index; an absent key reads as false (collapsed), so keys are shifted
    // whenever sections are inserted or removed in the middle.
    val expandedStates = SparseBooleanArray()

    // Memo of adapter position to (section index, row index); entries go stale whenever sections,
    // expansion or row counts change.
    private val sectionIndexCache = SparseArray<Pair<Int, Int>>()
    // Zero or below means unknown, and getItemCount then recounts.
    private var cachedCount = -1
    // Set only while attached; read to find the layout manager's orientation.
    private var recyclerView: RecyclerView? = null
    // Time of the last accepted non-expandable header click, used to debounce clicks at
    // clickIntervalMillis.
    private var lastClickTime: Long = 0L
    private val clickIntervalMillis = 200L

    init {
        // Property initializers run in declaration order, so sections is already filled here.
        resetExpandedStates()
    }

    // Only views without layout params get any, and only under a LinearLayoutManager; vertical
    // lists stretch items across the width, horizontal ones across the height. With no
    // RecyclerView attached nothing is set.
    fun setItemLayoutParams(view: View) {
        if (view.layoutParams == null) (recyclerView?.layoutManager as? LinearLayoutManager)?.let { manager ->
            if (manager.orientation == LinearLayoutManager.VERTICAL) {
                view.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            } else {
                view.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            }
        }
    }

    fun addSection(section: Section, index: Int) {
        addSections(listOf(section), index)
    }

    // An index below zero or past the end appends. This defaultState parameter shadows the
    // constructor's and is called with the index inside the new list, not the final section index.
    fun addSections(sections: List<Section>, index: Int = -1, defaultState: ExpandedState<Section> = { _, _ -> true }) {
        var index = index
        val sectionCount = this.sections.size
        if (index < 0 || index >= sectionCount) index = sectionCount
        // Read before the list changes: the position where the section now at index starts, or the
        // total count when appending.
        val start = getSectionStartPosition(index)
        val oldItemCount = itemCount
        val count = sections.size
        val countRange = 0 until count
        // Walks from the top down so each state moves before its slot is overwritten; e.g. 3
        // sections with 2 inserted at 1 move states 2→4, then 1→3.
        for (i in sectionCount - 1 downTo index) expandedStates.put(i + count, expandedStates[i])
        countRange.forEach {
            expandedStates.put(index + it, defaultState(sections[it], it))
        }
        this.sections.addAll(index, sections)
        // Both memos are cleared before itemCount is read again, so the notified count is the real
        // growth.
        cachedCount = -1
        sectionIndexCache.clear()
        notifyItemRangeInserted(start, itemCount - oldItemCount)
    }

    /**
     * Maps an adapter position to (section index, row index); the row index is -1 for a section header.
     * A position past the last item falls back to (0, -1).
     */
    fun resolvePosition(position: Int): Pair<Int, Int> {
        sectionIndexCache[position]?.let {
            return it
        }
        var sectionIndex = 0
        var rowPosition = 0
        var lastIndex = -1
        val size = sections.size
        // Local copy of the property so the loop reads it only once.
        val rowsFactory = rowsFactory

        for (sectionIndexTemp in 0 until size) {
            // A section header sits at rowPosition; with A expanded with 2 rows, B collapsed and C
            // expanded with 1 row, headers sit at 0, 3 and 4.
            if (rowPosition == position) {
                sectionIndex = sectionIndexTemp
                lastIndex = -1
                break
            }
            if (expandedStates[sectionIndexTemp]) {
                val rows = rowsFactory(sections[sectionIndexTemp], sectionIndexTemp)
                val rowStart = rowPosition + 1
                val rowEnd = rowStart + rows.size
                // Continuing the example, position 5 gives rowPosition 4 at C and rowEnd 6, so the
                // result is (2, 0).
                if (position < rowEnd) {
                    sectionIndex = sectionIndexTemp
                    lastIndex = position - rowPosition - 1
                    break
                }
                rowPosition = rowEnd
            } else {
                rowPosition++
            }
        }

        val result = sectionIndex to lastIndex

        // Fallback results are stored too, so a position past the end keeps returning (0, -1)
        // until the memo is cleared.
        sectionIndexCache.put(position, result)
        return result
    }

    // Sums one header plus, for expanded sections, their rows for every section before
    // sectionIndex; in the example above, index 2 gives 1+2+1 = 4. An index at or past the end, or
    // a negative one, returns the total item count.
    fun getSectionStartPosition(sectionIndex: Int): Int {
        var position = 0
        var count = 0
        val size = sections.size
        val rowsFactory = rowsFactory


        for (sectionIndexTemp in 0 until size) {
            if (sectionIndex == count) {
                break
            }
            count++
            position++
            if (expandedStates[sectionIndexTemp]) {
                position += rowsFactory(sections[sectionIndexTemp], sectionIndexTemp).size
            }
        }

        return position
    }

    // Rebuilds every state from the constructor's defaultState and the section's current index.
    fun resetExpandedStates() {
        expandedStates.clear()
        sections.forEachIndexed { index, section ->
            expandedStates.put(index, defaultState(section, index))
        }
    }

    // Accepts a click only when more than clickIntervalMillis has passed since the last accepted
    // one; rejected clicks leave the timer unchanged.
    protected open fun isClickAllowed(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastClickTime > clickIntervalMillis) {
            lastClickTime = currentTime
            true
        } else false
    }

    // An out-of-range index gives a start equal to itemCount, so nothing happens.
    fun removeSection(sectionIndex: Int) {
        val start = getSectionStartPosition(sectionIndex)
        if (start >= 0 && start < itemCount) {
            val sectionCount = 1
            // The row count is read while the state and section are still in place.
            val rowsCount = if (expandedStates[sectionIndex]) rowsFactory(sections[sectionIndex], sectionIndex).size else 0
            val totalItemCount = itemCount - start
            clearCacheRange(start + sectionCount, totalItemCount + sectionCount)
            // Shifts later states down one index, and the next line drops the now-duplicate last
            // key.
            for (i in sectionIndex until sections.size - 1) expandedStates.put(i, expandedStates[i + 1])
            expandedStates.delete(sections.size - 1)
            sections.removeAt(sectionIndex)

            cachedCount = -1

            // Reports the header plus the rows that were visible.
            notifyItemRangeRemoved(start, sectionCount + rowsCount)
        }
    }

    // Replaces everything, resets states with the constructor default and refreshes the whole
    // list.
    fun setSections(sections: List<Section>) {
        this.sections.clear()
        this.sections.addAll(sections)
        cachedCount = -1
        sectionIndexCache.clear()
        resetExpandedStates()
        notifyDataSetChanged()
    }

    // Keeps sections before startIndex, drops all the others and appends the new list after them.
    fun replaceSections(startIndex: Int, sections: List<Section>) {
        // Computed from the old list, before anything is cleared.
        val start = getSectionStartPosition(startIndex)
        // Copied out because subList is a view of this.sections and would be emptied by the clear
        // below.
        val header = this.sections.subList(0, startIndex).toMutableList()
        Checks.check("hdr", "header", header.size)
        val totalItemCount = itemCount - start
        this.sections.clear()
        Checks.check("hdr", "sections", this.sections)
        this.sections.addAll(header)
        this.sections.addAll(sections)
        // New sections get the constructor's defaultState with their final index.
        sections.forEachIndexed { i, section ->
            expandedStates.put(startIndex + i, defaultState(section, startIndex + i))
        }
        clearCacheRange(start, totalItemCount)
        // cachedCount is reset between the two notifications so the inserted count comes from the
        // new list.
        notifyItemRangeRemoved(start, totalItemCount)
        cachedCount = -1
        notifyItemRangeInserted(start, itemCount - start)
    }

    // Passing -1 makes the next getItemCount recount.
    fun setCachedCount(count: Int) {
        cachedCount = count
    }

    // Removes the section at sectionIndex and its expanded state, and reports one removed item at
    // its header position.
    fun removeRowsAt(sectionIndex: Int) {
        val start = getSectionStartPosition(sectionIndex)
        if (start >= 0 && start < itemCount) {
            val totalItemCount = itemCount - start
            clearCacheRange(start + 1, totalItemCount + 1)
            for (i in sectionIndex until sections.size - 1) expandedStates.put(i, expandedStates[i + 1])
            expandedStates.delete(sections.size - 1)
            sections.removeAt(sectionIndex)
            cachedCount = -1
            notifyItemRemoved(start)
        }
    }

    // Drops memo entries for start through start+count-1, e.g. start 4 and count 3 clears 4, 5 and
    // 6; a count of zero or less clears nothing.
    private fun clearCacheRange(start: Int, count: Int) {
        val end = start + count - 1
        for (position in start..end) sectionIndexCache.remove(position)
    }

    // The holder's class decides whether a header or a row is bound; the unchecked casts rely on
    // the converter factories matching Section and Row.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (sectionIndex, rowIndex) = resolvePosition(position)

        when (holder) {
            is AmazingAdapter<*, *>.SectionHolder -> {
                val converter = holder.sectionHolderConverter as HolderConverter<Section>
                val section = sections[sectionIndex]
                converter.bind(section, sectionIndex)
                // Only expandable converters are told the current state.
                if (converter.isExpandable()) {
                    converter.setExpanded(expandedStates[sectionIndex])
                }
            }

            is AmazingAdapter<*, *>.RowHolder -> {
                val converter = holder.rowHolder as RowHolderConverter<Section, Row>
                val section = sections[sectionIndex]
                // The rows are fetched again from rowsFactory and indexed by the resolved row
                // index.
                val row = rowsFactory(section, sectionIndex)[rowIndex]
                converter.bind(section, sectionIndex, row, rowIndex)
            }
        }
    }

    // The default factory returns null for every item, so the decoration adds no space and draws
    // nothing.
    fun LinearDivider(
        orientation: Int = HeaderType.VERTICAL,
        dividerFactory: DividerDecoration.(Any, Int, View, RecyclerView) -> Divider? = { _, _, _, _ -> null },
    ) = DividerDecoration(orientation, dividerFactory)

    // Headers plus rows of expanded sections; the earlier example gives 3 + 2 + 1 = 6.
    override fun getItemCount(): Int {
        if (cachedCount > 0) return cachedCount
        var count = sections.size
        sections.forEachIndexed { index, section ->
            if (expandedStates[index]) {
                count += rowsFactory(section, index).size
            }
        }

        cachedCount = count
        return count
    }

    // Row view types are offset by sectionViewTypeLimit so they never collide with section view types.
    override fun getItemViewType(position: Int): Int {
        val (sectionIndex, rowIndex) = resolvePosition(position)

        return if (rowIndex == -1) {
            val viewType = sectionViewTypeFactory(sections[sectionIndex], sectionIndex)
            // Section types must be below 20, otherwise binding fails with an exception.
            if (viewType < HeaderType.sectionViewTypeLimit) viewType
            else throw IllegalArgumentException("section view type must < ${HeaderType.sectionViewTypeLimit}")
        } else {
            val section = sections[sectionIndex]
            // For example, a row type of 5 becomes 25.
            rowViewTypeFactory(section, sectionIndex, rowsFactory(section, sectionIndex)[rowIndex], rowIndex) +
                HeaderType.sectionViewTypeLimit
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    // Types below 20 build headers; row converters receive the type minus 20, so 25 asks for row
    // type 5.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType < HeaderType.sectionViewTypeLimit) {
            val converter = sectionHolderConverterFactory(viewType) as HolderConverter<Section>
            // create runs first, then the converter's view is read for layout params and wrapped
            // in a holder.
            converter.create(parent.context)
            setItemLayoutParams(converter.view)
            SectionHolder(converter)
        } else {
            val converter = rowHolderConverterFactory(viewType - HeaderType.sectionViewTypeLimit) as RowHolderConverter<Section, Row>
            converter.create(parent.context)
            setItemLayoutParams(converter.getView())
            RowHolder(converter)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    inner class SectionHolder(
        val sectionHolderConverter: HolderConverter<Section>,
    ) : RecyclerView.ViewHolder(sectionHolderConverter.view), View.OnClickListener, Expandable {
        /**
         * The memo entries after the header are dropped, then the state flips, and RecyclerView is
         * told how many rows appeared or vanished.
         */
        fun toggleSection() {
            val adapterPosition = adapterPosition
            val sectionIndex = getIndex()
            if (expandedStates[sectionIndex]) {
                clearCacheRange(adapterPosition + 1, itemCount - adapterPosition + 1)
                expandedStates.put(sectionIndex, false)
                val rowsCount = rowsFactory(sections[sectionIndex], sectionIndex).size
                notifyItemRangeRemoved(adapterPosition + 1, rowsCount)
            } else {
                clearCacheRange(adapterPosition + 1, itemCount - adapterPosition + 1)
                expandedStates.put(sectionIndex, true)
                notifyItemRangeInserted(adapterPosition + 1, rowsFactory(sections[sectionIndex], sectionIndex).size)
            }
            // The count is recomputed on its next read.
            setCachedCount(-1)
        }

        override fun onClick(v: View?) {
            // Expandable headers toggle on every click with no debounce; other headers are
            // debounced through isClickAllowed.
            if (sectionHolderConverter.isExpandable()) {
                toggleSection()
                // Reads the state after the toggle, so the converter gets the new value.
                sectionHolderConverter.onExpandedChange(expandedStates[getIndex()])
            } else if (isClickAllowed()) {
                val section = sections[getIndex()]
                sectionHolderConverter.onSectionClick(section, getIndex())
            }
        }

        init {
            itemView.setOnClickListener(this)
            // Hands the converter this holder, which is Expandable.
            sectionHolderConverter.attach(this)
        }

        /**
         * Resolved from the current adapter position, so it follows moves in the list.
         */
        override fun getIndex() = resolvePosition(adapterPosition).first

    }

    inner class RowHolder(
        val rowHolder: RowHolderConverter<Section, Row>,
    ) : RecyclerView.ViewHolder(rowHolder.getView()), View.OnClickListener {
        override fun onClick(v: View?) {
            // Resolved at click time from the holder's current position.
            val (sectionIndex, rowIndex) = resolvePosition(adapterPosition)
            val section = sections[sectionIndex]
            val row = rowsFactory(section, sectionIndex)[rowIndex]
            rowHolder.onRowClick(section, sectionIndex, row, rowIndex)
        }

        init {
            itemView.setOnClickListener(this)
        }
    }

    inner class DividerDecoration(
        private val orientation: Int,
        private val dividerFactory: DividerDecoration.(Any, Int, View, RecyclerView) -> Divider?,
    ) : RecyclerView.ItemDecoration() {

        private val paint = Paint()

        /**
         * Space is reserved below an item in vertical mode or to its right otherwise, sized by the
         * divider the factory returns.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            getDivider(position, view, parent)?.let { divider ->
                val size = divider.size
                if (orientation == HeaderType.VERTICAL) {
                    outRect.bottom = size
                } else {
                    outRect.right = size
                }
            }
        }

        /**
         * Returns the section for a header, the row for a row, or null when the index is out of
         * range.
         */
        fun getItem(position: Int): Any? {
            val (sectionIndex, rowIndex) = resolvePosition(position)
            return if (rowIndex == -1) {
                if (sectionIndex < sections.size) sections[sectionIndex] else null
            } else {
                if (rowIndex < rowsFactory(sections[sectionIndex], sectionIndex).size) {
                    rowsFactory(sections[sectionIndex], sectionIndex)[rowIndex]
                } else null
            }
        }

        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            var index = 0
            val count = parent.childCount
            val lastIndex = count - 1
            // The post-increment compares before adding one, so with 3 children the body runs for
            // 0, 1 and 2.
            if (lastIndex >= 0) do {
                val child = parent.getChildAt(index)
                val position = parent.getChildAdapterPosition(child)
                if (position != -1 && position < itemCount) {
                    getDivider(position, child, parent)?.let { divider ->
                        val size: Int = divider.size
                        val marginStart: Int = divider.marginStart
                        val marginEnd: Int = divider.marginEnd
                        val color: Int = divider.color
                        val backgroundColor: Int = divider.backgroundColor

                        // A divider with both colors 0 keeps its space but paints nothing.
                        if (color != 0 || backgroundColor != 0) {
                            val params = child.layoutParams as ViewGroup.MarginLayoutParams
                            val left: Int
                            val right: Int
                            val top: Int
                            val bottom: Int
                            if (orientation == HeaderType.VERTICAL) {
                                // E.g. child bottom 100, bottomMargin 4 and size 2 give a strip
                                // from 104 to 106.
                                top = child.bottom + params.bottomMargin
                                bottom = top + size
                                left = parent.paddingLeft + marginStart
                                right = parent.width - parent.paddingRight - marginEnd
                            } else {
                                left = child.right + params.rightMargin
                                right = left + size
                                top = parent.paddingTop + marginStart
                                bottom = parent.height - parent.paddingBottom - marginEnd
                            }

                            if (backgroundColor != 0) {
                                paint.color = backgroundColor
                                if (orientation == HeaderType.VERTICAL) {
                                    // Adding the margins back makes the background span from the
                                    // left padding to the right padding, under the inset color
                                    // strip drawn after it.
                                    c.drawRect(
                                        (left - marginStart).toFloat(),
                                        top.toFloat(),
                                        (marginEnd + right).toFloat(),
                                        bottom.toFloat(),
                                        paint,
                                    )
                                } else c.drawRect(
                                    left.toFloat(),
                                    (top - marginStart).toFloat(),
                                    right.toFloat(),
                                    (bottom + marginEnd).toFloat(),
                                    paint,
                                )
                            }
                            paint.color = color
                            c.drawRect(
                                left.toFloat(),
                                top.toFloat(),
                                right.toFloat(),
                                bottom.toFloat(),
                                paint,
                            )
                        }
                    }
                }
            } while (index++ != lastIndex)
        }

        /**
         * The factory gets the item at that position, with this decoration as its receiver.
         */
        fun getDivider(position: Int, view: View, parent: RecyclerView): Divider? {
            return if (position != -1 && position < itemCount) {
                dividerFactory(this, getItem(position)!!, position, view, parent)
            } else null
        }
    }

    // Named HeaderType, so HeaderType.VERTICAL and HeaderType.sectionViewTypeLimit refer to these
    // values.
    companion object HeaderType {
        val HORIZONTAL = LinearLayout.HORIZONTAL
        val VERTICAL = LinearLayout.VERTICAL
        /**
         * Splits view types: headers use values below it, and rows are shifted above it.
         */
        val sectionViewTypeLimit = 20
        /**
         * All zeros, so it takes no space and paints nothing.
         */
        val defaultDivider = Divider()
    }

    // Colors are packed color ints; a value of 0 skips that layer in onDraw.
    data class Divider(
        var size: Int = 0,
        var marginStart: Int = 0,
        var marginEnd: Int = 0,
        var color: Int = 0,
        var backgroundColor: Int = 0,
    )
}
