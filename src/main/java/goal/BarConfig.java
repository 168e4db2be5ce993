package goal;

/**
 * A goal ruler as the goal bar view draws it: the bar art is the ruler's background and the
 * labelled values are its range.
 */
public class BarConfig extends RulerItem {

    public BarConfig(String name) {
        super(name);
    }

    public int getLogoResId() {
        return getBackgroundResId();
    }

    public float[] getValues() {
        return getRange();
    }
}
