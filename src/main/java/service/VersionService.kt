package service

import api.CheckRevisionApi
import com.google.gson.Gson
import com.tormenix.app.main.model.VersionData
import io.reactivex.Observable
import network.ApiClient
import network.RequestParams
import quavivel.RxSchedulerBase

/** Asks the app's server whether a newer app version is out. */
class VersionService : RxSchedulerBase() {

    /**
     * Sends this app's version, app id and platform (and, when given, the URL logs go to); the
     * server answers {"app": {...}} with the VersionData fields. A reply without "app" gives an
     * empty VersionData (no new version).
     */
    fun checkVersion(version: String, id: String, platform: String, logServiceUrl: String?): Observable<VersionData> =
        applySchedulers(Observable.create<VersionData> { emitter ->
            val params = RequestParams()
            params.put("app_revision", version)
            params.put("app_id", id)
            params.put("platform", platform)
            if (logServiceUrl != null) {
                params.put("log_service_url", logServiceUrl)
            }
            val json = ApiClient.getInstance().get(CheckRevisionApi.checkRevisionUrl, params)
            val app = if (json != null && json.has("app") && json.get("app").isJsonObject) json.getAsJsonObject("app") else null
            emitter.onNext(if (app != null) Gson().fromJson(app, VersionData::class.java) else VersionData())
            emitter.onComplete()
        })
}
