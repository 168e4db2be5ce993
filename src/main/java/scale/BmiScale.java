/*
 * Rates a measurement's BMI against fixed bounds and supplies the matching level names and bar
 * image for the BmiReport analysis it extends.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.BmiReport;

import report.AnalysisItem;

public class BmiScale extends BmiReport {
	public BmiScale(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		analysisItem.setValue(measuredDataModel.getBmi());
		analysisItem.setStandIndex(1);
		// Bounds 18.5, 25 and 30 cut the BMI range into four bands, one for each of the four names
		// in getLevelNames; e.g. 22 lies between 18.5 and 25, in the second band.
		applyStandards(analysisItem, new float[]{18.5f, 25, 30}, new int[]{1, 1, 1}, measuredDataModel.getBmi(), 1);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmi));
		return analysisItem;
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_target_underweight),//偏低
				context.getResources().getString(R.string.normality),
				context.getResources().getString(R.string.scale_target_overweight),   //超重
				context.getResources().getString(R.string.scale_target_obesity)//肥胖
		};
	}

	@Override
	public int getBarRes() {
		// The same bar image as WeightScale, whose bounds are built from these BMI values.
		return R.drawable.bar_bmi_weight;
	}

}
