// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.http;

/** The outcome of one upload request: the HTTP status (-1 when no response came) and any error. */
public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
