/*
 * Rates body fat percentage against bounds chosen by sex and, for women, by whether the value is
 * under 10. analyze records the chosen table in extendedTable, so getLevelNames and getBarRes
 * follow the latest analyze call on the same instance.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.measure.analysis.BodyfatAnalysis;

import report.AnalysisItem;

public class BodyfatScale extends BodyfatAnalysis {
	/**
	 * This is set by analyze and read by getLevelNames and getBarRes, so analyze must run first.
	 * The male branch sets it to false.
	 */
	private boolean extendedTable;

	public BodyfatScale(Context context) {
		super(context);
	}

	@Override
	public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
		AnalysisItem analysisItem = new AnalysisItem(measuredDataModel);
		analysisItem.setUnit("%");
		analysisItem.setValue(measuredDataModel.getBodyfat());

		float[] standards;
		if (measuredDataModel.isManData()) {
			extendedTable = false;
			standards = new float[]{6, 13, 17, 25};
		} else {
			// For women a value under 10 adds 10 as a lowest bound, e.g. 8 uses the five-bound
			// table and 18 the four-bound one.
			if (analysisItem.getValue() < 10) {
				extendedTable = true;
				standards = new float[]{10, 14, 21, 25, 32};
			} else {
				extendedTable = false;
				standards = new float[]{14, 21, 25, 32};
			}
		}

		// The levels array is sized to the bound count, so four bounds replace the five-entry
		// default.
		int[] levels = {1, 1, 1, 1, 1};
		if (standards.length == 4) {
			levels = new int[]{1, 1, 1, 1};
		}
		// The index moves with the table so both women's tables point at 25; the men's table
		// points at 17.
		int standIndex = (standards.length == 4) ? 2 : 3;
		applyStandards(analysisItem, standards, levels, measuredDataModel.getBodyfat(), standIndex);
		analysisItem.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyfat));

		// The same for either sex: only values strictly between 13 and 25 set the override flag,
		// e.g. 20 gives true and 25 false.
		boolean isOk = analysisItem.getValue() > 13 && analysisItem.getValue() < 25;
		analysisItem.setOverrideValue(isOk);

		return analysisItem;
	}

	@Override
	public String[] getLevelNames() {
		// Each table has one more name than bounds: six names for five bounds, five for four.
		if (extendedTable) {
			return new String[]{
					context.getResources().getString(R.string.scale_target_extremely_low),//极低
					context.getResources().getString(R.string.scale_target_thin),             //偏瘦
					context.getResources().getString(R.string.scale_target_robust),
					context.getResources().getString(R.string.scale_target_fitness),
					context.getResources().getString(R.string.scale_target_acceptable),     //可接受
					context.getResources().getString(R.string.scale_target_obesity)         //肥胖
			};
		} else {
			return new String[]{
					context.getResources().getString(R.string.scale_target_thin),          //偏瘦
					context.getResources().getString(R.string.scale_target_robust),
					context.getResources().getString(R.string.scale_target_fitness),
					context.getResources().getString(R.string.scale_target_acceptable),     //可接受
					context.getResources().getString(R.string.scale_target_obesity)         //肥胖
			};
		}
	}

	@Override
	public int getBarRes() {
		if (extendedTable) {
			return R.drawable.bar_bodyfat;
		} else {
			return R.drawable.bar_bodyfat_lack;
		}
	}

}
