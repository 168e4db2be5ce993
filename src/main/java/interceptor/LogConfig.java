/*
 * Logs each OkHttp call at the chosen Level, and each level adds to the one before. NONE passes
 * the request straight on, BASIC logs the request line and the status with elapsed milliseconds,
 * HEADERS adds both header sets, and BODY adds both bodies cut at MAX_BODY bytes. setLevel may
 * change the volatile level between calls.
 */
package interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each HTTP exchange under the tag "Http" at the chosen detail: nothing, the request line
 * and status, also the headers, or also the bodies (text bodies up to 64 KB).
 */
public class LogConfig implements Interceptor {

    public enum Level { NONE, BASIC, HEADERS, BODY }

    private static final String TAG = "Http";
    private static final long MAX_BODY = 64 * 1024;

    private volatile Level level = Level.NONE;

    public LogConfig setLevel(Level level) {
        // A null level becomes NONE.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read once, so a whole exchange logs at one level even if setLevel runs meanwhile.
        Level lvl = level;
        Request request = chain.request();
        if (lvl == Level.NONE) return chain.proceed(request);

        Log.d(TAG, "--> " + request.method() + " " + request.url());
        if (lvl == Level.HEADERS || lvl == Level.BODY) Log.d(TAG, request.headers().toString());
        if (lvl == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            // A 100 KB body logs only its first 65536 bytes.
            Log.d(TAG, buffer.readUtf8(Math.min(buffer.size(), MAX_BODY)));
        }

        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long ms = (System.nanoTime() - start) / 1_000_000;
        Log.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + " ms)");
        if (lvl == Level.HEADERS || lvl == Level.BODY) Log.d(TAG, response.headers().toString());
        if (lvl == Level.BODY) {
            // peekBody copies up to MAX_BODY bytes without consuming the response, so the caller
            // can still read the body.
            Log.d(TAG, response.peekBody(MAX_BODY).string());
        }
        return response;
    }
}
