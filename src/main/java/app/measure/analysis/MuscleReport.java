/*
 * Builds the muscle report as a percentage with low, qualified and high labels. Thresholds that
 * depend on gender go, together with the measured muscle value, to applyStandardLevels. The
 * explanatory text is fixed whatever the level.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metrics.MetricTypes;

public class MuscleReport extends MetricAnalysis {

	public MuscleReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 8;
	}

	@Override
	public int getIconRes() {
		return R.drawable.report_muscle;
	}

	@Override
	public int getTitleRes() {
		return R.string.muscle;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getMuscleType();
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_1;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(
				R.string.scale_target_hight)};
	}

	@Override
	public AnalysisItem buildReportModel(final MeasuredDataModel measuredDataModel, final DeviceInfoModel deviceInfoModel) {
		AnalysisItem result = new AnalysisItem(measuredDataModel);
		result.setUnit("%");
		result.setValue(measuredDataModel.getMuscle());
		// Men use 49 and 59 as band limits and everyone else uses 40 and 50. So a muscle value of
		// 45 lies between the limits for women but below them for men.
		float[] hAndUsArray = measuredDataModel.isManData() ? new float[]{49, 59} : new float[]{40, 50};
		applyStandardLevels(result, hAndUsArray, new int[]{1, 0}, measuredDataModel.getMuscle(), 1);
		result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_muscle));
		return result;
	}

}
