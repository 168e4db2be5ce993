package language;

import java.util.Locale;

/**
 * The languages the app offers, in the order of the language picker rows (a row's position is
 * the constant's ordinal). Language is utils.LocaleSetter's enum, moved here where its callers
 * import it; the code is what the app stores under "sp_key_language" and sends to its pages;
 * languageTag is the same string.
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
        
        /**
         * fromCode matches this field exactly and is case-sensitive, so stored codes must equal
         * these strings.
         */
        public String code;
        public String languageTag;
        public Locale locale;

        private Language(String code2, Locale locale2) {
            this.code = code2;
            this.languageTag = code2;
            this.locale = locale2;
        }

        // Falls back to English when no language has the given code
        public static Language fromCode(String code2) {
            for (Language item : values()) {
                if (item.code.equals(code2)) {
                    return item;
                }
            }
            return ENGLISH_TYPE;
        }

        public static Language fromKey(String key) {
            return fromCode(key);
        }

        public static Language fromLanguageTag(String languageTag) {
            return fromCode(languageTag);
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
