/*
 * Rates the visfat reading against three fixed bounds and supplies four level names and a bar
 * image for the VisfatAnalysis it extends.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.VisfatAnalysis;

import report.AnalysisItem;

public class VisfatScale extends VisfatAnalysis {

	public VisfatScale(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		analysisItem.setLevel(1);
		analysisItem.setValue(measuredDataModel.getVisfat());
		float[] standards;
		int[] levels;

		// Bounds 6, 11 and 15 cut the range into four bands for the four names, e.g. 12 lies
		// between 11 and 15; the levels here are 0, 0 and 1, not all 1 as in the BMI and weight
		// scales.
		standards = new float[]{6, 11, 15};
		levels = new int[]{0, 0, 1};
		analysisItem.setLevel(1);
		applyStandards(analysisItem, standards, levels, measuredDataModel.getVisfat(), 1);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_visfat));

		return analysisItem;
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_target_excellent),
				context.getResources().getString(R.string.scale_target_acceptable),            //合格
				context.getResources().getString(R.string.scale_target_hight),            //高
				context.getResources().getString(R.string.scale_target_severely_high)      //非常高
		};
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar_visfat;
	}

}
