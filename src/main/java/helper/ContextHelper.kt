package helper

import android.content.Context

/** One helper per application: holds the application context for presenters. */
class ContextHelper private constructor(val context: Context) {
    companion object {
        @Volatile
        private var instance: ContextHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ContextHelper =
            instance ?: synchronized(this) {
                instance ?: ContextHelper(context.applicationContext ?: context).also { instance = it }
            }
    }
}
