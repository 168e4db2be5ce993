/*
 * Builds and converts body-girth measurements between the local GirthRecord, the server models
 * OnGirthModel and OnUploadGirthModel, and GirthGoal objects. createGirthRecord turns maps of
 * readings and units from a TapeUser device into a new record. It computes the waist-to-hip ratio,
 * falls back to an earlier stored record from GirthRepository when one side is zero, fills the six
 * custom slots from the user's names, and sets the sync flags. The other mappers copy fields one
 * to one, and convertGirthModelUnits rewrites a model into one unit through convertGirthValue. The
 * only state this object holds is the lazily built UserRepository, which both record builders
 * query for the onlineType flag.
 */
package girthmapper

import com.dravanex.tape.model.TapeUser
import com.tormenix.app.girth.model.OnDownloadGirthGoalModel
import com.tormenix.app.girth.model.OnGirthModel
import com.tormenix.app.girth.model.OnUploadGirthGoalModel
import com.tormenix.app.girth.model.OnUploadGirthModel
import com.tormenix.app.user.model.UserModel
import repository.GirthRepository
import girth.GirthGoal
import girth.GirthRecord
import utils.LocaleUtils
import units.UnitConverter
import repository.UserRepository
import session.UserSession
import java.util.Date

object GirthMapper {

    /**
     * Created on first use, by whichever of createGirthRecord or createDefaultGirthRecord runs
     * first, and then reused by every later call on this object.
     */
    private val repository: UserRepository by lazy {
        UserRepository()
    }

    // Fills the six custom girth slots (value keys 13..18) with the user's custom names
    private fun fillCustomGirths(
        user: UserModel,
        values: HashMap<Int, Float>,
        units: HashMap<Int, Int>,
        record: GirthRecord
    ) {
        // names is indexed 0..5 directly, so customGirthNames must hold at least six entries. A missing
        // value or unit key becomes 0f or 0.
        val names = user.customGirthNames
        for (index in 0 until 6) {
            when (index) {
                0 -> {
                    record.customName = names[index]
                    record.customValue = values[13] ?: 0f
                    record.customUnit = units[13] ?: 0
                }
                1 -> {
                    record.customName1 = names[index]
                    record.customValue1 = values[14] ?: 0f
                    record.customUnit1 = units[14] ?: 0
                }
                2 -> {
                    record.customName2 = names[index]
                    record.customValue2 = values[15] ?: 0f
                    record.customUnit2 = units[15] ?: 0
                }
                3 -> {
                    record.customName3 = names[index]
                    record.customValue3 = values[16] ?: 0f
                    record.customUnit3 = units[16] ?: 0
                }
                4 -> {
                    record.customName4 = names[index]
                    record.customValue4 = values[17] ?: 0f
                    record.customUnit4 = units[17] ?: 0
                }
                5 -> {
                    record.customName5 = names[index]
                    record.customValue5 = values[18] ?: 0f
                    record.customUnit5 = units[18] ?: 0
                }
            }
        }
    }

    /**
     * Only equality and the first argument decide the direction. Equal units return the value
     * untouched, a first argument of 0 (cm) goes through toMetric, and any other mismatch goes
     * through toImperial. Callers pass the wanted unit first and the value's current unit second.
     */
    fun convertGirthValue(unitFrom: Int, unitTo: Int, value: Float): Float {
        // Worked cases: (0, 1, v) takes the toMetric path, (1, 0, v) takes toImperial, and (0, 0,
        // v) returns v. The second argument only matters through the equality test, so any unit
        // other than the first argument counts as "the other unit".
        if (unitFrom == unitTo) return value
        return if (unitFrom == 0) UnitConverter.toMetric(value) else UnitConverter.toImperial(value)
    }

