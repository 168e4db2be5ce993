package config

/**
 * The Fitbit OAuth client. No client is registered for this build: the id and redirect come from
 * the system properties "tormenix.fitbit.client" and "tormenix.fitbit.redirect".
 */
object FitbitConfig {
    @JvmStatic
    val clientId: String
        get() = System.getProperty("tormenix.fitbit.client", "")

    @JvmStatic
    val redirectUri: String
        get() = System.getProperty("tormenix.fitbit.redirect", "tormenix://fitbit/callback")
}
