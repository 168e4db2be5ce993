package languages;

import language.LanguageManager;

/**
 * The LanguageTypes spelling of the app's language list: Language and LanguageType are the ones
 * of language.LanguageManager.
 */
public interface LanguageTypes extends LanguageManager {
}
