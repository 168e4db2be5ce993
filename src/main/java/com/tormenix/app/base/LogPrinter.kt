package com.tormenix.app.base

import logging.LoggerUtils
import logging.AppLog

/** Prints the app's log lines into the log files (LoggerUtils), once started. */
object LogPrinter : AppLog.Printer {
    @Volatile
    private var started = false

    fun start() {
        started = true
    }

    override fun print(priority: Int, tag: String, message: String) {
        if (started) LoggerUtils.enqueue(tag, message)
    }
}
