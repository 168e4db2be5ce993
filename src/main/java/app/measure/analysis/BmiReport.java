package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import metrics.MetricTypes;

import report.ReportModel;

import numbers.DecimalUtils;

public abstract class BmiReport extends MetricAnalysis {

	public BmiReport(Context mContext) {
		super(mContext);
	}
	
	/**
	 * Height goes from cm to metres. Example: 70 kg at 175 cm gives 70 / 3.0625 = 22.857, shown as
	 * 22.9. A height of 0 yields a non-finite float.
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

	@Override
	public int getBarRes() {
		return R.drawable.bar4;
	}

	@Override
	public String[] getTargetLabels() {
		return new String[]{context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.normality),
				context.getResources().getString(R.string.scale_target_hight), context.getResources().getString(R.string.tooHigh)};
	}

	/** Four bands split at BMI 18.5, 25 and 30 (the bounds scale.BmiScale uses); no unit, BMI is a ratio. */
	@Override
	public ReportModel buildReportModel(final MeasuredDataModel measuredDataModel, final DeviceInfoModel deviceInfoModel) {
		ReportModel result = new ReportModel(measuredDataModel);
		result.setValue(measuredDataModel.getBmi());
		applyStandardLevels(result, new float[]{18.5f, 25, 30}, new int[]{1, 1, 1}, measuredDataModel.getBmi(), 1);
		return result;
	}

}
