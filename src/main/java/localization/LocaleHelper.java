package localization;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

import utils.LocaleSetter;

public class LocaleHelper {
    /** The primary locale of the configuration (the first of its locale list on API 24+). */
    public static Locale getLocale(Context context, Configuration config) {
        return LocaleSetter.getLocale(context, config);
    }
}
