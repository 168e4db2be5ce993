/*
 * Rates body weight against bounds derived from height via BMI cut-offs and prepares the display
 * value and unit; the display value and bounds are rounded per the region check, while
 * applyStandards compares the raw weight.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import units.WeightUnits;

import analysis.WeightReport;

import report.AnalysisItem;

import app.settings.RegionChecks;

import units.UnitConverter;

public class WeightScale extends WeightReport {
	public WeightScale(Context context) {
		super(context);
	}

	/**
	 * Applies BMI times height squared over 10000 to BMI 18.5, 25 and 30; the 10000 turns
	 * centimetres into square metres, e.g. 170 gives 53.465, 72.25 and 86.7 before two-decimal
	 * rounding. The first product is a float, so the int height is never squared as an int.
	 */
	private float[] weightsForHeight(int height) {
		float[] bmis = new float[] {18.5f, 25, 30};
		float[] weights = new float[bmis.length];

		for (int i = 0; i < weights.length; i++) {
			weights[i] = (float) UnitConverter.roundDecimal(bmis[i] * height * height / 10000, 2);
		}
		return weights;
	}


	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		analysisItem.setUnit(WeightUnits.getUnitLabel(context));
		if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
			// The weight shows whole only when its one-decimal form ends in 0, e.g. 70.0 shows 70;
			// other weights stay unrounded.
			String stone = String.valueOf(UnitConverter.roundToOneDecimal(measuredDataModel.getWeight()));
			if (stone.endsWith("0")) {
				analysisItem.setValue(UnitConverter.roundInt(measuredDataModel.getWeight()));
			} else {
				analysisItem.setValue(measuredDataModel.getWeight());
			}
		} else {
			analysisItem.setValue(measuredDataModel.getWeight());
		}

		float[] standards = weightsForHeight(measuredDataModel.getHeight());

		for (int i = 0; i < standards.length; i++) {
			// With trimming a bound becomes whole when its one-decimal form ends in 0, otherwise
			// it keeps one decimal, which is also all that happens without trimming.
			if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
				float stone = UnitConverter.roundToOneDecimal(standards[i]);
				if (String.valueOf(stone).endsWith("0")) {
					standards[i] = UnitConverter.roundInt(standards[i]);
				} else {
					standards[i] = stone;
				}
			} else {
				standards[i] = UnitConverter.roundToOneDecimal(standards[i]);
			}

		}
		applyStandards(analysisItem, standards, new int[]{1, 1, 1}, measuredDataModel.getWeight(), 1);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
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
		return R.drawable.bar_bmi_weight;
	}

}
