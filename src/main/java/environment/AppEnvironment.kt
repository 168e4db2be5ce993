package environment

/**
 * Which hosts the app reads its pages from. The help and FAQ pages come either from the H5 address
 * kept in h5.UrlConfig (changeable on the H5 settings screen) or from the vendor's fixed page
 * host. The configured address is the one the local server stand-in serves, so it is used.
 */
object AppEnvironment {
    @JvmStatic
    fun useConfiguredH5(): Boolean = true
}
