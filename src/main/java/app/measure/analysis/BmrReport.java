/*
 * Builds the basal metabolic rate report. buildReportModel takes the measured BMR and derives a
 * reference value from height, weight and a coefficient chosen by gender and age. It then sets the
 * level, pointer colour and text. Level 1 means the measured rate reached the reference, and the
 * target labels run not-standard then standard to match.
 */
package app.measure.analysis;

import android.content.Context;
import android.graphics.Color;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import metrics.MetricTypes;

public class BmrReport extends MetricAnalysis {

	public BmrReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 12;
	}

	@Override
	public int getIconRes() {
		return R.drawable.report_bmr;
	}

	@Override
	public int getTitleRes() {
		return R.string.bmr;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getBmrType();
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar2_2;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_noStandard), context.getResources().getString(R.string.scale_target_standard)};
	}

	/**
	 * Applies a linear formula to height and weight, scales it by 24 and the coefficient,
	 * subtracts 80, and the int cast truncates the result. For example, 170 cm, 60 kg and
	 * coefficient 37.7 give (1.037 + 0.768 - 0.1529) * 24 * 37.7 - 80 = 1414.82, returned as 1414.
	 */
	public static int calcBmr(final MeasuredDataModel aMeasuredData, final float coefficient) {
		double H = aMeasuredData.getHeight() * 0.0061;
		double W = aMeasuredData.getWeight() * 0.0128;
		double bmr = (W + H - 0.1529) * 24 * coefficient - 80;
		return (int) bmr;
	}

	@Override
	public AnalysisItem buildReportModel(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		float bmr = measuredDataModel.getBmr();
		AnalysisItem result = new AnalysisItem(measuredDataModel);
		result.setValue(bmr);
		result.setUnit("kcal");
		result.setValueType(1);
		float coefficient = getBmrCoefficient(measuredDataModel.getGender(), measuredDataModel.calcAge());
		float standardBmr = calcBmr(measuredDataModel, coefficient);
		result.setStandardValues(new float[]{standardBmr});
		result.setStandIndex(1);
		// A measured rate equal to or above the reference counts as level 1. The reference is the
		// only standard value, and the standard index is 1.
		if(bmr >= standardBmr) {
			result.setLevel(1);
		}else {
			result.setLevel(0);
		}
		result.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bmr));
		if(result.isStandard()) {
			result.setPointerColor(Color.argb(255, 99, 201, 23));
		}else {
			result.setPointerColor(Color.argb(255, 255, 192, 40));
		}
		return result;
	}

	// coefficient by gender and age band
	protected float getBmrCoefficient(int gender, int age) {
		// Every branch overwrites this starting value. Gender 1 uses the first table and any other
		// gender value uses the second. The age bands are up to 15, 16-17, 18-19, 20-30, 31-40,
		// 41-50 and over 50, so a gender 0 person aged 35 gets 35.0.
		float coefficient = 36.8F;
		if(gender == 1) {
			if(age <= 15) {
				coefficient = 46.7F;
			}else if(age <= 17) {
				coefficient = 46.2F;
			}else if(age <= 19) {
				coefficient = 39.7F;
			}else if(age <= 30) {
				coefficient = 37.7F;
			}else if(age <= 40) {
				coefficient = 37.9F;
			}else if(age <= 50) {
				coefficient = 36.8F;
			}else {
				coefficient = 35.6F;
			}
		}else {
			if(age <= 15) {
				coefficient = 41.2F;
			}else if(age <= 17) {
				coefficient = 43.4F;
			}else if(age <= 19) {
				coefficient = 36.8F;
			}else if(age <= 30) {
				coefficient = 35;
			}else if(age <= 40) {
				coefficient = 35.0F;
			}else if(age <= 50) {
				coefficient = 34.0F;
			}else {
				coefficient = 33.1F;
			}
		}
		return coefficient;
	}

}
