/*
 * Logs one fixed message when fetching device info fails and does not record the throwable.
 */
package history

import logging.Logger

internal object ErrorLogger : (Throwable?) -> Unit {
        override fun invoke(e: Throwable?) {
            Logger.log("HistoryMeasureDataHc", "获取设备信息失败")
        }
    }
