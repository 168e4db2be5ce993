package authconfig

/**
 * Settings of one OAuth sign-in (the Fitbit login). Built with Builder; the default is a fresh
 * sign-in per launch.
 */
class AuthConfig private constructor() {
    class Builder {
        fun build(): AuthConfig = AuthConfig()
    }
}
