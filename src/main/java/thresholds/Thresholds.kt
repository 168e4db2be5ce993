/*
 * Fixed integer constants referenced by name; several names share the values 10 and 18.
 */
package thresholds

object Thresholds {
    val zero = 0
    val ten = 10
    val hundred = 100

    val four = 4


    val eighteen = 18

    val ten2 = 10
    val ten3 = 10
    val ten4 = 10
    val ten5 = 10

    val eighteen2 = 18
    val eighteen3 = 18
    val eighteen4 = 18
    val eighteen5 = 18
    val eighteen6 = 18
}
