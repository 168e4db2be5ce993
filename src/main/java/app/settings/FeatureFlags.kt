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
}
