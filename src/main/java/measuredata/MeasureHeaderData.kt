package measuredata

import com.tormenix.app.measure.model.MeasuredDataModel

/**
 * One row of the weight page header: the measurement whose weight, body fat and BMI it shows;
 * null for the empty row.
 */
class MeasureHeaderData(val measuredData: MeasuredDataModel? = null)
