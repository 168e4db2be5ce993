package params;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parts of a multipart/form-data request (a profile with its avatar): text fields in the order
 * added, and files sent as images.
 */
public class MultipartParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    /** A null value is left out. */
    public MultipartParams addField(String name, String value) {
        if (value != null) {
            fields.put(name, value);
        }
        return this;
    }

    public MultipartParams addIntField(String name, int value) {
        fields.put(name, String.valueOf(value));
        return this;
    }

    /** Any value as its text; null is left out. */
    public MultipartParams addValue(String name, Object value) {
        return addField(name, value == null ? null : String.valueOf(value));
    }

    public MultipartParams addFile(String name, File file) {
        if (file != null) {
            files.put(name, file);
        }
        return this;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public MultipartBody build() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : fields.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            builder.addFormDataPart(e.getKey(), e.getValue().getName(),
                    RequestBody.create(MediaType.parse("image/*"), e.getValue()));
        }
        return builder.build();
    }
}
