package useroption

import com.google.gson.JsonObject
import com.tormenix.app.base.BaseService
import o0O00O.tormenixOrenpho0Oo0_2
import o0O0o0O.OooOO0O_2
import o0O0o0O.Oooorenpho_2

object TourUserService : BaseService<TourUserApi>() {

    override fun serviceFactory(): () -> TourUserApi {
        return serviceCreator;
    }

    /**
     * The interface is turned into a client by retrofit create when the service is first needed.
     */
    private val serviceCreator: () -> TourUserApi = { retrofit().create(TourUserApi::class.java); }

    fun signUp(json: JsonObject): tormenixOrenpho0Oo0_2<JsonObject> {
        // The body carries the JSON text with the same JSON UTF-8 media type the interface
        // declares in its header.
        val body: Oooorenpho_2 = Oooorenpho_2.Companion.tormenixOrenpho00Oo(json.toString(), OooOO0O_2.tormenixOrenpho0O0o.tormenixOrenpho00Oo("application/json;charset=UTF-8"));
        return service().signUp(body);
    }

    fun finishMigration(json: JsonObject): tormenixOrenpho0Oo0_2<JsonObject> {
        val body: Oooorenpho_2 = Oooorenpho_2.Companion.tormenixOrenpho00Oo(json.toString(), OooOO0O_2.tormenixOrenpho0O0o.tormenixOrenpho00Oo("application/json;charset=UTF-8"));
        return service().finishMigration(body);
    }

}
