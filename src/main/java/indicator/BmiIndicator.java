/*
 * Builds the BMI report item: it copies the BMI from the measured data, sets stand index 1 and
 * passes the value with two fixed thresholds to the inherited applyStandards. getLevelNames
 * supplies one label for each of the three ranges the thresholds form, and getBarRes supplies the
 * bar drawable.
 */
package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.BmiReport;

import report.AnalysisItem;

/**
 * BMI
 * 
 */
public class BmiIndicator extends BmiReport {
	public BmiIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data,
			DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);

		report.setValue(data.getBmi());
		report.setStandIndex(1);

		// Two thresholds give three ranges, matching the three labels; e.g. a BMI of 22 lies
		// between 18.5 and 25.0.
		float[] standard = new float[] { 18.5f, 25.0f };
		applyStandards(report, standard, new int[] { 1, 0 }, data.getBmi(),1);
		report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] { context.getResources().getString(R.string.scale_target_low),
				context.getResources().getString(R.string.scale_target_qualified),
				context.getResources().getString(R.string.scale_target_hight) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_1;
	}
}
