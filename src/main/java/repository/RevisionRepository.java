/*
 * Asks the app's server for revision data through the shared ApiClient, wrapped in Observables
 * that do nothing until subscribed. Both methods GET checkRevisionUrl, and only when AccountHelper
 * reports an account user; otherwise they complete without emitting. checkAppRevision sends the
 * app revision, app id, platform and locale as parameters, while checkRevision sends none.
 */
package repository;

import com.google.gson.JsonObject;

import prefs.SpStore;

import api.CheckRevisionApi;

import account.AccountHelper;

import network.ApiClient;
import network.RequestParams;

import reactive.OnSubscribe;
import reactive.Observable;
import reactive.Emitter;

public class RevisionRepository implements CheckRevisionApi {
    SpStore store = SpStore.getInstance();
    ApiClient api;

    public RevisionRepository(ApiClient api) {
        this.api = api;
    }

    private void emitRevision(Emitter<JsonObject> emitter) {
        RequestParams formData = new RequestParams();
        // The local AccountHelper named api hides the ApiClient field, which is why the request
        // goes through this.api.
        AccountHelper api = new AccountHelper();
        if (api.hasAccountUser()) {
            emitter.onNext(this.api.get(checkRevisionUrl, formData));
        }
        emitter.onComplete();
    }

    public Observable<JsonObject> checkRevision() {
        return Observable.create(emitter -> emitRevision(emitter));
    }

    public Observable<JsonObject> checkAppRevision(final String appRevision, final String appId, final String platform, final String locale) {
        return Observable.create(new OnSubscribe<JsonObject>() {
            @Override
            public void subscribe(Emitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                formData.put("app_revision", appRevision);
                formData.put("app_id", appId);
                formData.put("platform", platform);
                formData.put("locale", locale);
                AccountHelper api = new AccountHelper();
                if (api.hasAccountUser()) {
                    // RevisionRepository.this.api reaches the ApiClient field, since the local api
                    // here is an AccountHelper.
                    emitter.onNext(RevisionRepository.this.api.get(checkRevisionUrl, formData));
                }
                emitter.onComplete();
            }
        });
    }
}