    /**
     * The method only builds and returns the record; its one read of stored data is the ratio
     * fallback through GirthRepository. girthValues and girthUnits share one key layout: 0..11 for
     * the fixed body parts and 13..18 for the custom slots.
     */
    fun createGirthRecord(
        girthValues: HashMap<Int, Float>,
        girthUnits: HashMap<Int, Int>,
        device: TapeUser,
        date: Date,
        curUser: UserModel
    ): GirthRecord {
        val record = GirthRecord()
        record.girthId = 0
        // userId and timeStamp are set before the ratio block because the fallback query uses both
        // of them to find earlier records.
        record.userId = device.userId.toLong()
        record.scaleName = device.name
        record.internalModel = device.alias
        record.mac = device.phone
        record.timeStamp = LocaleUtils.toUnixSeconds(date)
        record.timeZone = LocaleUtils.timezoneOffsetString()

        // Each missing key becomes 0f or unit 0. For waist (key 3) and hip (key 5), a missing
        // value then counts as an absent side in the ratio logic below. Key 12 is read neither
        // here nor in fillCustomGirths.
        record.neckValue = girthValues[0] ?: 0f
        record.neckUnit = girthUnits[0] ?: 0
        record.shoulderValue = girthValues[1] ?: 0f
        record.shoulderUnit = girthUnits[1] ?: 0
        record.chestValue = girthValues[2] ?: 0f
        record.chestUnit = girthUnits[2] ?: 0
        record.waistValue = girthValues[3] ?: 0f
        record.waistUnit = girthUnits[3] ?: 0
        record.abdomenValue = girthValues[4] ?: 0f
        record.abdomenUnit = girthUnits[4] ?: 0
        record.hipValue = girthValues[5] ?: 0f
        record.hipUnit = girthUnits[5] ?: 0
        record.armValue = girthValues[6] ?: 0f
        record.armUnit = girthUnits[6] ?: 0
        record.armValue2 = girthValues[7] ?: 0f
        record.armUnit2 = girthUnits[7] ?: 0
        record.thighValue = girthValues[8] ?: 0f
        record.thighUnit = girthUnits[8] ?: 0
        record.thighValue2 = girthValues[9] ?: 0f
        record.thighUnit2 = girthUnits[9] ?: 0
        record.calfValue = girthValues[10] ?: 0f
        record.calfUnit = girthUnits[10] ?: 0
        record.calfValue2 = girthValues[11] ?: 0f
        record.calfUnit2 = girthUnits[11] ?: 0

        // The values are read back from the record, so the 0f and 0 defaults above are already
        // applied when the ratio branches compare against zero.
        val waistValue = record.waistValue
        val waistUnit = record.waistUnit
        val hipValue = record.hipValue
        val hipUnit = record.hipUnit

        // Waist-to-hip ratio; a missing side is taken from an earlier record
        if (waistValue > 0f && hipValue > 0f) {
            if (waistUnit == hipUnit) {
                // Same unit needs no conversion; waist 81.6 and hip 93.2 give 0.876, kept to two
                // decimals: 0.88.
                record.whrValue = UnitConverter.roundToTwo(waistValue / hipValue)
            } else {
                // Both sides go through convertGirthValue with 0 as the wanted unit. A side
                // already in unit 0 comes back unchanged, and the other side goes through
                // toMetric. For example, a waist in unit 1 and a hip in unit 0 convert only the
                // waist before the division.
                val convertedWaist = convertGirthValue(0, waistUnit, waistValue)
                record.whrValue = UnitConverter.roundToTwo(
                    convertedWaist / convertGirthValue(0, hipUnit, hipValue)
                )
            }
        } else if (waistValue > 0f && hipValue == 0f) {
            // Asks for this user's stored records before this record's timeStamp. Only the first
            // entry of the result is used, and an empty result gives a ratio of 0.
            val girthBefore = GirthRepository.getGirthsBefore(
                record.userId,
                5,
                record.timeStamp
            )
            if (girthBefore.isNotEmpty()) {
                val girth = girthBefore.first()
                // The unit check compares the current waist with the earlier record's hipUnit, so
                // the same bring-both-to-unit-0 rule applies across the two records.
                if (waistUnit != girth.hipUnit) {
                    record.whrValue = UnitConverter.roundToTwo(
                        convertGirthValue(0, waistUnit, waistValue) /
                                convertGirthValue(0, girth.hipUnit, girth.hipValue)
                    )
                } else {
                    record.whrValue = UnitConverter.roundToTwo(waistValue / girth.hipValue)
                }
            } else {
                record.whrValue = 0f
            }
        } else if (waistValue == 0f && hipValue > 0f) {
            // Mirror of the branch above: here the waist comes from the earlier record and the hip
            // from this reading, and the ratio is still waist divided by hip.
            val girthBefore = GirthRepository.getGirthsBefore(
                record.userId,
                3,
                record.timeStamp
            )
            if (girthBefore.isNotEmpty()) {
                val girth = girthBefore.first()
                if (hipUnit != girth.waistUnit) {
                    val hipConverted = convertGirthValue(0, hipUnit, hipValue)
                    val waistConverted = convertGirthValue(0, girth.waistUnit, girth.waistValue)
                    record.whrValue = UnitConverter.roundToTwo(waistConverted / hipConverted)
                } else {
                    record.whrValue = UnitConverter.roundToTwo(girth.waistValue / hipValue)
                }
            } else {
                record.whrValue = 0f
            }
        } else {
            // Reached when both sides are zero, or when either side is negative, since the
            // branches above only accept values that are zero or greater than zero.
            record.whrValue = 0f
        }

        // Custom names come from curUser and not from the device, so the six custom slots follow
        // the user's configured names in order.
        fillCustomGirths(curUser, girthValues, girthUnits, record)
        record.statusType = 0
        // onlineType is 0 when an account user exists and 1 otherwise. Records built from server
        // data in toGirthRecord get statusType 1 and onlineType 0 instead.
        record.onlineType = if (repository.hasAccountUser()) 0 else 1
        // dataFlag is 1 here and in toGirthRecord.
        record.dataFlag = 1
        return record
    }

