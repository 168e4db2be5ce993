package icons

import measure.MeasureConfig

/** Body-part explain icons of the girth slots 0-11, by the user's sex (measure.MeasureConfig's order). */
object GirthIcons {

    @JvmStatic
    fun male(): Array<Int> = MeasureConfig.maleIcons

    @JvmStatic
    fun female(): Array<Int> = MeasureConfig.femaleIcons
}
