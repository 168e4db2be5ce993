/*
 * Holds an error code, description, sub code and message, and renders them as a JSON-like string
 * through toString.
 */
package model;

import android.text.TextUtils;

public class ErrorInfo {
    private final int code;
    private final String desc;
    private final int subCode;
    private String message;

    public ErrorInfo(int code, String desc, int subCode, String message) {
        this.code = code;
        this.desc = desc;
        this.subCode = subCode;
        this.message = message;
    }

    /**
     * Builds the object by hand: code and sub_code are always written, while desc and message
     * appear only when TextUtils.isEmpty is false. For example, code 3, empty desc, sub code 1 and
     * null message give {"code":3, "sub_code":1}.
     */
    private String toJson() {
        StringBuilder builder = new StringBuilder("{");
        builder.append("\"").append("code").append("\":").append(code);
        if (!TextUtils.isEmpty(desc))
            builder.append(", \"").append("desc").append("\":\"").append(desc).append("\"");
        builder.append(", \"").append("sub_code").append("\":").append(subCode);
        if (!TextUtils.isEmpty(message))
            builder.append(", \"").append("message").append("\":\"").append(message).append("\"");
        builder.append("}");
        return builder.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }
}
