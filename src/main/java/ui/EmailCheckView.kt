package ui

import android.content.Context

/** The screen whose e-mail is being checked before registration; gives its context. */
interface EmailCheckView {
    fun getContext(): Context
}
