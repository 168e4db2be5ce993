/*
 * Builds an Android LocaleList from a Locale array; LocaleList needs API level 24.
 */
package com.tormenix.app.base;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleUtils {

    public static LocaleList createLocaleList(Locale[] locales) {
        return new LocaleList(locales);
    }

}
