package appstate

/**
 * Process-wide switch telling whether the app is past its launch screen. LauncherActivity turns it
 * off while it decides where to go; screens that act on app state read [enabled].
 */
object AppState {
    @Volatile
    var enabled: Boolean = true
}
