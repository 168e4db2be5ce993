/*
 * Chooses the address of the terms-of-use page or the privacy-policy page for the language saved
 * in preferences. getUrl reads the language key on every call, so a changed setting applies on the
 * next call.
 */
package util

import prefs.SpStore

object UrlConfig {

    /**
     * @param type 0:用户协议 TERM 其他：隐私政策 PRIVACY
     */
    fun getUrl(type: Int): String {


        // A type of 0 means terms of use, and every other value, including negative ones, means
        // privacy policy.
        return when (type) {
            0 -> {
                // The codes en, de, it, es, fa and jp each map to a page. An unset key reads as
                // en, and any unlisted code falls back to the same page as en.
                when (SpStore.getInstance().getString("sp_key_language", "en", true)) {
                    "en" -> {
                        "https://vendor.example/pages/terms-of-use-app"
                    }
                    "de" -> {
                        "https://de.vendor.example/pages/terms-of-use-app"
                    }
                    "it" -> {
                        "https://eu.vendor.example/pages/condizioni-duso-app"
                    }
                    "es" -> {
                        "https://eu.vendor.example/pages/term-of-service-app-spanish"
                    }
                    "fa" -> {
                        "https://eu.vendor.example/pages/conditions-dutilisation-appli"
                    }
                    "jp" -> {
                        "https://jp.vendor.example/pages/terms-of-service-app"
                    }
                    else -> {
                        "https://vendor.example/pages/terms-of-use-app"
                    }
                }
            }

            else -> {
                // The privacy branch uses the same language codes and the same fallback as the
                // terms branch above.
                when (SpStore.getInstance().getString("sp_key_language", "en", true)) {
                    "en" -> {
                        "https://vendor.example/pages/vendor-privacy-policy"
                    }
                    "de" -> {
                        "https://de.vendor.example/pages/privacy-policy"
                    }
                    "it" -> {
                        "https://eu.vendor.example/pages/informativa-sulla-privacy"
                    }
                    "es" -> {
                        "https://eu.vendor.example/pages/privacy-policy-spanish"
                    }
                    "fa" -> {
                        "https://eu.vendor.example/pages/politique-de-confidentialite"
                    }
                    "jp" -> {
                        "https://jp.vendor.example/pages/privacy-policy"
                    }
                    else -> {
                        "https://vendor.example/pages/vendor-privacy-policy"
                    }
                }
            }

        }
    }

}
