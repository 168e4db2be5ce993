package com.tormenix.app.base

import environment.AppEnvironment

/** The environment the app started with, for code that has no AppConfig at hand. */
object EnvironmentHolder {
    var environment: AppEnvironment? = null
}
