// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;

import config.AppConfig;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files as a multipart form (token, key, file) posted to the server's base URL plus the
 * configuration's upload path. Each put runs on its own thread and ends in one completion call.
 */
public final class UploadManager {
    private final Configuration config;
    private final OkHttpClient client = new OkHttpClient();

    public UploadManager(Configuration config) {
        this.config = config;
    }

    /** The default configuration. */
    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completion, UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(file, key, token, completion);
            }
        }, "upload-" + key).start();
    }

    private void upload(File file, String key, String token, UpCompletionHandler completion) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token)
                .addFormDataPart("key", key == null ? file.getName() : key)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request request = new Request.Builder().url(AppConfig.getBaseUrl() + config.uploadPath).post(body).build();
        ResponseInfo info;
        JSONObject reply = null;
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() != null ? response.body().string() : "";
            info = new ResponseInfo(response.code(), response.isSuccessful() ? null : response.message());
            try {
                reply = new JSONObject(text);
                // The storage stand-in answers a refusal (a bad token: 401) in its reply's status_code.
                if (reply.optInt("status_code", 20000) != 20000) info = new ResponseInfo(reply.optInt("status_code"), reply.optString("status_message"));
            } catch (Exception notJson) {
                // A reply that is not a JSON object leaves response null.
            }
        } catch (Exception e) {
            info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
        }
        completion.complete(key, info, reply);
    }
}
