/*
 * Eagerly created singleton whose getters return null and whose setters ignore their argument, so
 * no ScaleBase or ScaleData is kept between calls.
 */
package manager;

public class ScaleManager {

    private static final ScaleManager INSTANCE = new ScaleManager();

    public static ScaleManager getInstance() {
        return INSTANCE;
    }

    public ScaleBase getScaleBase() {
        return null;
    }

    public void setScaleBase(ScaleBase scaleBase) {

    }

    public ScaleData getScaleData() {
        return null;
    }

    public void setScaleData(ScaleData scaleData) {

    }


    private ScaleManager() {

    }
}
