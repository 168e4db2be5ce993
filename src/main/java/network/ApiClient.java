/*
 * Sends the app's HTTP requests and turns JSON replies into Gson objects. One shared instance,
 * created by init and read through getInstance, holds an interceptor-equipped client. The get,
 * post, put and delete calls go through request. It checks both the HTTP status and a status_code
 * field in the JSON body. The other public request methods each build a plain OkHttpClient per
 * call for an external account-linking service. They return parsed JSON or null, and on some
 * failures broadcast a local intent carrying a boolean switch extra. init must run before
 * getInstance returns anything but null.
 */
package network;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormenix.app.domain.base.exception.BizErrorException;
import com.tormenix.app.domain.base.exception.HttpResponseErrorException;
import com.tormenix.app.domain.base.exception.MyNetworkException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import account.AccountSession;
import broadcast.LocalBroadcaster;
import interceptor.LogConfig;
import interceptor.LogInterceptor;
import logging.LogUtil;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import prefs.SpStore;

public class ApiClient {
    public final Context context;
    /**
     * Null until init runs; every later init replaces it.
     */
    private static ApiClient instance;
    private JsonParser parser;
    private AccountSession session;
    private final OkHttpClient client;
    /**
     * Has no interceptors. It allows a 20 s connect and a 300 s read, against 10 s for the main
     * client.
     */
    public final OkHttpClient uploadClient;

    /**
     * Each call builds a fresh client and replaces the shared instance. Objects that fetched the
     * old instance keep using it. The session is assigned after construction, so the constructor
     * cannot see it.
     */
    public static ApiClient init(Context context, AccountSession session) {
        instance = new ApiClient(context);
        instance.session = session;
        return instance;
    }

    public static ApiClient getInstance() {
        return instance;
    }

    private ApiClient(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. LogConfig, added last,
        // therefore sees the request after the common-params interceptor has changed it.
        builder.addInterceptor(new LogInterceptor());
        builder.addInterceptor(service.ServerApis.commonParams);
        LogConfig logConfig = new LogConfig();
        logConfig.setLevel(LogConfig.Level.BODY);
        builder.addInterceptor(logConfig);
        // A reply slower than 10 seconds surfaces as an IOException, which request rethrows as
        // MyNetworkException.
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        client = builder.build();
        this.parser = new JsonParser();
        this.context = context;
        // separate client with longer timeouts
        OkHttpClient.Builder builderUpload = new OkHttpClient.Builder();
        builderUpload.connectTimeout(20, TimeUnit.SECONDS);
        builderUpload.readTimeout(300, TimeUnit.SECONDS);
        uploadClient = builderUpload.build();

    }

    public JsonObject get(String url, RequestParams params) {
        return this.request(url, "GET", params);
    }

    public JsonObject post(String url, RequestParams params) {
        return this.request(url, "POST", params);
    }

    public JsonObject delete(String url, RequestParams params) {
        return this.request(url, "DELETE", params);
    }

    public JsonObject put(String url, RequestParams params) {
        return this.request(url, "PUT", params);
    }

