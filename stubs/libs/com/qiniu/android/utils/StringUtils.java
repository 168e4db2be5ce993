// Stand-in for the Qiniu upload SDK's StringUtils, which no registry here serves.
// Written from the app's callers.
package com.qiniu.android.utils;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isNullOrEmpty(String s) { return s == null || s.isEmpty(); }
}
