/*
 * Logs an upgrade event at info level, putting the fixed tag EVENT_UPGRADE before the given
 * strings.
 */
package ota;

import log.Logger;

public class OtaEventLogger {
    public static void logEvent(String... args) {
        String[] argsNew = new String[args.length + 1];
        argsNew[0] = "EVENT_UPGRADE";
        System.arraycopy(args, 0, argsNew, 1, args.length);
        Logger.info(argsNew);
    }
}