    /**
     * list follows the same index layout as createGirthRecord's keys and must have at least 11
     * entries, since index 10 is read. Every filled side shares the one unit. Abdomen, right-side,
     * custom and ratio fields keep the GirthRecord defaults, and dataFlag is not set.
     */
    fun createDefaultGirthRecord(list: Array<Float?>, unit: Int): GirthRecord {
        val record = GirthRecord()
        record.girthId = 0
        // With no user in the session, the record gets userId 0L.
        val currentUser = UserSession.getCurrentUser()
        record.userId = currentUser?.serverId ?: 0L
        record.scaleName = ""
        record.internalModel = ""
        record.mac = ""
        // The timestamp is the moment of the call, because this builder takes no date argument.
        record.timeStamp = LocaleUtils.toUnixSeconds(Date())
        record.timeZone = LocaleUtils.timezoneOffsetString()
        // Only list indexes 0, 1, 2, 3, 5, 6, 8 and 10 are read; whatever the list holds at 4, 7
        // and 9 is ignored.
        record.neckValue = list[0] ?: 0f
        record.neckUnit = unit
        record.shoulderValue = list[1] ?: 0f
        record.shoulderUnit = unit
        record.armValue = list[6] ?: 0f
        record.armUnit = unit
        record.chestValue = list[2] ?: 0f
        record.chestUnit = unit
        record.waistValue = list[3] ?: 0f
        record.waistUnit = unit
        record.hipValue = list[5] ?: 0f
        record.hipUnit = unit
        record.thighValue = list[8] ?: 0f
        record.thighUnit = unit
        record.calfValue = list[10] ?: 0f
        record.calfUnit = unit
        record.statusType = 0
        // Checked anew on each call, so the flag reflects whether an account user exists at the
        // time this record is built.
        record.onlineType = if (repository.hasAccountUser()) 0 else 1
        return record
    }

    /**
     * Copies a downloaded goal field by field with no unit conversion. Of the two goal builders,
     * only this one sets status, and it sets it to 1.
     */
    fun toGirthGoal(model: OnDownloadGirthGoalModel.GirthGoalsBean): GirthGoal {
        val record = GirthGoal()
        record.girthGoalId = model.girthGoalId
        record.userId = model.userId
        record.girthType = model.girthType
        record.setupGoalAt = model.setupGoalAt
        record.goalValue = model.goalValue
        record.goalUnit = model.goalUnit
        record.initialValue = model.initialValue
        record.initialUnit = model.initialUnit
        record.finishGoalAt = model.finishGoalAt
        record.finishValue = model.finishValue
        record.finishUnit = model.finishUnit
        record.status = 1
        return record
    }

    fun fromUploadGoal(model: OnUploadGirthGoalModel, girthId: Long): GirthGoal {
        val record = GirthGoal()
        // The id comes from the girthId argument and not from the model. The finish fields are
        // forced to zero whatever the model holds, and status keeps GirthGoal's default.
        record.girthGoalId = girthId
        record.userId = model.user_id
        record.girthType = model.girth_type
        record.setupGoalAt = model.setup_goal_at
        record.goalValue = model.goal_value
        record.goalUnit = model.goal_unit
        record.initialValue = model.initial_value
        record.initialUnit = model.initial_unit
        record.finishGoalAt = 0
        record.finishValue = 0f
        record.finishUnit = 0
        return record
    }

