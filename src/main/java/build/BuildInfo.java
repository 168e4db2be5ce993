package build;

import config.AppConfig;

public final class BuildInfo {

    /**
     * The app version stored under "key_version_code"; the same value SpStore.isVersionChanged
     * compares with.
     */
    public static final String VERSION_CODE = AppConfig.VERSION_CODE;

    private BuildInfo() {
    }
}
