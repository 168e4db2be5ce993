/*
 * Gives the BmrReport it extends two level names, below and above average, read from string
 * resources on each call.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;

import app.measure.analysis.BmrReport;

public class TwoLevelScale extends BmrReport {
	public TwoLevelScale(Context context) {
		super(context);
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_below_average),
				context.getResources().getString(R.string.scale_above_average)
		};
	}
}
