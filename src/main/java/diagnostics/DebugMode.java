package diagnostics;

import logging.Logger;

/**
 * Switches the app's debug output: when off, the Logger and AppLog write nothing.
 */
public final class DebugMode {

    private DebugMode() {
    }

    public static void setEnabled(boolean enabled) {
        Logger.debugMode = enabled;
    }
}
