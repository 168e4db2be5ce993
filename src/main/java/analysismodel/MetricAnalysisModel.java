package analysismodel;

import com.tormenix.app.measure.model.MeasuredDataModel;

/**
 * The analysis of one metric of a measurement, as the report shows it: the value and its unit, an
 * optional value in another unit (e.g. muscle as % of weight), the standard boundaries with their
 * band colours, the level the value reaches and the pointer colour for it, and an info text.
 */
public class MetricAnalysisModel {

    private final MeasuredDataModel measuredData;
    private int type;
    private float value;
    private String unit;
    private float oppositeValue;
    private String oppositeUnit;
    private float[] standards;
    private int[] colors;
    private int level;
    private int standIndex;
    private int pointerColor;
    private boolean overrideValue;
    private String textInfo;

    public MetricAnalysisModel(MeasuredDataModel measuredData) {
        this.measuredData = measuredData;
    }

    public MeasuredDataModel getMeasuredData() {
        return measuredData;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getOppositeValue() {
        return oppositeValue;
    }

    public void setOppositeValue(float oppositeValue) {
        this.oppositeValue = oppositeValue;
    }

    public String getOppositeUnit() {
        return oppositeUnit;
    }

    public void setOppositeUnit(String oppositeUnit) {
        this.oppositeUnit = oppositeUnit;
    }

    public float[] getStandards() {
        return standards;
    }

    public void setStandards(float[] standards) {
        this.standards = standards;
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStandIndex() {
        return standIndex;
    }

    public void setStandIndex(int standIndex) {
        this.standIndex = standIndex;
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
    }

    /** True when the shown value stands for a level other than the standard one. */
    public boolean isOverrideValue() {
        return overrideValue;
    }

    public void setOverrideValue(boolean overrideValue) {
        this.overrideValue = overrideValue;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }
}
