/*
 * Gives the SinewAnalysis it extends three level names, low, normal and high, read from string
 * resources on each call.
 */
package scale;

import android.content.Context;

import com.tormenix.app.R;

import app.measure.analysis.SinewAnalysis;

public class SinewScale extends SinewAnalysis {
	public SinewScale(Context context) {
		super(context);
	}

	@Override
	public String[] getLevelNames() {
		return new String[]{
				context.getResources().getString(R.string.scale_target_low),           //低
				context.getResources().getString(R.string.normality),          //正常
				context.getResources().getString(R.string.scale_target_hight)          //高
		};
	}

}
