package files

import java.io.File

/** Plain file checks by path. */
object FileHelper {

    @JvmStatic
    fun exists(path: String?): Boolean = path != null && File(path).exists()

    /** Deletes the file at [path]; returns false when it was not there or could not be removed. */
    @JvmStatic
    fun delete(path: String?): Boolean = path != null && File(path).delete()
}
