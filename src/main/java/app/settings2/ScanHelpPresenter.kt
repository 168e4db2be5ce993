package app.settings2

import app.ui.callback.MeasureView
import com.tormenix.app.base.BasePresenter

/**
 * Each lifecycle override only calls the BasePresenter version; this presenter adds no behavior of
 * its own.
 */
class ScanHelpPresenter(view: MeasureView) : BasePresenter<MeasureView>(view) {
    override fun onCreate() {
        super.onCreate()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /** Starts the check with the screen (the check screen's name for onCreate). */
    fun register() = onCreate()

    /** Ends the check with the screen (the check screen's name for onDestroy). */
    fun unregister() = onDestroy()
}
