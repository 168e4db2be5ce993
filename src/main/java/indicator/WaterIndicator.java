package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.WaterAnalysis;

import report.AnalysisItem;

/**
 * 水分
 * 
 */
public class WaterIndicator extends WaterAnalysis {

	public WaterIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data,
			DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);
		report.setUnit("%");

		report.setValue(data.getWater());
		float[] standard;
		if (data.isManData()) {
			standard = new float[] { 55, 65 };
		} else {
			standard = new float[] { 45, 60 };
		}
		// Both sexes use two thresholds, so the int array also has two entries and getLevelNames
		// returns three labels. Adding a threshold needs one more entry here and one more label.
		applyStandards(report, standard, new int[] { 1, 0 }, data.getWater(),1);
		// This reads oppositeValue only after applyStandards has run, so it must stay below that call.
		report.setOverrideValue(report.getOppositeValue() > 0);
		report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] {
				context.getResources().getString(R.string.report_skeleta_muscle_inadequate),
				context.getResources().getString(R.string.scale_target_qualified),
				context.getResources().getString(R.string.scale_target_enough) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_3;
	}
}
