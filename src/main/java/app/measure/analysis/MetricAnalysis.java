/*
 * Base class for the per-metric analyzers behind a body-composition report. A subclass supplies
 * its type, name, icon, order, bar drawable and level labels, and builds an AnalysisItem in
 * analyze. It passes ascending boundaries to applyStandards or applyDirectedStandards, which store
 * them on the item and set its level to the count of boundaries the value has passed. applyColors
 * then reads that level to pick the pointer color from the type's band palette, so it must run
 * after the level is set. Each plain getter falls back to a report-style counterpart, so a
 * subclass may override either one.
 */
package app.measure.analysis;

import android.content.Context;
import android.graphics.Color;

import com.tormenix.app.measure.model.DeviceInfoModel;
import com.tormenix.app.measure.model.MeasuredDataModel;

import app.ui.callback.RegionConfig;

import report.AnalysisItem;

public abstract class MetricAnalysis {
    /**
     * Band colors parsed once at class load; applyColors builds its per-type palettes from them.
     */
    public static final int DARK_RED = Color.parseColor("#D62B2B");
    public static final int DARK_BLUE = Color.parseColor("#0084B6");
    public static final int AMBER = Color.parseColor("#F7B92B");
    public static final int BLUE = Color.parseColor("#00B3F6");
    public static final int DARK_GREEN = Color.parseColor("#00A45A");
    public static final int PALE_GREEN = Color.parseColor("#A2F1B2");
    public static final int CORAL_RED = Color.parseColor("#F65161");
    public static final int GREEN = Color.parseColor("#17D00C");
    public static final int SKY_BLUE = Color.parseColor("#39BEE7");
    public static final int LIGHT_PURPLE = Color.parseColor("#A98CE9");
    public static final int YELLOW_GREEN = Color.parseColor("#AACC1D");
    public static final int SUN_YELLOW = Color.parseColor("#F1C40F");
    public static final int MEDIUM_GREEN = Color.parseColor("#29AF1D");
    public static final int STEEL_BLUE = Color.parseColor("#4472c4");
    public static final int TOMATO_RED = Color.parseColor("#E74C3C");
    public static final int GRASS_GREEN = Color.parseColor("#53A505");
    public static final int LIGHT_GREEN = Color.parseColor("#66db62");
    public static final int BRIGHT_GREEN = Color.parseColor("#65D643");
    public static final int VIOLET = Color.parseColor("#cc00ff");
    public static final int RED = Color.parseColor("#ff0000");
    public static final int ROYAL_BLUE = Color.parseColor("#0457EE");
    public static final int TEAL = Color.parseColor("#009F8F");
    public static final int TURQUOISE = Color.parseColor("#5FDFD1");
    public static final int PALE_TURQUOISE = Color.parseColor("#ABE3DB");
    public static final int YELLOW = Color.parseColor("#FFBD00");
    /**
     * Used for every resource lookup, both by getName and by the subclasses' label and text
     * strings.
     */
    protected Context context;
    /**
     * Set by ReportBuilder before analyze: when true, skeletal muscle and bone also set the value as
     * a percentage of body weight.
     */
    public boolean showOppositeValue = false;

    /**
     * One level boundary. The one-argument constructor uses direction 1, and any direction other
     * than 0 lets a value equal to the boundary pass it.
     */
    public static class ContrastCenter {
        int direction;
        float value;

        public ContrastCenter(float f) {
            this.direction = 1;
            this.value = f;
        }

        public ContrastCenter(float f, int i) {
            this.value = f;
            this.direction = i;
        }
    }

    public MetricAnalysis(Context context) {
        this.context = context;
    }

