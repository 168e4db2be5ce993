package com.tormenix.app.base

import java.util.Locale

/** Makes sure the JVM default locale is set before a locale list is built from it. */
object LocaleSupport {
    @JvmStatic
    fun prepare() {
        if (Locale.getDefault() == null) Locale.setDefault(Locale.ENGLISH)
    }
}
