/*
 * Formats a color int as lowercase #rrggbb with two zero-padded digits per channel, dropping
 * alpha.
 */
package color

import android.graphics.Color

fun toHexColor(value: Int): String {
    return "#" + Integer.toHexString(Color.red(value)).padStart(2, '0') +
            Integer.toHexString(Color.green(value)).padStart(2, '0') +
            Integer.toHexString(Color.blue(value)).padStart(2, '0')

}
