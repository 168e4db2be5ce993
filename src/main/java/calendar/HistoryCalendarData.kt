package calendar

import java.util.Calendar
import java.util.Date
import utils.LocaleUtils.addDays
import utils.LocaleUtils.isSameDay
import history.HistoryItem
import logging.Logger

data class HistoryCalendarData(
    val date: Date,
    val dataList: ArrayList<HistoryCalendarItemData>
) {
    /**
     * @chooseDate 点击的日期
     * @datas 一定要按照时间进行排序
     */
    constructor(chooseDate: Date, datas: List<HistoryItem> = emptyList()) : this(date = chooseDate, dataList = ArrayList()) {
        //初始化所选日期所在月份的数据
        val calendar = Calendar.getInstance()
        calendar.time = chooseDate
        calendar.set(Calendar.DAY_OF_MONTH, 1) //选择是那月的第一天
        val firstDate = calendar.time //当前时间的第一天是日期
        // DAY_OF_WEEK counts Sunday as 1, so a month starting on Wednesday gets 3 leading days
        // from the previous month.
        val prefixSize = calendar.get(Calendar.DAY_OF_WEEK) - 1 //日-0 一-1 二-2 三-3 四-4 五-5 六-6
        // The grid holds only the leading days plus every day of this month. No trailing days are
        // added after the last day.
        val daySize = calendar.getActualMaximum(Calendar.DATE) //我的获取真是天数

        //补齐第一天所在周之前的空白天数对应的日期
        for (index in 0 until prefixSize) {
            //提前的天数
            val offsetDays = (prefixSize - index)

            //用来展示的数据记录
            dataList.add(HistoryCalendarItemData(date = addDays(firstDate, -offsetDays)).apply { isCurMonth = false })
        }

        // Taken once, so every cell is compared against the same moment.
        val today = Date()

        //真实的日期记录
        var historyIndex = 0

        //每一个日期的数据
        for (index in 0 until daySize) {
            val offsetDays = index //偏移的天数

            //将时间偏移几天
            val offsetDate = addDays(firstDate, offsetDays)

            //这一天的集合
            val itemData = HistoryCalendarItemData(date = offsetDate)

            //是否是今天
            itemData.isToday = isSameDay(offsetDate, today)

            //是否被本身选中
            itemData.itselfSelected = isSameDay(offsetDate, chooseDate)

            // This single pass only works if datas is sorted by date. Each record is consumed
            // once; earlier records are skipped, and the scan stops at the first later record.
            while (historyIndex < datas.size) {
                //相同的日期
                if (isSameDay(offsetDate, datas[historyIndex].date)) {
                    itemData.dataList.add(datas[historyIndex])
                    historyIndex++
                } else if (datas[historyIndex].date.before(offsetDate)) historyIndex++ else break
            }

            dataList.add(itemData)
        }
        Logger.log("" + dataList.size)
    }
}
