package unit

/** Conversions of stored body values into the numbers the models hold. */
object WeightUnitConverter {
    /** Body water is stored as a percentage number of any numeric type; the model keeps a Float. */
    @JvmStatic
    fun toWaterValue(value: Number): Float = value.toFloat()
}
