/*
 * Rates water percentage against sex-specific bounds, then sets the override flag from the level
 * the rating produced, and supplies level names and a bar image for the WaterAnalysis it extends.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.WaterAnalysis;

import report.AnalysisItem;

public class WaterScale extends WaterAnalysis {

	public WaterScale(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		analysisItem.setUnit("%");
		analysisItem.setValue(measuredDataModel.getWater());

		float[] standards;
		if (measuredDataModel.isManData()) {
			// Men 50 to 65, women 45 to 60; two bounds for the three names in getLevelNames.
			standards = new float[]{50, 65};
		} else {
			standards = new float[]{45, 60};
		}
		applyStandards(analysisItem, standards, new int[]{1, 0}, measuredDataModel.getWater(), 1);
		// Must follow applyStandards, since it reads the level that call leaves on the item; the
		// flag is true for any level above 0.
		analysisItem.setOverrideValue(analysisItem.getLevel() > 0);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_water));

		return analysisItem;
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_target_low),//低
				context.getResources().getString(R.string.normality),         //正常
				context.getResources().getString(R.string.scale_target_hight),          //高
		};
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar_water;
	}

}
