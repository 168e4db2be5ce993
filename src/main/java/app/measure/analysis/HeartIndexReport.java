/*
 * Builds the heart index report in L/Min/M² with three bands labelled low, qualified and high, and
 * higher values rank as better. The level on the result after applyStandardLevels selects which
 * description is shown.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

public class HeartIndexReport extends MetricAnalysis {

	public HeartIndexReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 16;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight)};
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.report_heart_index;
	}

	@Override
	public int getTitleRes() {
		return R.string.calcHeartIndex;
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_1;
	}

	@Override
	public boolean isHigherBetter() {
		return true;
	}

	@Override
	public AnalysisItem buildReportModel(final MeasuredDataModel measuredDataModel, final DeviceInfoModel deviceInfoModel) {
		AnalysisItem result = new AnalysisItem(measuredDataModel);
		result.setUnit("L/Min/M\u00B2");
		result.setValue(measuredDataModel.getHeartIndex());
		// Passes the thresholds 2.5 and 4.2 and the measured index to the shared
		// applyStandardLevels helper, which splits the value into three ranges.
		applyStandardLevels(result, new float[]{2.5F, 4.2F}, new int[]{1, 0}, measuredDataModel.getHeartIndex(), 1);
		String[] typeDataArray = new String[]{context.getResources().getString(R.string.calcHeartIndexLowDescription), context.getResources().getString(R.string.calcHeartIndexStandDescription),
				context.getResources().getString(R.string.calcHeartIndexHighDescription)};
		// The level indexes three descriptions ordered low, standard and high. It must lie between
		// 0 and 2, or the array access throws ArrayIndexOutOfBoundsException.
		result.setTextInfo(typeDataArray[result.getLevel()]);
		return result;
	}

}
