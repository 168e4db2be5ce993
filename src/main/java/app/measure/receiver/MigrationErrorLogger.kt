/*
 * Logs any Throwable passed to it as a checkShowMigrationDialog failure.
 */
package app.measure.receiver

import logging.LogUtils

internal object MigrationErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(err: Throwable) {
        LogUtils.error("checkShowMigrationDialog 获取失败 => $err")
    }
}
