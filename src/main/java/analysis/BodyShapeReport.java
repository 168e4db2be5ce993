/*
 * Turns a measurement's body fat, BMI and gender into one of nine body-shape categories and builds
 * the report entry for it. calcBodyShape maps the BleScaleData result to a 0-based index, and
 * analyze uses that same index to pick the icon from shapeIcons, the name array, the pointer color
 * and whether the value is flagged as muscular. shapeNames is static and filled only by
 * getShapeNames, so that call has to happen before analyze or getLevelNames if entries are to
 * carry names.
 */
package analysis;

import android.content.Context;
import android.graphics.Color;

import com.dravanex.scale.model.BleScaleData;
import com.tormenix.app.R;
import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import report.AnalysisItem;

import app.measure.analysis.MetricAnalysis;

public class BodyShapeReport extends MetricAnalysis {
    public BodyShapeReport(Context context) {
        super(context);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getNameRes() {
        return R.string.bodyShape;
    }

    @Override
    public int getIconRes() {
        return R.drawable.report_bodyshape;
    }

    @Override
    public int getBarRes() {
        // Returns 0 so ReportBuilder skips its pointer override and keeps the per-shape icon set
        // in analyze.
        return 0;
    }

    /**
     * Indexed by the shape from calcBodyShape, in the same order as the names from getShapeNames;
     * the index must stay within 0–8 or analyze throws.
     */
    private int[] shapeIcons = new int[]{
            R.drawable.bodyshape7,
            R.drawable.bodyshape3,
            R.drawable.bodyshape1,
            R.drawable.bodyshape4,
            R.drawable.bodyshape2,
            R.drawable.bodyshape9,
            R.drawable.bodyshape8,
            R.drawable.bodyshape5,
            R.drawable.bodyshape6
    };

    /**
     * Only getShapeNames assigns this, so getLevelNames and analyze see null until it has been
     * called once.
     */
    private static String[] shapeNames;

    public static String[] getShapeNames(Context context) {
        // Builds a fresh array on every call and stores it in the shared static field, so every
        // instance sees the names from the last Context passed in.
        return shapeNames = new String[]{
                context.getResources().getString(R.string.userFigure_InvisibleObese),
                context.getResources().getString(R.string.userFigure_LackEexercise),
                context.getResources().getString(R.string.userFigure_Slim),
                context.getResources().getString(R.string.userFigure_Normal),
                context.getResources().getString(R.string.userFigure_SlimMuscle),
                context.getResources().getString(R.string.userFigure_Obese),
                context.getResources().getString(R.string.userFigure_Overweight),
                context.getResources().getString(R.string.userFigure_NormalMuscle),
                context.getResources().getString(R.string.userFigure_VeryMuscular)
        };
    }

    @Override
    public String[] getLevelNames() {
        return shapeNames;
    }

    @Override
    public AnalysisItem analyze(MeasuredDataModel data, DeviceInfoModel deviceInfo) {
        // A negative shape, such as a library result of 0 shifted down to -1, makes analyze return
        // null, and ReportBuilder then leaves this entry out.
        int shape = calcBodyShape(data.getBodyfat(), data.getBmi(), data.getGender());
        if (shape < 0) return null;
        AnalysisItem entry = new AnalysisItem(data);
        entry.setValue(shape);
        // Value and level both hold the shape index, so a shape of 3 selects shapeNames[3] and
        // shapeIcons[3].
        entry.setLevel(shape);
        entry.setLevelNames(shapeNames);
        entry.setTextInfo(context.getResources().getString(R.string.AnalysisReportViewController_standand_bodyShape));
        entry.setPointerResId(shapeIcons[shape]);
        entry.setOverrideValue(isMuscular(shape));
        entry.setPointerColor(getShapeColor(shape));
        return entry;
    }

    /**
     * Shapes 0, 5 and 6 share one color, 1, 2 and 4 another, and 3, 7, 8 and any other value a
     * third; that last group is the set isMuscular flags.
     */
    private int getShapeColor(int shape) {
        switch (shape) {
            case 0:
                return Color.argb(255, 255, 192, 40);
            case 1:
                return Color.argb(255, 169, 140, 233);
            case 2:
                return Color.argb(255, 169, 140, 233);
            case 3:
                return Color.argb(255, 83, 165, 5);
            case 4:
                return Color.argb(255, 169, 140, 233);
            case 5:
                return Color.argb(255, 255, 192, 40);
            case 6:
                return Color.argb(255, 255, 192, 40);
            case 7:
                return Color.argb(255, 83, 165, 5);
            case 8:
                return Color.argb(255, 83, 165, 5);
            default:
                return Color.argb(255, 83, 165, 5);
        }
    }

    public static int calcBodyShape(double bodyfat, double bmi, int sex) {
        // Subtracts one from the BleScaleData result so it can index shapeIcons and shapeNames; a
        // result of 1 becomes index 0.
        return new BleScaleData().calcBodyShape(bodyfat, bmi, sex) - 1;
    }

    private static boolean isMuscular(int shape) {
        return shape == 3 || shape == 7 || shape == 8;
    }
}
