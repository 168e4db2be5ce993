package language;

/**
 * The LanguageUtils spelling of the app's language list: Language and LanguageType are the ones
 * of LanguageManager.
 */
public interface LanguageUtils extends LanguageManager {
}
