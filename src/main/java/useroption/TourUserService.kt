/*
 * Turns callers' Gson JsonObjects into JSON request bodies and forwards them to the Retrofit
 * TourUserApi proxy. The base class's service reaches that proxy through the factory returned
 * here.
 */
package useroption

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseService
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody

object TourUserService : BaseService<TourUserApi>() {

    override fun serviceFactory(): () -> TourUserApi {
        return serviceCreator;
    }

    /**
     * The lambda delays retrofit.create until the base class invokes the factory.
     */
    private val serviceCreator: () -> TourUserApi = { retrofit.create(TourUserApi::class.java); }

    fun signUp(json: JsonObject): Observable<JsonObject> {
        // toString writes the whole object as compact JSON, with the same content type as the
        // interface's header.
        val body: RequestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json.toString());
        return service.signUp(body);
    }

    fun finishMigration(json: JsonObject): Observable<JsonObject> {
        val body: RequestBody = RequestBody.create(MediaType.get("application/json;charset=UTF-8"), json.toString());
        return service.finishMigration(body);
    }

}
