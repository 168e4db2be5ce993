/*
 * Handles two web requests whose JSON body holds a fileName and base64 content. Each decodes the
 * image, writes it into the app cache directory through fileInDir, and replies with JSON success 1
 * or 0. saveImage then adds the file to the media store and asks the scanner to index it.
 * shareImage instead opens a share chooser from the top activity. Any exception, such as a missing
 * field, a failed decode or a rejected name, is printed and becomes success 0.
 */
package imageshare

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.yolanda.health.qnbaselibrary.utils.ActivityUtils
import image.ImageCodec
import java.io.File
import webserver.WebRequest
import webserver.WebRequestBody
import webserver.WebResponse

class ImageExporter {
    fun saveImage(request: WebRequest, response: WebResponse, requestBody: WebRequestBody): String {
        val gson = Gson()
        return try {
            val rawData = requestBody.string()
            val jsonObject = JsonParser().parse(rawData).asJsonObject
            // If a key is absent, .asString on the missing element throws, which the catch turns
            // into success 0.
            val fileName = jsonObject["fileName"].asString
            val base64Data = jsonObject["content"].asString

            val imageCodec = ImageCodec
            val bitmap = imageCodec.base64ToBitmap(base64Data)
            val context = BaseApplication.appContext
            val pictureFile = fileInDir(context.cacheDir, fileName)
            val pictureFilePath = pictureFile.absolutePath
            // If the decode yields null, !! throws and the request reports success 0 without
            // writing a file.
            imageCodec.saveBitmap(pictureFilePath, bitmap!!)

            // insertImage registers a copy in MediaStore, while the scan broadcast points at the
            // cache file itself.
            MediaStore.Images.Media.insertImage(context.contentResolver, pictureFile.absolutePath, pictureFile.name, null)
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(pictureFile)
            context.sendBroadcast(mediaScanIntent)

            gson.toJson(mapOf("success" to 1))
        } catch (e: Exception) {
            e.printStackTrace()
            gson.toJson(mapOf("success" to 0))
        }
    }

    fun shareImage(request: WebRequest, response: WebResponse, requestBody: WebRequestBody): String {
        val gson = Gson()
        return try {
            val rawData = requestBody.string()
            val jsonObject = JsonParser().parse(rawData).asJsonObject
            val fileName = jsonObject["fileName"].asString
            val base64Data = jsonObject["content"].asString

            val imageCodec = ImageCodec
            val bitmap = imageCodec.base64ToBitmap(base64Data)
            val context = BaseApplication.appContext
            val pictureFile = fileInDir(context.cacheDir, fileName)
            val pictureFilePath = pictureFile.absolutePath
            imageCodec.saveBitmap(pictureFilePath, bitmap!!)

            val shareIntent = Intent(Intent.ACTION_SEND)
            var uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", pictureFile)
            } else {
                uri = Uri.fromFile(pictureFile)
            }

            shareIntent.type = "image/*"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // If there is no top activity, ?. skips the chooser, yet the method still returns
            // success 1.
            ActivityUtils.getTopActivity()?.startActivity(Intent.createChooser(shareIntent, context.resources.getString(R.string.app_name)))

            gson.toJson(mapOf("success" to 1))
        } catch (e: Exception) {
            e.printStackTrace()
            gson.toJson(mapOf("success" to 0))
        }
    }

    /**
     * Rejects any name whose canonical path leaves baseDir; for example, "../x.png" resolves
     * beside the cache directory and throws. Adding File.separator keeps a sibling such as
     * "cache2" from passing as inside "cache". An empty name resolves to baseDir itself and fails
     * as well.
     */
    private fun fileInDir(baseDir: File, fileName: String): File {
        val file = File(baseDir, fileName)
        val basePath = baseDir.canonicalPath
        val filePath = file.canonicalPath
        if (!filePath.startsWith(basePath + File.separator)) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }
        return file
    }
}
