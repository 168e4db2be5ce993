/*
 * Reads the stored language tag and reports whether it is Arabic, by the enum's tag or plain "ar".
 */
package helper

import language.LanguageManager
import prefs.SpStore

object LanguageUtil {
    @JvmStatic
    val language: String
        get() = SpStore.getInstance().getString("sp_key_language", null, true)

    @JvmStatic
    fun isArabic(): Boolean {
        return language == LanguageManager.Language.ARABIC_TRAD_TYPE.languageTag ||
                language == "ar"
    }
}
