/*
 * Loads one user's girth records, keeps only those that carry a value for the chosen measurement,
 * and collapses them to one record per day or per month before handing them to the view.
 * filterGirths runs three steps in a fixed order: it fetches records oldest first, filters them by
 * girthType, then compares each remaining record with the one after it. The grouping step relies
 * on that date order because it only compares neighbours. If no user is signed in, the view gets
 * nothing.
 */
package girth

import app.account.UserManager
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.girth.model.OnGirthModel
import utils.LocaleUtils
import repository.GirthRepository

class GirthListPresenter(view: GirthListView) : BasePresenter<GirthListView>(view) {
    //girthType  通过girth类型来过滤
    //groupMode  通过时间维度来合并
    fun filterGirths(
        userRid: Long,
        girthType: Int, //0：neck, 1：shoulder, 2：chest, 3：waist, 4：abdomen, 5：hip, 6：left arm, 7：right arm, 8：left thigh, 9：right thigh, 10：left calf, 11：right calf, 12：WHR, 13~18：custom1~custom6, 其他：neck
        groupMode: Int, //0、1: 按天  2: 按月  其他: 按天
    ) {

        // Without a current user the method returns before reading the repository, so
        // showGirthList is never called.
        val userInfo = UserManager.getCurrentUser() ?: return

        // The order must be ascending because the grouping loop below only compares adjacent
        // records, so records from the same day must sit next to each other.
        var girthList: List<OnGirthModel> = GirthRepository.getGirthsAsc(userRid)
        // Custom names come from the signed-in user, even though the records are loaded for
        // userRid.
        val customName = userInfo.customNames
        // Each branch keeps only records whose chosen value is positive, so zero or negative
        // values are dropped.
        when (girthType) {
            0 -> {//过滤neck
                girthList = girthList.filter { it.neckValue > 0 }
            }
            1 -> {//过滤shoulder
                girthList = girthList.filter { it.shoulderValue > 0 }
            }
            2 -> {
                girthList = girthList.filter { it.chestValue > 0 }
            }
            3 -> {
                girthList = girthList.filter { it.waistValue > 0 }
            }
            4 -> {
                girthList = girthList.filter { it.abdomenValue > 0 }
            }
            5 -> {
                girthList = girthList.filter { it.hipValue > 0 }
            }
            6 -> {
                girthList = girthList.filter { it.leftArmValue > 0 }
            }
            7 -> {
                girthList = girthList.filter { it.rightArmValue > 0 }
            }
            8 -> {
                girthList = girthList.filter { it.leftThighValue > 0 }
            }
            9 -> {
                girthList = girthList.filter { it.rightThighValue > 0 }
            }
            10 -> {
                girthList = girthList.filter { it.leftCalfValue > 0 }
            }
            11 -> {
                girthList = girthList.filter { it.rightCalfValue > 0 }
            }
            12 -> {
                girthList = girthList.filter { it.whrValue > 0 }
            }
            // Types 13 to 18 map to the slots custom/customValue through custom5/customValue5, and
            // a record is kept only if its slot name equals the user's name at the same index.
            13 -> {
                //过滤自定义name1
                girthList = girthList.filter { customName[0] == it.custom && it.customValue > 0 }
            }
            14 -> {
                //过滤自定义name2
                girthList = girthList.filter { customName[1] == it.custom1 && it.customValue1 > 0 }
            }
            15 -> {
                //过滤自定义name3
                girthList = girthList.filter { customName[2] == it.custom2 && it.customValue2 > 0 }
            }
            16 -> {
                //过滤自定义name4
                girthList = girthList.filter { customName[3] == it.custom3 && it.customValue3 > 0 }
            }
            17 -> {
                //过滤自定义name5
                girthList = girthList.filter { customName[4] == it.custom4 && it.customValue4 > 0 }
            }
            18 -> {
                //过滤自定义name6
                girthList = girthList.filter { customName[5] == it.custom5 && it.customValue5 > 0 }
            }
            else -> {
                // Any girthType outside 0 to 18 behaves like 0 and filters on neck.
                girthList = girthList.filter { it.neckValue > 0 }
            }
        }

        val filterGirthList = mutableListOf<OnGirthModel>()
        for (i in girthList.indices) {
            when (groupMode) {
                // A record is kept only when it is the last one or the next record falls on a
                // different day, so the latest record of each day survives. Example: Mon 09:00,
                // Mon 18:00, Tue 08:00 yields Mon 18:00 and Tue 08:00. The check i + 1 > lastIndex
                // runs first, so girthList[i + 1] is never read past the end. Mode 1 and unknown
                // modes repeat this rule.
                0 -> {
                    //按天合并
                    if (i + 1 > girthList.lastIndex || !LocaleUtils.isSameDay(
                            girthList[i + 1].date,
                            girthList[i].date
                        )
                    ) {
                        filterGirthList.add(girthList[i])
                    }
                }
                1 -> {
                    //按天合并
                    if (i + 1 > girthList.lastIndex || !LocaleUtils.isSameDay(
                            girthList[i + 1].date,
                            girthList[i].date
                        )
                    ) {
                        filterGirthList.add(girthList[i])
                    }
                }
                // This applies the same rule per month: Mar 2, Mar 20, Apr 1 yields Mar 20 and Apr
                // 1.
                2 -> {
                    //按月合并
                    if (i + 1 > girthList.lastIndex || !LocaleUtils.isSameMonth(
                            girthList[i + 1].date,
                            girthList[i].date
                        )
                    ) {
                        filterGirthList.add(girthList[i])
                    }
                }
                else -> {
                    //按天合并
                    if (i + 1 > girthList.lastIndex || !LocaleUtils.isSameDay(
                            girthList[i + 1].date,
                            girthList[i].date
                        )
                    ) {
                        filterGirthList.add(girthList[i])
                    }
                }
            }
        }

        // The cast succeeds because mutableListOf creates an ArrayList on the JVM.
        view.showGirthList(filterGirthList as ArrayList<OnGirthModel>)
    }
}
