/*
 * Callback for three load states: loading, loaded, or nothing to show.
 */
package app.callback

interface StatusCallback {
    fun onLoading()
    fun onLoaded()
    fun onEmpty()
}
