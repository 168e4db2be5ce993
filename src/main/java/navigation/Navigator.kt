package navigation

import android.content.Context
import android.content.Intent

/** What a screen offers for moving on: start a screen, or start it and close this one. */
interface Navigator {
    fun getContext(): Context

    fun jump(intent: Intent)

    fun jumpAndFinish(intent: Intent)
}
