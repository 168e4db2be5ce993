package com.tormenix.app.base

import filelog.FileLogger
import logging.AppLog

/** Prints the app's log lines into the daily log files, once started. */
object LogPrinter : AppLog.Printer {
    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    override fun print(priority: Int, tag: String, message: String) {
        if (started) FileLogger.write(tag, message)
    }
}
