package config;

import android.os.Environment;

/**
 * Fixed folders the app writes to on shared storage.
 */
public final class AppPaths {

    /** The app's root folder on external storage, ending with a separator. */
    public static final String ROOT_DIR =
            Environment.getExternalStorageDirectory().getPath() + "/tormenix/";

    private AppPaths() {
    }
}
