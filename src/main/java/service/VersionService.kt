package service

import com.google.gson.Gson
import com.tormenix.app.main.model.VersionData
import io.reactivex.Observable
import network.ApiClient
import schedulers.RxSchedulerBase
import repository.RevisionRepository

/** Asks the app's server whether a newer app version is out (the request is RevisionRepository's). */
class VersionService : RxSchedulerBase() {

    /**
     * Sends this app's version, app id and platform; the server answers {"app": {...}} with the
     * VersionData fields. A reply without "app" gives an empty VersionData (no new version).
     * No caller gives a log service URL, and the revision request takes none.
     */
    fun checkVersion(version: String, id: String, platform: String, logServiceUrl: String?): Observable<VersionData> =
        applySchedulers(RevisionRepository(ApiClient.getInstance()).checkAppRevision(version, id, platform, null).map { json ->
            val app = if (json.has("app") && json.get("app").isJsonObject) json.getAsJsonObject("app") else null
            if (app != null) Gson().fromJson(app, VersionData::class.java) else VersionData()
        })
}
