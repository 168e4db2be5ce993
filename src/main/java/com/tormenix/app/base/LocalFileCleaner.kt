/*
 * Builds a File from the path that filePath returns and deletes it when it exists, so calling it
 * when nothing is there has no effect.
 */
package com.tormenix.app.base

import com.qiniu.android.storage.UploadManager
import java.io.File

object LocalFileCleaner{
    private val uploadManager by lazy(UploadManagerFactory)

    private object UploadManagerFactory : () -> UploadManager {
        override fun invoke(): UploadManager {
            return UploadManager()
        }


    }
    fun deleteFile() {
        val file = File(filePath())
        if (file.exists()) {
            file.delete()
        }
    }

    fun  filePath(): String {
       return ""
    }

}
