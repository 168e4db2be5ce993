package com.tormenix.app.base

import android.util.Log
import logging.AppLog

/** Lets debug messages and above through; verbose ones are dropped. */
object LogFilter : AppLog.Filter {
    override fun accept(priority: Int, tag: String): Boolean = priority >= Log.DEBUG
}
