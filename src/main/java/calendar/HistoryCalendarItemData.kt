/*
 * Holds one calendar cell's date, display flags and that day's history records, and answers
 * whether the cell has records or a selected one.
 */
package calendar

import java.util.Date
import history.HistoryItem

data class HistoryCalendarItemData(
    val date: Date,
    var isCurMonth: Boolean = true,
    var isToday: Boolean = false,
    var itselfSelected: Boolean = false,
    var isChose: Boolean = false,
    val dataList: ArrayList<HistoryItem> = ArrayList()
) {
    //这一天是否有数据
    fun hasData(): Boolean {
        return dataList.size > 0
    }

    //圈选中
    fun hasSelectedData(): Boolean {
        return dataList.size > 0 && hasHistorySelected()
    }

    /**
     * Returns true at the first record marked history-selected, and false when the list is empty.
     */
    fun hasHistorySelected(): Boolean {
        for (item in dataList)
            if (item.isHistorySelected)
                return true
        return false
    }
}
