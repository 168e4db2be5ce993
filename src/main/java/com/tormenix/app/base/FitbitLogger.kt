/*
 * Sends Fitbit log text to the remote log under the "fitbit" tag. Enabling it does nothing, so no
 * upload starts.
 */
package com.tormenix.app.base

import logging.LogSink
import network.ApiClient
import remotelog.RemoteLog
import repository.UserRepository

/**
 * Fitbit 日志
 **/
object FitbitLogger : LogSink {

    private val userRepository by lazy { UserRepository() }

    private val apiClient by lazy { ApiClient.getInstance() }

    override fun write(log: String) {
        RemoteLog.log("fitbit", log)
    }

    override fun onEnabled() {

    }
}
