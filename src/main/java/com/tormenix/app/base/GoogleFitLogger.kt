/*
 * Sends Google Fit log text to the remote log under the "googleFit" tag. Enabling it does nothing.
 */
package com.tormenix.app.base

import logging.LogSink
import remotelog.RemoteLog

/**
 * 谷歌健康日志
 **/
object GoogleFitLogger : LogSink {
    override fun write(log: String) {
        RemoteLog.log("googleFit", log)
    }

    override fun onEnabled() {
    }
}
