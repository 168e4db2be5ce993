package unit

/** Conversions of stored body values into the numbers the models hold. */
object WeightUnitConverter {
    /** Body water is stored as a percentage number of any numeric type; the model keeps a Float. */
    @JvmStatic
    fun toWaterValue(value: Number): Float = value.toFloat()

    /** A weight in kg as pounds, to one decimal (the pound unit's display value). */
    @JvmStatic
    fun stonesToPounds(kg: Float): Float = Math.round(UnitUtils.kgToLb(kg) * 10) / 10f

    /** A weight in kg as whole stones and the remaining whole pounds: 70 kg gives ["11", "0"]. */
    @JvmStatic
    fun formatStonePounds(kg: Float): Array<String> {
        val lb = Math.round(UnitUtils.kgToLb(kg))
        return arrayOf((lb / 14).toString(), (lb % 14).toString())
    }
}
