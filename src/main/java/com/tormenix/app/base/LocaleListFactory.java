package com.tormenix.app.base;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Builds the LocaleList a Configuration takes from the app's chosen locales (API 24 and later).
 */
public class LocaleListFactory {
    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
