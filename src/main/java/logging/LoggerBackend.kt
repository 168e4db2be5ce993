/*
 * Declares the logging sink that stores tagged messages, uploads files and can be switched on or
 * off.
 */
package logging

interface LoggerBackend {

    fun log(tag: String, vararg msg: Any)
    fun upload(path: String, category: String, complete: (success: Boolean) -> Unit)
    fun setEnabled(enabled: Boolean)
}