    // Picks the band colors for the model's metric type and the pointer color for its level.
    public static void applyColors(AnalysisItem metricAnalysisModel, Context context) {
        // Starts empty, and types with no case below (14, negatives, anything above 16) keep an
        // empty palette.
        int[] colorIndex = new int[0];
        // The region picks other palettes for types 2, 3, 4 and 6, and their lengths differ, e.g.
        // type 3 has three colors in the US and four elsewhere.
        boolean isUsa = RegionConfig.INSTANCE.isUsa();
        switch (metricAnalysisModel.getType()) {
            case 0:
                int green = DARK_BLUE;
                int normal = GREEN;
                int overweigth = YELLOW;
                // Nine entries, three per color, so levels 0 to 2 are dark blue, 3 to 5 green and
                // 6 to 8 yellow.
                colorIndex = new int[]{green, green, green, normal, normal, normal, overweigth, overweigth, overweigth};
                break;
            case 1:
                colorIndex = new int[]{GREEN};
                break;
            case 2:
                if (isUsa) {
                    colorIndex = new int[]{DARK_BLUE, BLUE, GREEN, YELLOW, CORAL_RED};
                    break;
                }
                colorIndex = new int[]{BLUE, GREEN, YELLOW, CORAL_RED};
                break;
            case 3:
                if (isUsa) {
                    colorIndex = new int[]{BLUE, GREEN, YELLOW};
                    break;
                }
                colorIndex = new int[]{BLUE, GREEN, YELLOW, CORAL_RED};
                break;
            case 4:
                if (isUsa) {
                    colorIndex = new int[]{BLUE, GREEN, PALE_GREEN, CORAL_RED};
                    break;
                }
                colorIndex = new int[]{BLUE, DARK_GREEN, GREEN, PALE_GREEN, CORAL_RED};
                break;
            case 5:
                colorIndex = new int[]{BLUE, GREEN, YELLOW};
                break;
            case 6:
                if (isUsa) {
                    colorIndex = new int[]{GREEN, YELLOW, CORAL_RED};
                    break;
                }
                colorIndex = new int[]{GREEN, PALE_GREEN, YELLOW, CORAL_RED};
                break;
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
                // Types 7 through 11 share one three-color palette, one color per level for two
                // boundaries.
                colorIndex = new int[]{BLUE, GREEN, DARK_GREEN};
                break;
            case 12:
                colorIndex = new int[]{YELLOW, GREEN};
                break;
            case 13:
                colorIndex = new int[]{GREEN, YELLOW};
                break;
            case 15:
                colorIndex = new int[]{DARK_BLUE, BLUE, GREEN, YELLOW, CORAL_RED};
                break;
            case 16:
                colorIndex = new int[]{BLUE, GREEN, YELLOW, CORAL_RED};
                break;
        }
        metricAnalysisModel.setColors(colorIndex);
        // The pointer takes the band color at the item's level, so the level must already be set
        // and must be a valid index into this palette.
        metricAnalysisModel.setPointerColor(colorIndex[metricAnalysisModel.getLevel()]);
    }

    // The level is the number of boundaries the value has passed; with direction 0 a value equal to the boundary stays below it.
    private void computeLevel(AnalysisItem metricAnalysisModel, ContrastCenter[] contrastCenterArr, float f, int i) {
        // The stand index is stored as given and plays no part in the level.
        metricAnalysisModel.setStandIndex(i);
        int standType = 0;
        int i2 = 0;
        // Stops at the first boundary not passed. With boundaries {16, 18} and directions {1, 0},
        // 16 passes the first and then stops at 18, giving 1. 18 passes 16 and equals 18 with
        // direction 0, giving 1. 18.1 passes both, giving 2. So n boundaries yield levels 0 to n.
        while (i2 < contrastCenterArr.length) {
            ContrastCenter contrastCenter = contrastCenterArr[i2];
            if (f < contrastCenter.value || (f == contrastCenter.value && contrastCenter.direction == 0)) {
                break;
            }
            standType++;
            i2++;
        }
        metricAnalysisModel.setLevel(standType);
    }

    /**
     * Every boundary gets direction 1 here, so a value equal to any boundary moves up a level.
     */
    protected void applyStandards(AnalysisItem metricAnalysisModel, float[] fArr, float f, int i) {
        metricAnalysisModel.setStandards(fArr);
        computeLevel(metricAnalysisModel, toCenters(fArr), f, i);
    }

