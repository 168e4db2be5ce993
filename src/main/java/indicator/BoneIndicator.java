/*
 * Builds the bone mass report item. It rounds the bone value for display according to a region
 * check and, when the flag is set, adds bone mass as a percentage of body weight. It then picks
 * two thresholds from sex and a weight band, passes each through formatBoneMass, and hands them to
 * the inherited applyStandards. The unrounded bone value, not the displayed one, is what gets
 * compared.
 */
package indicator;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import units.WeightUnits;

import app.measure.analysis.BoneMassReport;

import app.settings.RegionChecks;

import units.UnitConverter;

import report.AnalysisItem;

/**
 * 骨量
 * 
 */
public class BoneIndicator extends BoneMassReport {
	public BoneIndicator(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel data,
			DeviceInfoModel device) {
		AnalysisItem report = new AnalysisItem(data);

		float bone = data.getBone();

		report.setUnit(WeightUnits.getUnitLabel(context));
        //骨量默认保留两位小数，保留一位小数后末位为0时显示整数
        if (RegionChecks.INSTANCE.trimsTrailingZero(context)) {
            // When the one-decimal rounding ends in 0, the value is shown through roundInt,
            // otherwise with two decimals; e.g. 2.96 rounds to 3.0 and takes the whole-number
            // path, while 2.84 rounds to 2.8 and keeps two decimals.
            if ((String.valueOf(UnitConverter.roundDoubleToOneDecimal(bone)).endsWith("0"))) {
                report.setValue((float) UnitConverter.roundInt(bone));
            } else {
                report.setValue((float) UnitConverter.roundDecimal(bone, 2));
            }
        } else {
            report.setValue((float) UnitConverter.roundDecimal(bone, 2));
        }

		// showOppositeValue is inherited; when set, the raw bone mass is divided by weight, e.g.
		// 2.5 over 60 gives 4.2%.
		if (showOppositeValue) {
			//百分比保留一位小数
			report.setOppositeValue((float) UnitConverter.roundDecimal(bone
					/ data.getWeight() * 100, 1));
			report.setOppositeUnit("%");
		}
		float[] standard;
		if (data.isManData()) {
			if (data.getWeight() <= 60) {
				standard = new float[] { formatBoneMass(2.3f), formatBoneMass(2.7f) };
			} else if (data.getWeight() < 75) {
				standard = new float[] { formatBoneMass(2.7f), formatBoneMass(3.1f) };
			} else {
				standard = new float[] { formatBoneMass(3.0f), formatBoneMass(3.4f) };
			}
		} else {
			if (data.getWeight() <= 45) {
				standard = new float[] { formatBoneMass(1.6f), formatBoneMass(2.0f) };
			} else if (data.getWeight() < 60) {
				standard = new float[] { formatBoneMass(2.0f), formatBoneMass(2.4f) };
			} else {
				standard = new float[] { formatBoneMass(2.3f), formatBoneMass(2.7f) };
			}
		}

		applyStandards(report, standard, new int[] { 1, 0 }, bone,1);
		report.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bone));
		return report;
	}

	@Override
	public String[] getLevelNames() {
		return new String[] { context.getResources().getString(R.string.scale_target_low),
				context.getResources().getString(R.string.scale_target_qualified), context.getResources().getString(R.string.scale_target_hight) };
	}

	@Override
	public int getBarRes() {
		return R.drawable.bar3_1;
	}
}
