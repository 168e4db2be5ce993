package converter

import com.tormenix.app.girth.model.OnGirthModel
import entity.GirthMeasuredData
import units.UnitConverter

/**
 * Turns a stored girth record into the model the girth screens use. The record's plain arm,
 * thigh and calf fields are the left side, the ...2 fields the right side; a missing id, time or
 * unit reads as 0 and a missing custom name as "".
 */
object GirthConverter {

    /** A girth value given in cm, in [unit] (0 cm, any other inch). */
    @JvmStatic
    fun convert(cmValue: Float, unit: Int): Float = if (unit == 0) cmValue else UnitConverter.cmToInch(cmValue)

    @JvmStatic
    fun toModel(data: GirthMeasuredData): OnGirthModel {
        val model = OnGirthModel()
        model.girthId = data.girthId ?: 0L
        model.userId = data.userId ?: 0L
        model.scaleName = data.scaleName
        model.internalModel = data.internalModel
        model.mac = data.mac
        model.timeStamp = data.timeStamp ?: 0L
        model.timeZone = data.timeZone
        model.neckValue = data.neckValue
        model.neckUnit = data.neckUnit ?: 0
        model.shoulderValue = data.shoulderValue
        model.shoulderUnit = data.shoulderUnit ?: 0
        model.leftArmValue = data.armValue
        model.leftArmUnit = data.armUnit ?: 0
        model.rightArmValue = data.armValue2
        model.rightArmUnit = data.armUnit2 ?: 0
        model.chestValue = data.chestValue
        model.chestUnit = data.chestUnit ?: 0
        model.waistValue = data.waistValue
        model.waistUnit = data.waistUnit ?: 0
        model.hipValue = data.hipValue
        model.hipUnit = data.hipUnit ?: 0
        model.leftThighValue = data.thighValue
        model.leftThighUnit = data.thighUnit ?: 0
        model.rightThighValue = data.thighValue2
        model.rightThighUnit = data.thighUnit2 ?: 0
        model.leftCalfValue = data.calfValue
        model.leftCalfUnit = data.calfUnit ?: 0
        model.rightCalfValue = data.calfValue2
        model.rightCalfUnit = data.calfUnit2 ?: 0
        model.abdomenValue = data.abdomenValue
        model.abdomenUnit = data.abdomenUnit
        model.custom = data.customName ?: ""
        model.customValue = data.customValue
        model.customUnit = data.customUnit
        model.custom1 = data.customName1 ?: ""
        model.customValue1 = data.customValue1
        model.customUnit1 = data.customUnit1
        model.custom2 = data.customName2 ?: ""
        model.customValue2 = data.customValue2
        model.customUnit2 = data.customUnit2
        model.custom3 = data.customName3 ?: ""
        model.customValue3 = data.customValue3
        model.customUnit3 = data.customUnit3
        model.custom4 = data.customName4 ?: ""
        model.customValue4 = data.customValue4
        model.customUnit4 = data.customUnit4
        model.custom5 = data.customName5 ?: ""
        model.customValue5 = data.customValue5
        model.customUnit5 = data.customUnit5
        model.whrValue = data.whrValue
        return model
    }
}
