package app.region

import language.LanguageManager
import java.util.Locale

/** The regions the app tells apart, one per offered language, each with its locale. */
object LocaleTypes {

    /** Each region carries the locale of the language of the same name in [LanguageManager]. */
    enum class Type {
        ENGLISH_TYPE, CHINESE_SIMPLE_TYPE, CHINESE_TRAD_TYPE, KOREAN_TRAD_TYPE, JAPAN_TRAD_TYPE,
        GERMAN_TRAD_TYPE, FRANCE_TRAD_TYPE, RUSSIAN_TRAD_TYPE, SPANISH_TRAD_TYPE,
        PORTUGUESE_TRAD_TYPE, ARABIC_TRAD_TYPE, CZECH_TRAD_TYPE, ITALIAN_TRAD_TYPE,
        POLSKI_TRAD_TYPE, HUNGARY_TRAD_TYPE;

        val locale: Locale
            get() = LanguageManager.Language.valueOf(name).locale
    }
}
