/*
 * download() returns a cold Observable whose work runs on an I/O thread and whose values arrive on
 * the main thread. A url not starting with "http" only resolves to a local path. Otherwise the
 * response body is streamed into a cache file named from the url's hash, with a percent emitted
 * each time it changes. filePath is written inside the stream and read through getFilePath() once
 * it has completed.
 */
package app.gallery;

import android.text.TextUtils;

import com.tormenix.app.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one gallery image into the app cache, reporting progress in percent; a local path is used as it is.
 * getFilePath() is the saved file once the stream completes (empty when nothing was saved).
 */
public class ImageDownloader {
    /**
     * Shared by every instance; built on first use by client().
     */
    private static OkHttpClient client;

    private final String url;
    private String filePath = "";

    public ImageDownloader(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public Observable<Integer> download() {
        return Observable.<Integer>create(emitter -> {
            // An empty or null url completes with no value, leaving filePath "".
            if (TextUtils.isEmpty(url)) {
                emitter.onComplete();
                return;
            }
            if (!url.startsWith("http")) {
                String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
                if (new File(path).exists()) {
                    filePath = path;
                }
                emitter.onNext(100);
                emitter.onComplete();
                return;
            }
            File dir = new File(BaseApplication.appContext.getCacheDir(), "gallery");
            dir.mkdirs();
            // The same url always maps to the same name, so a repeat download overwrites the
            // earlier file.
            File file = new File(dir, Integer.toHexString(url.hashCode()));
            Request request = new Request.Builder().url(url).build();
            try (Response response = client().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    // Thrown inside the try so the catch below deletes the partial file and the
                    // error reaches onError.
                    throw new IOException("HTTP " + response.code());
                }
                long total = body.contentLength();
                long done = 0;
                int lastPercent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // With total 2000 and done 500 this gives 25; an unknown length (-1) gives
                        // 0, which lastPercent lets through only once.
                        int percent = total > 0 ? (int) (done * 100 / total) : 0;
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            emitter.onNext(percent);
                        }
                    }
                }
            } catch (IOException e) {
                file.delete();
                throw e;
            }
            filePath = file.getAbsolutePath();
            emitter.onNext(100);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Synchronized so that two first downloads at once still build a single client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
