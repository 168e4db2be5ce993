package guidetype

/** The keys under which a guide of each type is stored as known (guidetip.requiredToShowKnown). */
object GuideTypes {
    @JvmStatic
    fun keyOf(guideType: Int): String = "key_is_known_guide_$guideType"
}
