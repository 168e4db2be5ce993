/*
 * Logs a failed sHealth sync for any status other than 1. A null list is logged as null, and
 * status 1 stays silent.
 */
package app.measure.receiver

import shealth.SHealthDataForInsert
import shealth.SHealthDataReader
import logging.LogUtil

class SHealthSyncFailLogger : SHealthDataReader.DataCallback {
    override fun onResult(status: Int, datas: MutableList<SHealthDataForInsert>?) {
        if (status != 1) {
            LogUtil.e("sHealth--sync--fail,status:$status,datas:$datas")
        }
    }
}
