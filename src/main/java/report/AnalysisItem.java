package report;

import com.tormenix.app.measure.model.MeasuredDataModel;

import indicate.IndicateItem;

/**
 * One metric of a measurement report: its analysis (MetricAnalysis.analyze) fills in the value and
 * its unit, an optional value in another unit (e.g. bone as % of weight), the standard boundaries,
 * the level the value reaches and an info text; ReportBuilder adds name, logo, level names, bar
 * colours and validity. In the indicator grid it is one cell (IndicateItem, its id is the metric type).
 */
public class AnalysisItem extends IndicateItem implements Cloneable {

    private final MeasuredDataModel data;
    /** The metric's value in its unit. */
    private float value;
    private float oppositeValue;
    private String oppositeUnit;
    /** The standard boundaries (or the one reference mark on the bar). */
    private float[] standards;
    /** The band colours. */
    private int[] colors;
    /** Index of the band (level) the value falls in; indexes levelNames. */
    private int level;
    /** The standard level; -1 until a metric sets one. */
    private int standIndex = -1;
    private String[] levelNames;
    /** The explanation shown for the level. */
    private String textInfo;
    private int pointerResId;
    private int pointerColor;
    /** True when the value counts as standard, for a metric without a stand index (see isStandard). */
    private boolean overrideValue;
    private String unit;
    private int valueType;
    private String name;
    private int nameRes;
    private int logoResId;
    /** The metric type (the analysis' getType()). */
    private int type;
    /** Whether the entry is shown for this measurement (age range, measured value present). */
    private boolean valid;
    /** True for metrics that a plain weight scale also gives (weight, BMI). */
    private boolean weightScaleData;
    /** True for an entry shown as a full-width title row above the grid cells. */
    private boolean title;

    public AnalysisItem(MeasuredDataModel data) {
        this.data = data;
    }

    /** The measurement this entry belongs to. */
    public MeasuredDataModel getData() {
        return data;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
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

    public void setStandardValues(float[] standardValues) {
        setStandards(standardValues);
    }

    public int[] getColors() {
        return colors;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int getStandIndex() {
        return standIndex;
    }

    public void setStandIndex(int standIndex) {
        this.standIndex = standIndex;
    }

    /**
     * True when the level is the standard one (the stand index); a metric without a stand index
     * (body age) marks its standard value with the override flag instead.
     */
    public boolean isStandard() {
        return standIndex < 0 ? overrideValue : level == standIndex;
    }

    /** The level index under the name the weight page header uses. */
    public int getCategory() {
        return level;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String[] getLevelNames() {
        return levelNames;
    }

    public void setLevelNames(String[] levelNames) {
        this.levelNames = levelNames;
    }

    public String getTextInfo() {
        return textInfo;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public int getPointerResId() {
        return pointerResId;
    }

    public void setPointerResId(int pointerResId) {
        this.pointerResId = pointerResId;
    }

    public int getPointerColor() {
        return pointerColor;
    }

    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
    }

    public boolean isOverrideValue() {
        return overrideValue;
    }

    public void setOverrideValue(boolean overrideValue) {
        this.overrideValue = overrideValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getValueType() {
        return valueType;
    }

    public void setValueType(int valueType) {
        this.valueType = valueType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNameRes() {
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public void setLogoResId(int logoResId) {
        this.logoResId = logoResId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isWeightScaleData() {
        return weightScaleData;
    }

    public void setWeightScaleData(boolean weightScaleData) {
        this.weightScaleData = weightScaleData;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    @Override
    public int getId() {
        return type;
    }

    @Override
    protected IndicateItem duplicate() {
        try {
            return (AnalysisItem) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
