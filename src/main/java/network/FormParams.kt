package network

import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * The fields of one form POST. Text fields only give a url-encoded form; with a file it becomes
 * multipart/form-data, the file sent as application/octet-stream under its own name.
 */
class FormParams {
    private val fields = LinkedHashMap<String, String>()
    private val files = LinkedHashMap<String, File>()

    fun add(key: String, value: String?) = apply { if (value != null) fields[key] = value }

    fun add(key: String, file: File?) = apply { if (file != null) files[key] = file }

    /** The text fields, in the order added. */
    fun fields(): Map<String, String> = fields

    fun build(): RequestBody {
        if (files.isEmpty()) {
            val form = FormBody.Builder()
            fields.forEach { (k, v) -> form.add(k, v) }
            return form.build()
        }
        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
        fields.forEach { (k, v) -> multipart.addFormDataPart(k, v) }
        files.forEach { (k, f) ->
            multipart.addFormDataPart(k, f.name, RequestBody.create(MediaType.parse("application/octet-stream"), f))
        }
        return multipart.build()
    }
}
