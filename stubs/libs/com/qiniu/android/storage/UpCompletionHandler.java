// Stand-in for the Qiniu upload SDK (com.qiniu.android), which no registry here serves.
// Only the members the app calls; an upload is a plain HTTP POST to the app's server stand-in.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

/** Called once an upload has finished; response is the server's JSON reply, null when there is none. */
public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
