package interceptor;

import java.io.IOException;

import logging.LogUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call's method, path, status and time taken. The query string is left out, since it
 * can carry session keys; bodies are logged by LogConfig.
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "http";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String target = request.method() + " " + request.url().encodedPath();
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long tookMs = (System.nanoTime() - start) / 1_000_000;
            LogUtils.info(TAG, target + " -> " + response.code() + " (" + tookMs + " ms)");
            return response;
        } catch (IOException e) {
            LogUtils.info(TAG, target + " failed: " + e.getMessage());
            throw e;
        }
    }
}
