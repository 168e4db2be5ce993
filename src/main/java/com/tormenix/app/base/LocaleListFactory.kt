package com.tormenix.app.base

import android.os.LocaleList
import java.util.Locale

/** Builds the configuration's locale list from the chosen locales, first one first. */
object LocaleListFactory {
    @JvmStatic
    fun create(locales: Array<Locale>): LocaleList = LocaleList(*locales)
}
