/*
 * Gson fills data from the JSON array "measurement_temps_ary"; it stays null when absent.
 */
package result

import com.google.gson.annotations.SerializedName
import com.tormenix.app.measure.result.UnKnownData

data class UnKnownResult(@SerializedName("measurement_temps_ary")val data: ArrayList<UnKnownData>?=null)
