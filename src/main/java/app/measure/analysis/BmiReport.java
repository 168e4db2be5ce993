/*
 * Abstract BMI report that supplies its type id, icon, title and metric type. Lower values rank as
 * better, and the class offers a static BMI formula.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;

import metrics.MetricTypes;

import numbers.DecimalUtils;

public abstract class BmiReport extends MetricAnalysis {

	public BmiReport(Context mContext) {
		super(mContext);
	}
	
	/**
	 * Converts centimetres to metres and divides the weight by that squared. For example, 70 kg at
	 * 175 cm gives 70 / 3.0625 = 22.857, which then goes through roundOneDecimal.
	 */
	public static final float calcBmi(float weightKg, float heightCM) {
		float H = heightCM / 100;
		return DecimalUtils.roundOneDecimal(weightKg / (H * H));
	};

	@Override
	public int getTypeId() {
		return 3;
	}
	
	@Override
	public int getIconRes() {
		return R.drawable.report_bmi;
	}

	@Override
	public int getTitleRes() {
		return R.string.bmi;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getBmiType();
	}

	@Override
	public boolean isHigherBetter() {
		return false;
	}

}
