package app.settings

/**
 * Each flag returns a fixed constant, so callers take the same branch on every run. Flags 1, 5 and
 * 13 are off and the rest are on.
 */
object FeatureFlags {
    /** Chart axis labels follow the user's weight unit for every mass metric (units job). */
    @JvmStatic
    fun isChartUnitLabelsEnabled(): Boolean = true

    /** Users sign in to accounts (login, account feedback and messages jobs). */
    @JvmStatic
    fun isAccountModeEnabled(): Boolean = true

    /** The regional area colour may replace the theme colour; no job names it, so it is off. */
    fun isEnabled(): Boolean = false

    fun isFlag1(): Boolean {
        return false
    }

    fun isFlag2(): Boolean {
        return true
    }

    fun isFlag3(): Boolean {
        return true
    }

    fun isFlag4(): Boolean {
        return true
    }

    fun isFlag5(): Boolean {
        return false
    }

    fun isFlag6(): Boolean {
        return true
    }

    fun isFlag7(): Boolean {
        return true
    }

    fun isFlag8(): Boolean {
        return true
    }

    fun isFlag9(): Boolean {
        return true
    }

    fun isFlag10(): Boolean {
        return true
    }

    fun isFlag11(): Boolean {
        return true
    }

    fun isFlag12(): Boolean {
        return true
    }

    fun isFlag13(): Boolean {
        return false
    }

    fun isFlag14(): Boolean {
        return true
    }

    fun isFlag15(): Boolean {
        return true
    }

    /** This build is not the Fit Index brand, so its own layouts are not used. */
    @JvmStatic
    fun isFitIndex(): Boolean = false

    @JvmStatic
    fun isFatBrowserIndexEnabled(): Boolean = isFitIndex()

    /** Friend charts use the trend chart, not the older chart screen. */
    @JvmStatic
    fun isNewChart(): Boolean = true

    @JvmStatic
    fun isLogoutEnabled(): Boolean = true

    /** The subscribe offer exists in this build; nothing in the app records a subscription yet. */
    @JvmStatic
    fun isSubscribeEnabled(): Boolean = true

    @JvmStatic
    fun isSubscribed(): Boolean = false

    /** Agreement pages come from the vendor's per-language sites (off: they come from the app server). */
    @JvmStatic
    fun useLocalUrls(): Boolean = false

    /** Agreement pages are the app server's H5 pages. */
    @JvmStatic
    fun useH5Urls(): Boolean = true

    /** The girth page shows its safety tip once per user. */
    @JvmStatic
    fun isSafetyTipEnabled(): Boolean = true

    /** Girth values are saved after a confirm dialog (save / go on measuring). */
    @JvmStatic
    fun isNewDialogEnabled(): Boolean = true

    /** Registration opens the new registration screen. */
    @JvmStatic
    fun isNewRegisterEnabled(): Boolean = true

    /** Help pages come from the configured help centre (UrlConfig.getHelpCenterUrl). */
    @JvmStatic
    fun isNewHelpCenterEnabled(): Boolean = true

    /** The privacy policy opens as the app server's web page (off: the native screen). */
    @JvmStatic
    val isPrivacyPolicyEnabled: Boolean get() = true

    /** Whether the user came in as a tourist (without an account), as the launcher records it. */
    @JvmStatic
    fun isTouristModeEnabled(): Boolean =
        prefs.SpStore.getInstance()?.getBoolean("key_is_tourist_enter", false, true) ?: false
    /** Tourist mode (using the app without an account, converted on sign-up) is offered. */
    @JvmStatic
    fun isTouristEnabled(): Boolean = true
    /** Welcome-page button styles (outlined / translucent); no job names them, so the plain style. */
    @JvmStatic
    fun useOutlinedWelcome(): Boolean = false

    @JvmStatic
    fun useTranslucentWelcome(): Boolean = false
    /** The settings list offers uploading the app's log files. */
    @JvmStatic
    fun isLogUploadEnabled(): Boolean = true

    /** The settings list offers the scale self-check (BLE detection). */
    @JvmStatic
    fun isBleDetectionEnabled(): Boolean = true

    /** The settings list offers the device password lock. */
    @JvmStatic
    fun isDevicePasswordEnabled(): Boolean = true

    /** The settings list offers the terms pages. */
    @JvmStatic
    fun isTermsEnabled(): Boolean = true

    /** Adding data by hand offers the girth page beside the weight page. */
    @JvmStatic
    fun isGirthEnabled(): Boolean = true

    /** The profile screen's newer texts and its confirm-before-save dialog (off: no job names them). */
    @JvmStatic
    fun isNewUserInfoEnabled(): Boolean = false

    /** Finished password retrieval goes to the new login screen. */
    @JvmStatic
    fun isNewLoginEnabled(): Boolean = true

    /** This object, for callers that reach the flags through an instance. */
    val instance: FeatureFlags get() = this

    /** The first-entry guide over the weight/girth measure page (the measure guide). */
    @JvmStatic
    fun isBikeSupported(): Boolean = true

    /** The scale and girth measure guides on the measure page. */
    @JvmStatic
    fun isMeasureGuideEnabled(): Boolean = true

    /** The scale guide may be closed by back or an outside tap; no job locks it. */
    @JvmStatic
    fun isLocked(): Boolean = false

    /** The beginner guide (guide/BeginnerGuideDialog) may be closed by back; no job forces it. */
    @JvmStatic
    fun isGuideRequired(): Boolean = false

    /** The scale guide opens with a page on guest mode, for a user who came in as a guest. */
    val isExtendedGuide: Boolean get() = isTouristModeEnabled()

    /** The measure tab is MeasureTypeFragment (weight/girth) and the trend tab its TrendFragment. */
    @JvmStatic
    fun isNewMeasureEnabled(): Boolean = true

    /** The longer new-user tip on the registration profile; no job names it. */
    @JvmStatic
    fun isNewUserTipEnabled(): Boolean = false

    /** The pending-data prompt on the weight page; no job uses it. */
    val isPending: Boolean get() = false

    /** Message rows use the item_system_message layout, not message_adapter_item; no job names it. */
    fun useSystemMessageLayout(): Boolean = false

    /** Login first asks whether the account was registered in the companion app only; no job names it. */
    fun isRegisterCheckEnabled(): Boolean = false

    /** The message centre is the new (grouped) one, as AppConfig.isNewMessageStyle. */
    @JvmStatic
    fun isNewSystemMessageEnabled(): Boolean = config.AppConfig.isNewMessageStyle()
}
