/*
 * Gives the BodyAgeReport analysis it extends two level names, younger and older, read from string
 * resources on each call.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;

import app.measure.analysis.BodyAgeReport;

public class BodyAgeScale extends BodyAgeReport {
	public BodyAgeScale(Context context) {
		super(context);
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_target_younger),
				context.getResources().getString(R.string.scale_target_older),
		};
	}
}
