package network;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Request fields in insertion order. Values are sent as their string form; a null value is left
 * out. With a file among them the body is multipart, otherwise a URL-encoded form.
 */
public class RequestParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    /** A later put under the same key replaces the earlier value. */
    public RequestParams put(String key, Object value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestParams addParam(String key, Object value) {
        return put(key, value);
    }

    public RequestParams putString(String key, String value) {
        return put(key, value);
    }

    public RequestParams putInt(String key, int value) {
        return put(key, value);
    }

    public RequestParams putLong(String key, long value) {
        return put(key, value);
    }

    public RequestParams putFloat(String key, float value) {
        return put(key, value);
    }

    public RequestParams putFile(String key, File file) {
        if (file != null) files.put(key, file);
        return this;
    }

    public RequestBody getBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : fields.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            File file = e.getValue();
            multipart.addFormDataPart(e.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return multipart.build();
    }

    /** The fields as "a=1&b=x%20y", URL-encoded in UTF-8; files are not part of it. */
    public String getQuery() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