    /**
     * Blocks the calling thread. It returns the whole JSON object only when HTTP status is 200 and
     * status_code is 20000. A 40302 code yields null, and every other outcome throws.
     */
    private JsonObject request(String url, String method, RequestParams params) {
        Request.Builder builder = new Request.Builder();
        switch (method) {
            case "GET":
                // GET carries the parameters only in the URL, with no body. For example, "h/a"
                // with query "x=1" becomes "h/a?x=1". An empty query still leaves a trailing "?".
                url = appendQuery(url, params);
                break;
            case "POST":
                builder.post(params.getBody());
                break;
            case "PUT":
                builder.put(params.getBody());
                break;
            case "DELETE":
                builder.delete(params.getBody());
                break;
            // Any other method string fails here, before a request is built or sent.
            default:
                throw new RuntimeException("方法错误");
        }
        // The tag is the final URL, so for GET it includes the query string.
        builder.url(url).tag(url);
        Request request = builder.build();
        try {
            Response response = client.newCall(request).execute();
            // Only 200 passes; even 201 is treated as an error. The error body is read for the
            // log, which consumes it.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                LogUtil.info("he", "服务器返回错误码" + response.code() + "---详细信息----" + response.body().string());
                throw new HttpResponseErrorException(response.code());
            }
            // The body must be a JSON object with an integer status_code. Otherwise Gson throws an
            // unchecked exception that this catch does not handle.
            JsonObject json = parser.parse(response.body().string()).getAsJsonObject();
            int code = json.getAsJsonPrimitive("status_code").getAsInt();
            if (code != 20000) {
                // Broadcasts a logout intent carrying the server message, or an empty one, and
                // returns null. Callers must therefore handle null as well as exceptions.
                if (code == 40302) {
                    LogUtil.info("he", "session失效，需要返回登陆界面");
                    Intent intent = new Intent("kit_new_action_user_logout");
                    intent.putExtra("key_other_login", true);
                    intent.putExtra("key_other_login_message", json.has("status_message") ? json.get("status_message").getAsString() : "");
                    LocalBroadcaster.getInstance(context).send(intent);
                    return null;
                } else {
                    // The code and the message, or an empty string when status_message is absent,
                    // travel to the caller inside BizErrorException.
                    String message = json.has("status_message") ? json.get("status_message").getAsString() : "";
                    throw new BizErrorException(code, message);
                }

            }
            return json;
        } catch (IOException e) {
            LogUtil.info("he", "出现网络异常" + e.getMessage());
            throw new MyNetworkException(e);
        }
    }

    /**
     * Always inserts "?", whatever the URL already contains.
     */
    private static String appendQuery(String url, RequestParams params) {
        return url + '?' + params.getQuery();
    }


    /**
     * Uses a new default client with no interceptors and default timeouts. It sends a GET with the
     * header bearer + " " + accessToken, e.g. "Bearer abc".
     */
    public JsonObject getProfile(String url, RequestParams params, String accessToken, String bearer) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", bearer + " " + accessToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            LogUtil.info("getProfile", "response" + response);
            // 200 and 201 count as success. Any other status has its error body parsed, tagged
            // with the status under "code", logged, and then discarded.
            if (response.code() != HttpURLConnection.HTTP_OK && response.code() != HttpURLConnection.HTTP_CREATED && response.code() != HttpURLConnection.HTTP_OK) {
                int code = response.code();
                String body = response.body().string();
                // A non-JSON error body makes this throw an unchecked parse exception instead of
                // returning null.
                JsonObject jsonObject = parser.parse(body)
                        .getAsJsonObject();
                jsonObject.addProperty("code", code);
                LogUtil.info("getProfile", jsonObject.toString());
                LogUtil.error("getProfile:" + body, "accessToken:***", "bearer:" + bearer);
                // Tells listeners to turn the linking switch off before returning null.
                LocalBroadcaster.getInstance(context).send(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return null;

            }
            String responseBody = response.body().string();
            LogUtil.info("getProfile", responseBody);
            return parser.parse(responseBody).getAsJsonObject();
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("getProfile:" + e.getMessage(), "accessToken:***", "bearer:" + bearer);
        }
        return null;
    }

    /**
     * POSTs the body with the shared AuthInfo.bearerToken header rather than a per-user token.
     * Only status 200 returns parsed JSON.
     */
    public JsonObject refreshAccessToken(String str, RequestParams params) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(str)
                .method("POST", params.getBody())
                .addHeader("Authorization", AuthInfo.bearerToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.code() == HttpURLConnection.HTTP_OK ||response.code() == HttpURLConnection.HTTP_OK) {
                String responseBody = response.body().string();
                LogUtil.info("he", "refreshAccessToken");
                return parser.parse(responseBody).getAsJsonObject();
            } else {
                LogUtil.error("refreshAccessToken:" + response.body().string(), "params:***");
                // A refused refresh broadcasts switch off. An IOException only logs and returns
                // null.
                LocalBroadcaster.getInstance(context).send(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            }
        } catch (IOException e) {
            LogUtil.error("refreshAccessToken:" + e.getMessage(), "params:***");
            e.printStackTrace();
        }
        return null;
    }


    /**
     * isSuccessful accepts any 2xx status. The Content-Type header is set explicitly to form
     * encoding.
     */
    public JsonObject fitbitGetAuthentication(String url, RequestParams params) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", params.getBody())
                .addHeader("Authorization", AuthInfo.bearerToken)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                LogUtil.info("he", "fitbitGetAuthentication");
                return parser.parse(responseBody).getAsJsonObject();
            } else {
                // Failures here log the query form of the parameters and send no broadcast.
                LogUtil.error("fitbitGetAuthentication:" + response.body().string(), "params:" + params.getQuery());
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("fitbitGetAuthentication:" + e.getMessage(), "params:" + params.getQuery());
        }
        return null;
    }

    /**
     * Posts with the caller's token. 200 or 201 returns parsed JSON; any other status broadcasts
     * switch off and returns null.
     */
    public JsonObject fitbitRequest(String str, RequestParams params, String accessToken, String bearer) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(str)
                .method("POST", params.getBody())
                .addHeader("Authorization", bearer + " " + accessToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            LogUtil.info("he", "response" + response);
            if (response.code() != HttpURLConnection.HTTP_OK && response.code() != HttpURLConnection.HTTP_CREATED) {
                LogUtil.error("fitbitRequest:" + response.body().string(), "params:" + params.getQuery(), "accessToken:***", "bearer:" + bearer);
                LocalBroadcaster.getInstance(context).send(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
            } else {
                String responseBody = response.body().string();
                LogUtil.info("he", responseBody);
                return parser.parse(responseBody).getAsJsonObject();
            }
        } catch (IOException e) {
            LogUtil.error("fitbitRequest:" + e.getMessage(), "params:" + params.getQuery(), "accessToken:***", "bearer:" + bearer);
            e.printStackTrace();
        }
        return null;
    }

    public JsonObject fitbitUploadValue(String url, RequestParams requestParams, String accessToken, String bearer) {
        OkHttpClient client = new OkHttpClient();
        String unit = "";
        // Maps the stored area to a unit name: "US" to "US", "GB" to "UK", and anything else,
        // including the empty default, to "METRIC". The result is sent as Accept-Language.
        String areaParams = SpStore.getInstance().getString("sp_key_language_area","",true);
        if(areaParams.equals("US")){
            unit="US";
        } else if(areaParams.equals("GB")){
            unit="UK";
        }else{
            unit="METRIC";
        }
        Request request = new Request.Builder()
                .url(url)
                .method("POST", requestParams.getBody())
                .addHeader("Authorization", bearer + " " + accessToken)
                .addHeader("Accept-Language",unit)
                .build();
        try {
            Response response = client.newCall(request).execute();
            LogUtil.info("he", "response" + response);
            // The body is read once before the status check, so both branches parse the same
            // string.
            String body = response.body().string();
            // Unlike the other methods, an error status returns the parsed error JSON with the
            // status added under "code". Callers can tell it apart by that property. Only an
            // IOException yields null.
            if (response.code() != HttpURLConnection.HTTP_OK && response.code() != HttpURLConnection.HTTP_CREATED) {
                int code = response.code();
                JsonObject jsonObject = parser.parse(body)
                        .getAsJsonObject();
                jsonObject.addProperty("code", code);
                LogUtil.info("fitbitUploadValue", jsonObject.toString());
                LogUtil.error("fitbitUploadValue:" + body, "params:" + requestParams.getQuery(), "accessToken:***", "bearer:" + bearer);
                LocalBroadcaster.getInstance(context).send(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", false));
                return jsonObject;
            } else {
                LogUtil.info("he", body);
                return parser.parse(body).getAsJsonObject();
            }
        } catch (IOException e) {
            LogUtil.error("fitbitUploadValue:" + e.getMessage(), "params:" + requestParams.getQuery(), "accessToken:***", "bearer:" + bearer);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts with the shared AuthInfo.bearerToken. Any 2xx returns parsed JSON.
     */
    public JsonObject revokeFitbit(String url, RequestParams requestParams) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(url)
                .method("POST", requestParams.getBody())
                .addHeader("Authorization", AuthInfo.bearerToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String responseBody = response.body().string();
                LogUtil.info("he", "revokeFitbit" + responseBody);
                return parser.parse(responseBody).getAsJsonObject();
            } else {
                LogUtil.error("revokeFitbit:" + response.body().string(), "params:***");
                // A failed revoke broadcasts the switch as true, the opposite of the other failure
                // paths.
                LocalBroadcaster.getInstance(context).send(new Intent("DEAL_FITBIT_ACTION").putExtra("DEAL_FITBIT_SWITCH", true));
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error("revokeFitbit:" + e.getMessage(), "params:***");
        }
        return null;
    }


    /**
     * Exposes the same interceptor-equipped client that request uses. Calls made through it share
     * its interceptors and 10 second timeouts.
     */
    public OkHttpClient getClient() {
        return client;
    }
}
