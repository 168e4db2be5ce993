/*
 * Abstract bone mass report that supplies its type id, icon, title and metric type. It also
 * formats a mass for display in a way that depends on a region setting.
 */
package app.measure.analysis;

import android.content.Context;

import com.tormenix.app.R;

import metrics.MetricTypes;

import numbers.DecimalUtils;

import app.settings.RegionChecks;

public abstract class BoneMassReport extends MetricAnalysis {

	public BoneMassReport(final Context mContext) {
		super(mContext);
	}

	@Override
	public int getTypeId() {
		return 10;
	}

	@Override
	public int getIconRes() {
		return R.drawable.report_bone;
	}

	@Override
	public int getTitleRes() {
		return R.string.bone;
	}

	@Override
	public int getMetricType() {
		return MetricTypes.INSTANCE.getBoneType();
	}

	public float formatBoneMass(float value) {
		// Without the region setting the two-decimal value is returned. With it, a rounded value
		// that prints as, say, "3.0" is replaced by roundOneDecimal of the input.
		float rounded = (float) DecimalUtils.roundToScale(value, 2);
		// a two-decimal value ending in zero is shown with one decimal
		return RegionChecks.INSTANCE.trimsTrailingZero(context)
				&& String.valueOf(rounded).endsWith("0") ? DecimalUtils.roundOneDecimal(value) : rounded;
	}
}
