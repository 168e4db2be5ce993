/*
 * Saves girth measurements entered in the user's current unit system. It converts them to a
 * record, stores it locally and uploads for the logged-in user. It then broadcasts an update and
 * tells the view.
 */
package presenter

import android.content.Intent
import com.tormenix.app.base.BasePresenter
import converter.GirthConverter
import girth.GirthDao
import girth.GirthSync
import record.GirthRecord
import broadcast.LocalBroadcaster
import units.UnitHelper
import user.UserManager

class GirthPresenter(view: GirthView) : BasePresenter<GirthView>(view) {

    fun saveGirths(girthValues: Array<Float>) {
        // 1 for metric, 0 otherwise
        val sourceUnit = if (UnitHelper.isMetric()) {
            1
        } else {
            0
        }

        val bean: GirthRecord = GirthConverter.convert(girthValues, sourceUnit)

        GirthDao.saveGirth(bean)

        // Requires a logged-in user; the !! throws otherwise.
        val userModel = UserManager.getLoggedInUser()!!
        GirthSync.upload(userModel.serverId)

        LocalBroadcaster.getInstance(view.activity).sendBroadcast(
                Intent("broadcast_girth_data_update")
        )

        this.view.onGirthSaved()
    }

}
