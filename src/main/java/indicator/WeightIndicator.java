/*
 * Builds the weight report item. The measured weight is shown, possibly as a whole number after a
 * region check, and four thresholds are derived from a standard weight that calcWeightScore
 * computes from gender and height. Each threshold goes through the same display rounding before
 * the inherited applyStandards compares the raw weight against them. getLevelNames supplies five
 * labels, from serious shortage to serious excess.
 */
package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import units.WeightUnits;

import analysis.WeightReport;

import app.settings.RegionChecks;

import units.UnitConverter;

import report.AnalysisItem;

/**
 * 体重
 * 
 */
public class WeightIndicator extends WeightReport {

	public WeightIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data, DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);
		report.setUnit(WeightUnits.getUnitLabel(context));
		//保留一位小数后末位为0时显示整数
        if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
            // A weight whose one-decimal rounding ends in 0 is shown through roundInt, e.g. 70.04
            // rounds to 70.0; otherwise the raw weight is kept.
            if ((String.valueOf(UnitConverter.roundToOneDecimal(data.getWeight())).endsWith("0"))) {
                report.setValue((float) UnitConverter.roundInt(data.getWeight()));
            } else {
                report.setValue(data.getWeight());
            }
        } else {
            report.setValue(data.getWeight());
        }

		float standardWeight = calcWeightScore(data.getGender(),data.getHeight());
		// calcWeight receives the standard weight with the factors 0.8, 0.9, 1.1 and 1.2, one per
		// threshold, in rising order of factor.
		float[] standard = { calcWeight(standardWeight, 0.8f),
				calcWeight(standardWeight, 0.9f), calcWeight(standardWeight, 1.1f),
				calcWeight(standardWeight, 1.2f) };
        // Thresholds are rounded the same way as the displayed value so that the two read alike;
        // without the region check they keep one decimal.
        for (int i = 0; i < standard.length; i ++) {
            if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
                //保留一位小数后末位为0时显示整数
                float cacheFloat = standard[i];
                float oneDecimal = UnitConverter.roundToOneDecimal(cacheFloat);
                if ((String.valueOf(oneDecimal).endsWith("0"))) {
                    standard[i] = UnitConverter.roundInt(cacheFloat);
                } else {
                    standard[i] = oneDecimal;
                }
            } else {
                standard[i] = UnitConverter.roundToOneDecimal(standard[i]);
            }
        }
		// The four thresholds need four entries in the int array and five labels in getLevelNames.
		applyStandards(report, standard, new int[] { 1, 1, 0, 1 }, data.getWeight(),2);

        report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_weight));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] {
                context.getResources().getString(R.string.AnalysisReportViewController_seriousShortage),
				context.getResources().getString(R.string.scale_target_low), context.getResources().getString(R.string.scale_target_qualified),
				context.getResources().getString(R.string.scale_target_hight),
                context.getResources().getString(R.string.AnalysisReportViewController_seriousExceedStandard) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar5;
	}
}
