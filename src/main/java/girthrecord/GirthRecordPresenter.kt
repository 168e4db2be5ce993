package girthrecord

import app.account.UserManager
import com.tormenix.app.base.BasePresenter
import girth.GirthRecord
import helper.UnitHelper
import repository.GirthRepository
import java.util.TimeZone

/**
 * Stores girths typed in by hand as one girth record of the current user, measured now.
 */
class GirthRecordPresenter(view: GirthRecordView) : BasePresenter<GirthRecordView>(view) {

    /**
     * distances[i] is the girth of the hand-entry list's part i (0 neck, 1 shoulder, 2 arm, 3 chest,
     * 4 waist, 5 hip, 6 thigh, 7 calf) in the user's length unit; null or 0 means not measured.
     * The waist-hip ratio is stored when both are given. The record is new and not yet uploaded.
     */
    fun save(distances: List<Float?>) {
        val user = UserManager.getCurrentUser() ?: return
        // Girth units: 0 cm, 1 inch.
        val unit = if (UnitHelper.isHeightInch()) 1 else 0
        fun value(index: Int): Float = distances.getOrNull(index)?.takeIf { it > 0f } ?: 0f
        val record = GirthRecord().apply {
            userId = user.serverId
            timeStamp = System.currentTimeMillis() / 1000
            timeZone = TimeZone.getDefault().id
            neckValue = value(0); neckUnit = unit
            shoulderValue = value(1); shoulderUnit = unit
            armValue = value(2); armUnit = unit
            chestValue = value(3); chestUnit = unit
            waistValue = value(4); waistUnit = unit
            hipValue = value(5); hipUnit = unit
            thighValue = value(6); thighUnit = unit
            calfValue = value(7); calfUnit = unit
            abdomenUnit = unit; armUnit2 = unit; thighUnit2 = unit; calfUnit2 = unit
            if (value(4) > 0f && value(5) > 0f) {
                whrValue = Math.round(value(4) / value(5) * 100) / 100f
            }
            statusType = 0
            onlineType = if (UserManager.hasAccountUser()) 0 else 1
        }
        GirthRepository.saveGirth(record)
        view.onSaveSuccess()
    }
}
