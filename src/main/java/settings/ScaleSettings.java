package settings;

import app.ui.callback.RegionConfig;

/**
 * Scale-wide settings. {@link #standard} picks which set of metric standards the report uses.
 */
public class ScaleSettings {
    public static final Standard standard = new Standard();

    /** The metric standard choice. */
    public static class Standard {
        /**
         * True: the newer standard (indicator.*), in the USA, whose bar colours
         * (MetricAnalysis.applyColors) have one band per level of it; false: the older one (scale.*)
         * elsewhere.
         */
        public boolean isNewStandard() {
            return RegionConfig.INSTANCE.isUsa();
        }
    }

    private ScaleSettings() {
    }
}
