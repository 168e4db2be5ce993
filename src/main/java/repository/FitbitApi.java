/*
 * Each method builds one deferred request: the Observable's subscribe body fills form parameters,
 * makes a single call on the shared ApiClient and pushes the returned JsonObject to the emitter.
 * Calls to the app's own server use URL constants from UserApi. Fitbit calls join
 * FitbitConfig.getHost() with an OAuth path or a per-user path. getCurrentUser and refreshToken
 * can complete without emitting any item.
 */
package repository;

import android.net.Uri;

import com.google.gson.JsonObject;

import java.util.HashMap;

import api.UserApi;

import config.FitbitConfig;

import account.AccountHelper;

import network.ApiClient;
import network.ApiConfig;
import network.RequestParams;

import reactive.OnSubscribe;
import reactive.Observable;
import reactive.Emitter;

import util.TextUtil;

/**
 * Each method returns an Observable that makes one request when subscribed. It emits that result, then
 * completes.
 */
public class FitbitApi implements UserApi {
    /**
     * Shared by every Observable this class builds, and read when each subscription runs rather
     * than when the Observable is created.
     */
    ApiClient client;

    public FitbitApi(ApiClient client) {
        this.client = client;
    }

    public Observable<JsonObject> updateDisplayArea(final int displayArea) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                // Sent as an integer field through putInt, unlike the string fields in the other
                // methods.
                formData.putInt("display_area", displayArea);
                emitter.onNext(client.post(UserApi.displayAreaUrl, formData));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> getCurrentUser() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                AccountHelper api = new AccountHelper();
                // When AccountHelper reports no account user, nothing is posted and the stream
                // completes empty, so subscribers get onComplete with no onNext.
                if (api.hasAccountUser()) {
                    emitter.onNext(client.post(UserApi.currentUserUrl, formData));
                }
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> exchangeAuthCode(final String code) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                // All token-exchange parameters go in the query string and formData stays empty.
                // The redirect URI is encoded with Uri.encode because it is itself a URL, and its
                // reserved characters would otherwise break up the query.
                String url = FitbitConfig.getHost() + "oauth2/token?client_id=" + ApiConfig.fitbitClientId + "&grant_type=authorization_code&redirect_uri=" + Uri.encode(ApiConfig.fitbitRedirectUri) + "&code=" + code + "&client_secret=" + ApiConfig.fitbitClientSecret;
                emitter.onNext(client.fitbitGetAuthentication(url, formData));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> logBodyMeasurement(final String type, final String value, final String userId, final String auth, final RequestParams formData) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                String url = FitbitConfig.getHost() + "1/user/" + userId + "/body/log/weight.json";
                // Only the exact string "fat" selects the fat log, and every other type posts to
                // the weight log. A null type throws NullPointerException here. With userId "ABC"
                // and type "fat", the URL ends in 1/user/ABC/body/log/fat.json.
                if (type.equals("fat"))
                    url = FitbitConfig.getHost() + "1/user/" + userId + "/body/log/fat.json";
                emitter.onNext(client.fitbitUploadValue(url, formData, value, auth));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> fetchSinceTimestamp(final String timestamp) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                // A timestamp that TextUtil.isNotEmpty rejects leaves last_timestamp out, so the
                // request is posted with no fields at all.
                if (TextUtil.isNotEmpty(timestamp)) {
                    formData.put("last_timestamp", timestamp);
                }
                emitter.onNext(client.post(UserApi.timestampSyncUrl, formData));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> fetchProfile(final RequestParams formData, final String token, final String uid, final String locale) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                String url = FitbitConfig.getHost() + "1/user/" + uid + "/profile.json";
                // Uses the same profile URL as fetchProfileDetails, but fetches it through
                // getProfile instead of fitbitRequest.
                emitter.onNext(client.getProfile(url, formData, token, locale));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> refreshToken(final String token) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                // These are the standard OAuth 2.0 refresh fields, posted as a form to the token
                // endpoint rather than in the query string.
                formData.put("grant_type", "refresh_token");
                formData.put("refresh_token", token);
                formData.put("client_id", ApiConfig.fitbitClientId);
                formData.put("redirect_uri", ApiConfig.fitbitRedirectUri);
                JsonObject result = client.refreshAccessToken(FitbitConfig.getHost() + "oauth2/token", formData);
                // A null result is dropped, so a failed refresh shows up as completion with no
                // item.
                if (result != null) {
                    emitter.onNext(result);
                }
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> revokeToken(final String token) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                formData.put("token", token);
                // The token to revoke goes in the form body under "token".
                emitter.onNext(client.revokeFitbit(FitbitConfig.getHost() + "oauth2/revoke", formData));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> updateUnits(final HashMap<String, String> units) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                String weightUnit = units.get("weight_unit");
                String heightUnit = units.get("height_unit");
                // Each unit goes in only when present and non-empty. A map with neither key still
                // posts an empty form, and a null map throws NullPointerException.
                if (weightUnit != null && !weightUnit.isEmpty()) {
                    formData.put("weight_unit", weightUnit);
                }
                if (heightUnit != null && !heightUnit.isEmpty()) {
                    formData.put("height_unit", heightUnit);
                }
                emitter.onNext(client.post(UserApi.unitsUrl, formData));
                emitter.onComplete();

            }
        });
    }

    public Observable<JsonObject> submitFeedback(final String email, final String content, final String url, final int feedbackType) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                formData.put("content", content);
                formData.put("email", email);
                // Concatenating with an empty string turns the int into its decimal text, so 3 is
                // sent as "3".
                formData.put("feedback_type", "" + feedbackType);
                // The attachment field is optional and is left out when the URL is empty.
                if (TextUtil.isNotEmpty(url)) {
                    formData.put("file_url", url);
                }
                emitter.onNext(client.post(UserApi.feedbackUrl, formData));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> fetchFeedbackOptions() {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                // Posts with a new, empty RequestParams, so the request carries no fields.
                emitter.onNext(client.post(UserApi.feedbackOptionsUrl, new RequestParams()));
                emitter.onComplete();
            }
        });
    }

    public Observable<JsonObject> fetchProfileDetails(final RequestParams formData, final String token, final String uid, final String locale) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                String url = FitbitConfig.getHost() + "1/user/" + uid + "/profile.json";
                // Same URL as fetchProfile, sent through fitbitRequest, with formData, token and
                // locale passed unchanged.
                emitter.onNext(client.fitbitRequest(url, formData, token, locale));
                emitter.onComplete();
            }
        });
    }

}
