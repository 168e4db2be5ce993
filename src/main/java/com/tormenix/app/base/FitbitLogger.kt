package com.tormenix.app.base

import logging.Logger
import network.ApiClient
import remotelog.RemoteLog
import o00O0o.UserRepository

/**
 * Fitbit 日志
 **/
object FitbitLogger : Logger {

    private val userRepository by lazy { UserRepository() }

    private val apiClient by lazy { ApiClient.create() }

    /**
     * Entries are grouped under the "fitbit" tag.
     */
    override fun log(log: String) {
        RemoteLog.log("fitbit", log)
    }

    /**
     * Does nothing, so Fitbit logs are never uploaded.
     */
    override fun uploadLog() {

    }
}
