/*
 * Defines the three baby report type codes and their image and title resources; the images and
 * titles arrays are indexed by type code (weight 0, height 1, headline 2).
 */
package baby

import com.tormenix.app.R

class BabyReportTypes {
    companion object {
        val weightType = 0
        val heightType = 1
        val headlineType = 2

        private val types = arrayOf(weightType, heightType, headlineType)

        val images = arrayOf(R.drawable.report_weight, R.drawable.report_height, R.drawable.report_headline)

        val titles = arrayOf(R.string.baby_weight, R.string.baby_height, R.string.baby_headline)
    }
}