    /**
     * Server left-side fields go to armValue, thighValue and calfValue, and right-side fields go
     * to the ...2 fields. Values and units are copied as sent, with no conversion.
     */
    fun toGirthRecord(model: OnGirthModel): GirthRecord {
        val record = GirthRecord()
        record.girthId = model.girthId
        record.userId = model.userId
        record.scaleName = model.scaleName
        record.internalModel = model.internalModel
        record.mac = model.mac
        record.timeStamp = model.timeStamp
        record.timeZone = model.timeZone
        record.neckValue = model.neckValue
        record.neckUnit = model.neckUnit
        record.shoulderValue = model.shoulderValue
        record.shoulderUnit = model.shoulderUnit
        record.armValue = model.leftArmValue
        record.armUnit = model.leftArmUnit
        record.armValue2 = model.rightArmValue
        record.armUnit2 = model.rightArmUnit
        record.chestValue = model.chestValue
        record.chestUnit = model.chestUnit
        record.waistValue = model.waistValue
        record.waistUnit = model.waistUnit
        record.hipValue = model.hipValue
        record.hipUnit = model.hipUnit
        record.thighValue = model.leftThighValue
        record.thighUnit = model.leftThighUnit
        record.thighValue2 = model.rightThighValue
        record.thighUnit2 = model.rightThighUnit
        record.calfValue = model.leftCalfValue
        record.calfUnit = model.leftCalfUnit
        record.calfValue2 = model.rightCalfValue
        record.calfUnit2 = model.rightCalfUnit
        record.whrValue = model.whrValue
        record.abdomenValue = model.abdomenValue
        record.abdomenUnit = model.abdomenUnit
        // A null custom name from the server becomes an empty string, so this path never leaves a
        // null custom name on the record.
        record.customName = model.custom ?: ""
        record.customValue = model.customValue
        record.customUnit = model.customUnit
        record.customName1 = model.custom1 ?: ""
        record.customValue1 = model.customValue1
        record.customUnit1 = model.customUnit1
        record.customName2 = model.custom2 ?: ""
        record.customValue2 = model.customValue2
        record.customUnit2 = model.customUnit2
        record.customName3 = model.custom3 ?: ""
        record.customValue3 = model.customValue3
        record.customUnit3 = model.customUnit3
        record.customName4 = model.custom4 ?: ""
        record.customValue4 = model.customValue4
        record.customUnit4 = model.customUnit4
        record.customName5 = model.custom5 ?: ""
        record.customValue5 = model.customValue5
        record.customUnit5 = model.customUnit5
        // Marks the record as server data: statusType 1 and onlineType 0, unlike locally built
        // records, which store statusType 0.
        record.statusType = 1
        record.onlineType = 0
        record.dataFlag = 1
        return record
    }

    /**
     * Left fields on the model come from armValue, thighValue and calfValue, and right fields from
     * the ...2 fields. toGirthRecord maps them back the same way. A missing id, time or unit reads as 0.
     */
    fun toOnGirthModel(data: GirthRecord): OnGirthModel {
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
        // whrValue is copied as stored and is not recomputed from the waist and hip copied above.
        model.whrValue = data.whrValue
        return model
    }

