package com.tormenix.app.base

import logging.AppLog

/** Puts the thread name in front of each log message. */
object LogFormatter : AppLog.Formatter {
    override fun format(priority: Int, tag: String, message: String): String =
        "[" + Thread.currentThread().name + "] " + message
}
