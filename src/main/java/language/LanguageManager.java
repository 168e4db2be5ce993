package language;

import java.util.Locale;

/**
 * The languages the app offers, in the order of the language picker rows (a row's position is
 * the constant's ordinal). The code is what the app stores under "sp_key_language" and sends to
 * its pages; languageTag is the same string.
 */
public interface LanguageManager {

    enum Language {
        ENGLISH_TYPE("en", Locale.US),
        CHINESE_SIMPLE_TYPE("zh_CN", Locale.SIMPLIFIED_CHINESE),
        CHINESE_TRAD_TYPE("zh_TW", Locale.TRADITIONAL_CHINESE),
        KOREAN_TRAD_TYPE("ko", Locale.KOREA),
        JAPAN_TRAD_TYPE("jp", Locale.JAPAN),
        GERMAN_TRAD_TYPE("de", Locale.GERMANY),
        FRANCE_TRAD_TYPE("fa", Locale.FRANCE),
        RUSSIAN_TRAD_TYPE("rus", new Locale("ru", "RU")),
        SPANISH_TRAD_TYPE("es", new Locale("es", "ES")),
        PORTUGUESE_TRAD_TYPE("pt", new Locale("pt", "PT")),
        ARABIC_TRAD_TYPE("ar", new Locale("ar", "EG")),
        CZECH_TRAD_TYPE("csy", new Locale("cs", "CZ")),
        ITALIAN_TRAD_TYPE("it", new Locale("it", "IT")),
        POLSKI_TRAD_TYPE("pl", new Locale("pl", "PL")),
        HUNGARY_TRAD_TYPE("hu", new Locale("hu", "HU"));

        public final String code;
        public final String languageTag;
        public final Locale locale;

        Language(String code, Locale locale) {
            this.code = code;
            this.languageTag = code;
            this.locale = locale;
        }

        /** The language stored under this code (exact match); English for anything else. */
        public static Language fromKey(String key) {
            for (Language item : values()) {
                if (item.code.equals(key)) return item;
            }
            return ENGLISH_TYPE;
        }

        public static Language fromCode(String code) {
            return fromKey(code);
        }

        public static Language fromLanguageTag(String languageTag) {
            return fromKey(languageTag);
        }
    }

    /**
     * The same languages under the name the language model uses; each constant carries the
     * values of the Language constant of the same name.
     */
    enum LanguageType {
        ENGLISH_TYPE, CHINESE_SIMPLE_TYPE, CHINESE_TRAD_TYPE, KOREAN_TRAD_TYPE, JAPAN_TRAD_TYPE,
        GERMAN_TRAD_TYPE, FRANCE_TRAD_TYPE, RUSSIAN_TRAD_TYPE, SPANISH_TRAD_TYPE,
        PORTUGUESE_TRAD_TYPE, ARABIC_TRAD_TYPE, CZECH_TRAD_TYPE, ITALIAN_TRAD_TYPE,
        POLSKI_TRAD_TYPE, HUNGARY_TRAD_TYPE;

        public final String code;
        public final String languageTag;
        public final Locale locale;

        LanguageType() {
            Language language = Language.valueOf(name());
            this.code = language.code;
            this.languageTag = language.languageTag;
            this.locale = language.locale;
        }

        /** The language stored under this tag; English for anything else. */
        public static LanguageType fromTag(String tag) {
            return valueOf(Language.fromKey(tag).name());
        }
    }
}
