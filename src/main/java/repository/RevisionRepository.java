package repository;

import com.google.gson.JsonObject;

import storage.DataStore;

import api.CheckRevisionApi;

import account.AccountHelper;

import network.ApiClient;
import network.RequestParams;

import reactive.StreamOnSubscribe;
import reactive.Stream;
import reactive.StreamEmitter;

public class RevisionRepository implements CheckRevisionApi {
    DataStore store = DataStore.getInstance();
    ApiClient api;

    public RevisionRepository(ApiClient api) {
        this.api = api;
    }

    /**
     * Sends an empty form. Emits a result only when an account user exists, and always completes.
     * Without a user, subscribers just see completion.
     */
    private void emitRevision(StreamEmitter<JsonObject> emitter) {
        RequestParams formData = new RequestParams();
        // This local shadows the field, so the request goes through this.api.
        AccountHelper api = new AccountHelper();
        if (api.hasAccountUser()) {
            emitter.onNext(this.api.request(checkRevisionUrl, formData));
        }
        emitter.onComplete();
    }

    public Stream<JsonObject> checkRevision() {
        return Stream.create(emitter -> emitRevision(emitter));
    }

    /**
     * The request runs at subscription, not here, with the same account-user guard as
     * checkRevision.
     */
    public Stream<JsonObject> checkAppRevision(final String appRevision, final String appId, final String platform, final String locale) {
        return Stream.create(new StreamOnSubscribe<JsonObject>() {
            @Override
            public void subscribe(StreamEmitter<JsonObject> emitter) {
                RequestParams formData = new RequestParams();
                formData.put("app_revision", appRevision);
                formData.put("app_id", appId);
                formData.put("platform", platform);
                formData.put("locale", locale);
                AccountHelper api = new AccountHelper();
                if (api.hasAccountUser()) {
                    emitter.onNext(RevisionRepository.this.api.request(checkRevisionUrl, formData));
                }
                emitter.onComplete();
            }
        });
    }
}
