package settings;

import com.tormenix.app.base.BaseApplication;

import app.ui.callback.RegionConfig;

/**
 * Scale-wide settings. {@link #standard} picks which set of metric standards the report uses.
 */
public class ScaleSettings {
    public static final Standard standard = new Standard();

    /** The metric standard choice. */
    public static class Standard {
        /**
         * True in the USA (by the app's area code): the newer standard (indicator.*), whose levels
         * the USA's bar colours (MetricAnalysis.applyColors) have one band each for; false elsewhere:
         * the older one (scale.*), whose levels the other bar colours match.
         */
        public boolean isNewStandard() {
            return RegionConfig.RegionType.USA_TYPE.getLocale().getCountry().equalsIgnoreCase(BaseApplication.loadAreaCode());
        }
    }

    private ScaleSettings() {
    }
}
