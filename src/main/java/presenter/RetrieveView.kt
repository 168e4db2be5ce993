package presenter

import android.content.Context

/** A step of the retrieve-account flow: moves on when the presenter accepted the step. */
interface RetrieveView {
    fun getViewContext(): Context

    fun toNextStep()
}