    /**
     * Mutates the passed model in place and returns that same instance. In each pair the value
     * must be converted before its unit is overwritten, because convertGirthValue reads the old
     * unit. A second call with the same targetUnit leaves every value unchanged, since all units
     * then equal the target.
     */
    fun convertGirthModelUnits(model: OnGirthModel, targetUnit: Int): OnGirthModel {
        // Worked cases: with targetUnit 1 and neckUnit 0 the neck value goes through toImperial;
        // with targetUnit 0 and neckUnit 1 it goes through toMetric; with equal units it is kept.
        model.neckValue = convertGirthValue(targetUnit, model.neckUnit, model.neckValue)
        model.neckUnit = targetUnit
        model.shoulderValue = convertGirthValue(targetUnit, model.shoulderUnit, model.shoulderValue)
        model.shoulderUnit = targetUnit
        model.abdomenValue = convertGirthValue(targetUnit, model.abdomenUnit, model.abdomenValue)
        model.abdomenUnit = targetUnit
        model.leftArmValue = convertGirthValue(targetUnit, model.leftArmUnit, model.leftArmValue)
        model.leftArmUnit = targetUnit
        model.rightArmValue = convertGirthValue(targetUnit, model.rightArmUnit, model.rightArmValue)
        model.rightArmUnit = targetUnit
        model.chestValue = convertGirthValue(targetUnit, model.chestUnit, model.chestValue)
        model.chestUnit = targetUnit
        model.waistValue = convertGirthValue(targetUnit, model.waistUnit, model.waistValue)
        model.waistUnit = targetUnit
        model.hipValue = convertGirthValue(targetUnit, model.hipUnit, model.hipValue)
        model.hipUnit = targetUnit
        model.leftThighValue = convertGirthValue(targetUnit, model.leftThighUnit, model.leftThighValue)
        model.leftThighUnit = targetUnit
        model.rightThighValue = convertGirthValue(targetUnit, model.rightThighUnit, model.rightThighValue)
        model.rightThighUnit = targetUnit
        model.leftCalfValue = convertGirthValue(targetUnit, model.leftCalfUnit, model.leftCalfValue)
        model.leftCalfUnit = targetUnit
        model.rightCalfValue = convertGirthValue(targetUnit, model.rightCalfUnit, model.rightCalfValue)
        model.rightCalfUnit = targetUnit
        // The custom slots are converted whether or not they carry a name. whrValue is left
        // untouched because it is a ratio of two lengths.
        model.customValue = convertGirthValue(targetUnit, model.customUnit, model.customValue)
        model.customUnit = targetUnit
        model.customValue1 = convertGirthValue(targetUnit, model.customUnit1, model.customValue1)
        model.customUnit1 = targetUnit
        model.customValue2 = convertGirthValue(targetUnit, model.customUnit2, model.customValue2)
        model.customUnit2 = targetUnit
        model.customValue3 = convertGirthValue(targetUnit, model.customUnit3, model.customValue3)
        model.customUnit3 = targetUnit
        model.customValue4 = convertGirthValue(targetUnit, model.customUnit4, model.customValue4)
        model.customUnit4 = targetUnit
        model.customValue5 = convertGirthValue(targetUnit, model.customUnit5, model.customValue5)
        model.customUnit5 = targetUnit
        return model
    }

    /**
     * girthId and the sync fields are not copied to the upload model.
     */
    fun toOnUploadGirthModel(data: GirthRecord): OnUploadGirthModel {
        // Values and units are sent as stored, with no unit conversion, unlike the output of
        // convertGirthModelUnits.
        val model = OnUploadGirthModel()
        model.user_id = data.userId
        model.scale_name = data.scaleName
        model.internal_model = data.internalModel
        model.mac = data.mac
        model.time_stamp = data.timeStamp
        model.time_zone = data.timeZone
        model.neck_value = data.neckValue
        model.neck_unit = data.neckUnit
        model.shoulder_value = data.shoulderValue
        model.shoulder_unit = data.shoulderUnit
        // Left and right sides are split the same way as in toOnGirthModel: armValue, thighValue
        // and calfValue go to the left fields, and the ...2 fields go to the right.
        model.left_arm_value = data.armValue
        model.left_arm_unit = data.armUnit
        model.right_arm_value = data.armValue2
        model.right_arm_unit = data.armUnit2
        model.chest_value = data.chestValue
        model.chest_unit = data.chestUnit
        model.waist_value = data.waistValue
        model.waist_unit = data.waistUnit
        model.hip_value = data.hipValue
        model.hip_unit = data.hipUnit
        model.left_thigh_value = data.thighValue
        model.left_thigh_unit = data.thighUnit
        model.right_thigh_value = data.thighValue2
        model.right_thigh_unit = data.thighUnit2
        model.left_calf_value = data.calfValue
        model.left_calf_unit = data.calfUnit
        model.right_calf_value = data.calfValue2
        model.right_calf_unit = data.calfUnit2
        model.whr_value = data.whrValue
        model.abdomen_value = data.abdomenValue
        model.abdomen_unit = data.abdomenUnit
        // A null custom name is sent as an empty string, matching toOnGirthModel.
        model.custom = data.customName ?: ""
        model.custom_value = data.customValue
        model.custom_unit = data.customUnit
        model.custom1 = data.customName1 ?: ""
        model.custom_value1 = data.customValue1
        model.custom_unit1 = data.customUnit1
        model.custom2 = data.customName2 ?: ""
        model.custom_value2 = data.customValue2
        model.custom_unit2 = data.customUnit2
        model.custom3 = data.customName3 ?: ""
        model.custom_value3 = data.customValue3
        model.custom_unit3 = data.customUnit3
        model.custom4 = data.customName4 ?: ""
        model.custom_value4 = data.customValue4
        model.custom_unit4 = data.customUnit4
        model.custom5 = data.customName5 ?: ""
        model.custom_value5 = data.customValue5
        model.custom_unit5 = data.customUnit5
        return model
    }
}