    protected void applyDirectedStandards(AnalysisItem metricAnalysisModel, float[] fArr, int[] iArr, float f, int i) {
        // The boundaries are stored before the length check in toDirectedCenters, so a mismatch
        // throws IllegalArgumentException with the standards already set but no level.
        metricAnalysisModel.setStandards(fArr);
        computeLevel(metricAnalysisModel, toDirectedCenters(fArr, iArr), f, i);
    }

    protected void applyStandards(AnalysisItem metricAnalysisModel, float[] fArr, int[] iArr, float f, int i) {
        // Same behavior as applyDirectedStandards under the name the standards-based subclasses
        // call.
        applyDirectedStandards(metricAnalysisModel, fArr, iArr, f, i);
    }

    public int getType() {
        // Returns -1 unless getTypeId or this method is overridden; the analyzers in this package
        // override getType directly.
        return getTypeId();
    }

    public int getNameRes() {
        return getTitleRes();
    }

    /*
     * The report-style names of the same members (type id, title, target labels, report model):
     * a metric overrides one name or the other, and the plain names read the report-style ones.
     */
    public int getTypeId() {
        return -1;
    }

    public int getTitleRes() {
        return 0;
    }

    public String[] getTargetLabels() {
        return new String[0];
    }

    public AnalysisItem buildReportModel(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        // Returns null by default, so analyze also returns null for a subclass that overrides
        // neither method.
        return null;
    }

    /** The metric's type as MetricTypes numbers it; by default the report type. */
    public int getMetricType() {
        return getType();
    }

    /** Whether a higher value is the better one (e.g. heart index). */
    public boolean isHigherBetter() {
        return false;
    }

    protected void applyStandardLevels(AnalysisItem metricAnalysisModel, float[] fArr, int[] iArr, float f, int i) {
        // A third name for applyDirectedStandards, with identical behavior.
        applyDirectedStandards(metricAnalysisModel, fArr, iArr, f, i);
    }

    public final String getName() {
        // Needs a real string resource from getNameRes or getTitleRes; the default title id is 0.
        return context.getResources().getString(getNameRes());
    }

    public abstract int getIconRes();

    public boolean isHighlighted() {
        return false;
    }

    public int getOrder() {
        // The default position; the subclasses here take theirs from MetricOrder instead.
        return 10;
    }

    protected ContrastCenter[] toCenters(float[] fArr) {
        // One center per boundary, all with direction 1, in the same order as the input.
        ContrastCenter[] contrastCenterArr = new ContrastCenter[fArr.length];
        for (int i = 0; i < fArr.length; i++) {
            contrastCenterArr[i] = new ContrastCenter(fArr[i]);
        }
        return contrastCenterArr;
    }

    protected ContrastCenter[] toDirectedCenters(float[] fArr, int[] iArr) {
        // Values and directions are paired by index, so both arrays must have the same length.
        if (fArr.length != iArr.length) {
            throw new IllegalArgumentException("values 和 directions 的长度必须相等");
        }
        ContrastCenter[] contrastCenterArr = new ContrastCenter[fArr.length];
        for (int i = 0; i < fArr.length; i++) {
            contrastCenterArr[i] = new ContrastCenter(fArr[i], iArr[i]);
        }
        return contrastCenterArr;
    }

    public AnalysisItem analyze(MeasuredDataModel measuredDataModel, DeviceInfoModel deviceInfoModel) {
        // The default analysis is whatever buildReportModel returns, which is null unless
        // overridden.
        return buildReportModel(measuredDataModel, deviceInfoModel);
    }

    public String[] getLevelNames() {
        // The labels are indexed by level, so a metric with n boundaries needs n + 1 labels; the
        // default is empty.
        return getTargetLabels();
    }

    public abstract int getBarRes();

    /** True for metrics shown whatever the age and the measurement's validity. */
    public boolean isAlwaysValid() {
        return false;
    }

    /** The youngest age, in years, the metric is shown at. */
    public int getMinAge() {
        return 0;
    }
}
