/*
 * Compresses one image file with Luban into the external cache directory and reports a usable path
 * through the callback. The callback gets the compressed file's path on success, or the original
 * path on error, so callers receive a path in both cases.
 */
package helper

import android.content.Context
import android.util.Log
import java.io.File
import top.zibin.luban.OnCompressListener
import top.zibin.luban.Luban

object ImageZipUtil {
    private val tag = "ImageZipUtil"

    private fun isValidPath(str: String): Boolean {
        return str.isNotEmpty()
    }

    fun compress(ctx: Context, path: String, method: (String) -> Unit) {
        var filePath = ""
        // ignoreBy(40) is Luban's size threshold in kilobytes, so smaller files are left
        // uncompressed; externalCacheDir may be null when external storage is unavailable.
        Luban.with(ctx).load(File(path))
                .ignoreBy(40)
                .setTargetDir(ctx.externalCacheDir?.absolutePath)
                .filter { s -> isValidPath(s) } // skip empty paths
                .setCompressListener(object : OnCompressListener {
                    //压缩开始
                    override fun onStart() {
                    }

                    override fun onError(e: Throwable) {
                        Log.e(tag, "压缩图片出错$e")
                        // Falls back to the uncompressed input path so the caller can still
                        // proceed.
                        method(path)
                    }

                    //压缩成功调用
                    override fun onSuccess(file: File) {
                        filePath = file.absolutePath
                        Log.e(tag, "压缩图片成功 file---------$filePath")
                        method(filePath)
                    }

                }).launch()
    }
}
