package settings;

/**
 * Scale-wide settings. {@link #standard} picks which set of metric standards the report uses.
 */
public class ScaleSettings {
    public static final Standard standard = new Standard();

    /** The metric standard choice: the newer standard unless set otherwise. */
    public static class Standard {
        private volatile boolean newStandard = true;

        /** True: the newer standard (newstandard.*); false: the older one (oldstandard.*). */
        public boolean isNewStandard() {
            return newStandard;
        }

        public void setNewStandard(boolean newStandard) {
            this.newStandard = newStandard;
        }
    }

    private ScaleSettings() {
    }
}
