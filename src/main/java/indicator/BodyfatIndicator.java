/*
 * Produces the body fat report item in percent. It picks three thresholds by the sex flag of the
 * measured data and passes them with the body fat value to the inherited applyStandards.
 * getLevelNames gives the four labels and getBarRes the bar drawable.
 */
package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.BodyfatAnalysis;

import report.AnalysisItem;

/**
 * 体脂率
 * 
 */
public class BodyfatIndicator extends BodyfatAnalysis {

	public BodyfatIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data,
			DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);
		report.setUnit("%");

		report.setValue(data.getBodyfat());
		// Each female threshold is 10 points above the male one; e.g. 24% lies between the second
		// and third male thresholds (21 and 26) but between the first and second female ones (21
		// and 31).
		float[] standard;
		if (data.isManData()) {
			standard = new float[] { 11, 21, 26 };
		} else {
			standard = new float[] { 21, 31, 36 };
		}

		// The three thresholds need three int entries and four labels in getLevelNames, the last being
		// serious excess.
		applyStandards(report, standard, new int[] { 1, 0, 0 }, data.getBodyfat(),1);
		report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] { context.getResources().getString(R.string.scale_target_low),
				context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight),
				context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar4;
	}
}
