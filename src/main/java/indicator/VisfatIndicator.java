/*
 * Creates the visceral fat report item, marks its value type as 1 and splits the visfat reading
 * with two fixed thresholds through the inherited applyStandards. getLevelNames returns three
 * labels starting at qualified, so no range is labelled low.
 */
package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.VisfatAnalysis;

import report.AnalysisItem;

/**
 * 内脏率
 * 
 */
public class VisfatIndicator extends VisfatAnalysis {

	public VisfatIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data,
			DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);
		report.setValueType(1);
		report.setValue(data.getVisfat());

		// The thresholds do not depend on sex or weight; a reading of 10 lies between 9 and 14,
		// the middle of the three ranges.
		float[] standard = { 9, 14 };

		report.setValueType(1);
		// Unlike the other indicators, this uses applyStandards, with no int array, and passes 0
		// as the last argument.
		applyStandards(report, standard, data.getVisfat(),0);
		report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] { context.getResources().getString(R.string.scale_target_qualified),
				context.getResources().getString(R.string.scale_target_hight),
				context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_2;
	}
}
