package localization;

import java.util.Locale;

import language.LanguageManager;

/**
 * Locale checks at start-up; each LocaleType constant carries the locale of the
 * {@link LanguageManager.Language} constant of the same name.
 */
public interface LocaleCallback {

    enum LocaleType {
        JAPAN_TRAD_TYPE;

        public final Locale locale;

        LocaleType() {
            this.locale = LanguageManager.Language.valueOf(name()).locale;
        }
    }
}
