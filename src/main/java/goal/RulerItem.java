package goal;

import com.tormenix.app.measure.model.MeasuredDataModel;

/**
 * One goal ruler (weight or body fat): its level boundaries, level names, the bar and pointer
 * art, the level the current value falls in and the measurement it was made from.
 */
public class RulerItem {

    private String name;
    private int backgroundResId;
    private int pointerResId;
    private String[] levelNames = new String[0];
    private float[] range = new float[0];
    private int level;
    private MeasuredDataModel md;

    public RulerItem(String name) {
        this.name = name;
    }

    /** The localized display name, e.g. "Weight". */
    public String getName() {
        return name;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getPointerResId() {
        return pointerResId;
    }

    public void setPointerResId(int pointerResId) {
        this.pointerResId = pointerResId;
    }

    public String[] getLevelNames() {
        return levelNames;
    }

    public void setLevelNames(String[] levelNames) {
        this.levelNames = levelNames;
    }

    /** The level boundaries, in kg or percent. */
    public float[] getRange() {
        return range;
    }

    public void setRange(float[] range) {
        this.range = range;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public MeasuredDataModel getMd() {
        return md;
    }

    public void setMd(MeasuredDataModel md) {
        this.md = md;
    }
}
