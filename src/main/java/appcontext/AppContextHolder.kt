package appcontext

import android.content.Context

/** Holds the application context for code that runs without one at hand (e.g. content providers). */
object AppContextHolder {

    @JvmField
    var appContext: Context? = null

    /** Keeps the application context of the given context; later calls replace it. */
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
