/*
 * Wraps the shared Logger so each debug or info line starts with a tag, "QN-OTA" by default.
 */
package ota;

import log.Logger;

public class OtaLogger {
    OtaLogger(String tag) {
        if (tag != null) {
            this.tag = tag;
        }
    }
    /**
     * The initializer runs before the constructor body, so a non-null constructor tag still
     * replaces it.
     */
    private String tag = "QN-OTA";


    private static String[] addTag(String tag, String... strings) {
        final String[] argsNew = new String[strings.length + 1];
        argsNew[0] = tag;
        System.arraycopy(strings, 0, argsNew, 1, strings.length);
        return argsNew;
    }

    public void debug(String... sss) {
        Logger.debug(addTag(tag,sss));
    }

    public void info (String... sss) {
        Logger.info(addTag(tag,sss));
    }
}
