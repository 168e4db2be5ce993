package goal;

import android.content.Context;

import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import java.util.Arrays;
import java.util.List;

import settings.AppSettings;

/**
 * What the goal screen shows: the latest measurement and the ruler items (weight, body fat) of the
 * scale that took it.
 */
public class GoalData {

    public MeasuredDataModel measurement;

    public List<RulerItem> items;

    public GoalData(MeasuredDataModel measurement, List<RulerItem> items) {
        this.measurement = measurement;
        this.items = items;
    }

    /**
     * The weight and body-fat rulers of a measurement taken on the scale described by deviceInfo.
     * Weight bounds (kg) are the BMI bounds 18.5, 25 and 30 at the measured height, or with
     * imperial units 80-120 % of the standard weight (BMI 22); body-fat bounds are the report's
     * tables by sex (the shorter indicator table with imperial units). SetGoalActivity picks the
     * standard pair out of each.
     */
    public GoalData(MeasuredDataModel measurement, DeviceInfoModel deviceInfo, Context context) {
        this(measurement, rulers(measurement, context));
    }

    private static List<RulerItem> rulers(MeasuredDataModel md, Context context) {
        float h = md.getHeight() / 100f;
        boolean imperial = AppSettings.INSTANCE.isImperial();
        RulerItem weight = new RulerItem(context.getString(R.string.weight));
        if (imperial) {
            // The indicator table: 80, 90, 110 and 120 % of the standard weight (BMI 22).
            float standard = 22 * h * h;
            weight.setRange(new float[]{0.8f * standard, 0.9f * standard, 1.1f * standard, 1.2f * standard});
        } else {
            weight.setRange(new float[]{18.5f * h * h, 25 * h * h, 30 * h * h});
        }
        weight.setMd(md);

        RulerItem bodyfat = new RulerItem(context.getString(R.string.bodyfat));
        boolean man = md.isManData();
        if (imperial) {
            bodyfat.setRange(man ? new float[]{11, 21, 26} : new float[]{21, 31, 36});
        } else if (man) {
            bodyfat.setRange(new float[]{6, 13, 17, 25});
        } else if (md.getBodyfat() < 10) {
            bodyfat.setRange(new float[]{10, 14, 21, 25, 32});
        } else {
            bodyfat.setRange(new float[]{14, 21, 25, 32});
        }
        bodyfat.setMd(md);
        return Arrays.asList(weight, bodyfat);
    }
}
