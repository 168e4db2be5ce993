/*
 * Builds the body age report by comparing the measured body age with the age from calcAge. The
 * result of that comparison becomes the override value, and the age becomes the only standard
 * value. isStandard() then chooses either a green pointer with level 0 or an amber one with level
 * 1, matching the standard-first order of the labels.
 */
package app.measure.analysis;

import android.content.Context;
import android.graphics.Color;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metrics.MetricTypes;

public class BodyAgeReport extends MetricAnalysis {

	public BodyAgeReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 13;
	}

	@Override
	public int getIconRes() {
		return R.drawable.report_bodyage;
	}

	@Override
	public int getTitleRes() {
		return R.string.bodyage;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getBodyAgeType();
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar2_1;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_standard), context.getResources().getString(R.string.scale_target_noStandard)};
	}

	@Override
	public AnalysisItem buildReportModel(final MeasuredDataModel measuredDataModel, final DeviceInfoModel deviceInfoModel) {
		AnalysisItem result = new AnalysisItem(measuredDataModel);
		result.setValue(measuredDataModel.getBodyage());
		result.setValueType(1);
		result.setUnit("");
		result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyage));
		result.setValueType(1);
		// A body age at or below the real age counts as standard. Body age 28 at age 30 gives
		// true, and 32 gives false.
		result.setOverrideValue(measuredDataModel.getBodyage() <= measuredDataModel.calcAge());
		result.setStandardValues(new float[]{measuredDataModel.calcAge()});
		if(result.isStandard()) {
			result.setPointerColor(Color.argb(255, 99, 201, 23));
			result.setLevel(0);
		} else {
			result.setLevel(1);
			result.setPointerColor(Color.argb(255, 255, 192, 40));
		}
		return result;
	}

}
