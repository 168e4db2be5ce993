package girthvalue

import com.tormenix.app.girth.model.OnGirthModel

/**
 * A girth record's values by slot: 0..11 the fixed girths (left before right in each pair), 12 the
 * waist-hip ratio, 13..18 the six custom girths.
 */
object GirthValues {
    fun valueAt(index: Int, girth: OnGirthModel): Float = when (index) {
        0 -> girth.neckValue
        1 -> girth.shoulderValue
        2 -> girth.chestValue
        3 -> girth.waistValue
        4 -> girth.abdomenValue
        5 -> girth.hipValue
        6 -> girth.leftArmValue
        7 -> girth.rightArmValue
        8 -> girth.leftThighValue
        9 -> girth.rightThighValue
        10 -> girth.leftCalfValue
        11 -> girth.rightCalfValue
        12 -> girth.whrValue
        13 -> girth.customValue
        14 -> girth.customValue1
        15 -> girth.customValue2
        16 -> girth.customValue3
        17 -> girth.customValue4
        18 -> girth.customValue5
        else -> 0f
    }
}
