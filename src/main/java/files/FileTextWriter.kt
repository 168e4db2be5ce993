package files

import java.io.File
import java.io.IOException

object FileTextWriter {

    /**
     * Writes text to path as UTF-8, creating missing parent folders and replacing an existing file.
     * Answers false when the file could not be written.
     */
    @JvmStatic
    fun write(path: String, text: String): Boolean {
        return try {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(text, Charsets.UTF_8)
            true
        } catch (e: IOException) {
            false
        } catch (e: SecurityException) {
            false
        }
    }
}
