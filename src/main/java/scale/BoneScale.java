/*
 * Rates bone mass against bounds that scale with weight and sex, and fills in the display value,
 * unit and, when showOppositeValue is set, bone mass as a percentage of weight. Display rounding
 * follows the region check; the bounds and applyStandards use the raw reading.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import units.WeightUnits;

import app.measure.analysis.BoneMassReport;

import report.AnalysisItem;

import app.settings.RegionChecks;

import units.UnitConverter;

public class BoneScale extends BoneMassReport {

	public BoneScale(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		float bone = measuredDataModel.getBone();
		analysisItem.setUnit(WeightUnits.getUnitLabel(context));
		// With trimming, a reading whose one-decimal form ends in 0 becomes whole, e.g. 2.03 gives
		// 2.0 and shows 2; otherwise two decimals are kept.
		if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
			String boneStr = String.valueOf(UnitConverter.roundToOneDecimal(bone));
			if (boneStr.endsWith("0")) {
				analysisItem.setValue(UnitConverter.roundInt(bone));
			} else {
				analysisItem.setValue((float) UnitConverter.roundDecimal(bone, 2));
			}
		} else {
			analysisItem.setValue((float) UnitConverter.roundDecimal(bone, 2));
		}

		if (showOppositeValue) {
			// E.g. bone 2.4 at weight 60 gives 4.0.
			analysisItem.setOppositeValue((float) UnitConverter.roundDecimal(bone / measuredDataModel.getWeight() * 100, 1));
			analysisItem.setOppositeUnit("%");
		}

		float[] standards;
		if (measuredDataModel.isManData()) {
			// The bounds scale with body weight. For men they are 3% and 5%, e.g. 1.8 and 3.0 at
			// 60, with the lower one passed through formatBoneMass.
			standards = new float[]{formatBoneMass((float) (measuredDataModel.getWeight() * 0.03)), (float) (measuredDataModel.getWeight() * 0.05)};
		} else {
			// Women use 2.5% and 4%, e.g. 1.5 and 2.4 at 60.
			standards = new float[]{formatBoneMass((float) (measuredDataModel.getWeight() * 0.025)), (float) (measuredDataModel.getWeight() * 0.04)};
		}

		// Two bounds with levels 1 and 0 go with the three names in getLevelNames.
		applyStandards(analysisItem, standards, new int[]{1, 0}, bone, 1);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
		return analysisItem;
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_below_average),//偏低
				context.getResources().getString(R.string.scale_target_average),           //平均
				context.getResources().getString(R.string.scale_above_average) //高于平均
		};
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar_bone;
	}

}
