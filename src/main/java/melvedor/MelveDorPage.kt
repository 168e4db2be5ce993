/*
 * Defines three tip pages as singleton objects that hold icon, title, body and button resource
 * ids; being Serializable lets a page travel in fragment arguments.
 */
package melvedor

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.tormenix.app.R
import java.io.Serializable

sealed class MelveDorPage(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val contentRes: Int,
    @StringRes val buttonRes: Int
) : Serializable {
    object FirstTip : MelveDorPage(R.drawable.icon_measure_tip_1,
            R.string.eightscale_connect_title1, R.string.eightscale_connect_tip1,R.string.skips)

    object SecondTip : MelveDorPage(R.drawable.icon_measure_tip_2,
            R.string.eightscale_connect_title2, R.string.eightscale_connect_tip2,R.string.skips)

    object ThirdTip : MelveDorPage(R.drawable.icon_measure_tip_3,
            R.string.eightscale_connect_title3, R.string.eightscale_connect_tip3,R.string.got_it)

    companion object {

        /**
         * Returns a new array in display order; only the last page uses the got_it button text,
         * while the others use skips.
         */
        fun all(): Array<MelveDorPage> {
            return arrayOf(FirstTip, SecondTip, ThirdTip)
        }
    }
}
