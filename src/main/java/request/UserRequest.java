/*
 * Forwards a map of string parameters to an ApiClient built from ApiConfig.getService() and
 * returns its asynchronous JsonObject result.
 */
package request;

import com.google.gson.JsonObject;

import java.util.HashMap;

import client.ApiClient;

import network.ApiConfig;

import async.AsyncResult;

public class UserRequest {
    ApiClient apiClient = new ApiClient(ApiConfig.getService());

    public AsyncResult<JsonObject> request(HashMap<String, String> hashMap) {
        return this.apiClient.fetch(hashMap);
    }
}
