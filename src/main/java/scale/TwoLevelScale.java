package scale;

import android.content.Context;

import com.tormenix.app.R;

import analysis.TwoLevelAnalysis;

public class TwoLevelScale extends TwoLevelAnalysis {
	public TwoLevelScale(Context context) {
		super(context);
	}

	/**
	 * There are only two names, below and above average, one per band.
	 */
	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_below_average),
				context.getResources().getString(R.string.scale_above_average)
		};
	}
}
