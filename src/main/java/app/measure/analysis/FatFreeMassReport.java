/*
 * Builds the fat-free mass report in the user's weight unit. The value is the stored fat-free
 * mass, or it is computed from weight and body fat percentage when only those are available. A
 * region setting can trim a two-decimal value ending in zero to one decimal. The bar resource is
 * 0, and the single qualified label, override flag and green pointer are fixed.
 */
package app.measure.analysis;

import android.content.Context;
import android.graphics.Color;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import settings.UnitSettings;

import report.AnalysisItem;

import metrics.MetricTypes;

import numbers.DecimalUtils;

import app.settings.RegionChecks;

public class FatFreeMassReport extends MetricAnalysis {

	public FatFreeMassReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 1;
	}

	@Override
	public int getIconRes() {
		return R.drawable.report_ffm;
	}

	@Override
	public int getTitleRes() {
		return R.string.fatFreeWeight;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getFatFreeMassType();
	}

	@Override
	public int getBarRes() {
		return 0;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_qualified)};
	}

	/**
	 * Removes the fat share from the weight. For example, 80 kg at 25 % body fat gives 80 * 0.75 =
	 * 60.0, which then passes through roundOneDecimal.
	 */
	public static float calcFatFreeMass(final MeasuredDataModel aDataModel) {
		float fatFreeMass = aDataModel.getWeight() * (1 - aDataModel.getBodyfat() / 100);
		return DecimalUtils.roundOneDecimal(fatFreeMass);
	}

	@Override
	public AnalysisItem buildReportModel(final MeasuredDataModel measuredDataModel, final DeviceInfoModel deviceInfoModel) {
		AnalysisItem result = new AnalysisItem(measuredDataModel);
		result.setType(1);
		result.setUnit(UnitSettings.getWeightUnit(context));
		// The value is computed only when there is no stored fat-free mass and body fat is
		// positive. When both are zero, the stored 0 is used.
		if((measuredDataModel.getFfm() == 0.0F) && (measuredDataModel.getBodyfat() > 0.0F)) {
			result.setValue(calcFatFreeMass(measuredDataModel));
		} else {
			// A two-decimal value whose text ends in 0 is shown with one decimal. Without the
			// region setting, the stored value is used unchanged.
			if(RegionChecks.INSTANCE.trimsTrailingZero(context)) {
				if(String.valueOf(DecimalUtils.roundTwoDecimals(measuredDataModel.getFfm())).endsWith("0")) {
					result.setValue(DecimalUtils.roundOneDecimal(measuredDataModel.getFfm()));
				} else {
					result.setValue(DecimalUtils.roundTwoDecimals(measuredDataModel.getFfm()));
				}
			} else {
				result.setValue(measuredDataModel.getFfm());
			}
		}
		result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_fatFreeWeight));
		result.setOverrideValue(true);
		result.setPointerColor(Color.argb(255, 99, 201, 23));
		return result;
	}

}
