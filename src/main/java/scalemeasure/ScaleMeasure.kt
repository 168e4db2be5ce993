package scalemeasure

import android.content.Context
import com.dravanex.qnble.scanner.ScanController

/**
 * The app-wide scale measuring session.
 */
class ScaleMeasure private constructor(private val context: Context) {

    /** Ends the session: the scale scan is released. */
    fun stop() {
        ScanController.releaseScan(context)
    }

    companion object {
        @Volatile
        private var instance: ScaleMeasure? = null

        @JvmStatic
        fun getInstance(context: Context): ScaleMeasure =
            instance ?: synchronized(this) {
                instance ?: ScaleMeasure(context.applicationContext).also { instance = it }
            }
    }
}
