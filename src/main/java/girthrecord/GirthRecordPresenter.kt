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
     * distances[i] is the girth of type i (0 neck, 1 shoulder, 2 chest, 3 waist, 4 abdomen, 5 hip,
     * 6/7 left/right arm, 8/9 thighs, 10/11 calves) in the user's length unit; null or 0 means not
     * measured. The waist-hip ratio is stored when both are given.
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
            chestValue = value(2); chestUnit = unit
            waistValue = value(3); waistUnit = unit
            abdomenValue = value(4); abdomenUnit = unit
            hipValue = value(5); hipUnit = unit
            armValue = value(6); armUnit = unit
            armValue2 = value(7); armUnit2 = unit
            thighValue = value(8); thighUnit = unit
            thighValue2 = value(9); thighUnit2 = unit
            calfValue = value(10); calfUnit = unit
            calfValue2 = value(11); calfUnit2 = unit
            if (value(3) > 0f && value(5) > 0f) {
                whrValue = Math.round(value(3) / value(5) * 100) / 100f
            }
        }
        GirthRepository.saveGirth(record)
        view.onSaveSuccess()
    }
}
