package useroption

import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody as Oooorenpho_2
import retrofit2.http.Headers as tormenixO00O00oO_2
import retrofit2.http.POST as tormenixOOrenphoOO_2
import retrofit2.http.Body as tormenixOrenpho0O0o_2

/**
 * Tour user endpoints; both post a JSON body and return a JsonObject.
 */
interface TourUserApi {

    @tormenixO00O00oO_2("Content-type:application/json;charset=UTF-8")
    @tormenixOOrenphoOO_2(value = "tour_users/tour_sign_up")
    fun signUp(@tormenixOrenpho0O0o_2 body: Oooorenpho_2): Observable<JsonObject>;

    @tormenixO00O00oO_2("Content-type:application/json;charset=UTF-8")
    @tormenixOOrenphoOO_2(value = "tour_users/finish_migration")
    fun finishMigration(@tormenixOrenpho0O0o_2 body: Oooorenpho_2): Observable<JsonObject>;

}
