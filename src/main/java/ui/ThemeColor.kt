package ui

import android.content.Context
import com.tormenix.app.base.BaseApplication

/** The current theme colour (ARGB) as the app resolves it. */
val Context.themeColor: Int
    get() = BaseApplication.resolveThemeColor(this)
