/*
 * Wraps the Wi-Fi scale's HTTP calls in Rx streams. Each network method passes an API observable
 * through prepareThread from RxSchedulerBase, then maps the raw JsonObject reply to a result. A
 * reply counts as success only when its "status_code" string equals "20000". On any other reply
 * most methods return false, -1 or an empty list, while applyNetworkInfo ends the stream with an
 * error. The api client and Gson are built lazily on first use and shared by every caller of this
 * singleton.
 */
package repository

import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tormenix.app.measure.bean.OnScaleUserBean
import com.tormenix.app.measure.bean.WspNetWorkInfoBean
import api.ScaleApi
import network.ApiFactory
import io.reactivex.Observable
import schedulers.RxSchedulerBase
import broadcast.LocalBroadcaster

object WspScaleRepository : RxSchedulerBase() {

    private val api by lazy { ScaleApi(ApiFactory.createScaleService()) }
    private val gson by lazy { Gson() }        // Gson 实例复用

    /**
     * Returns an empty list for a null reply or any status other than "20000". Otherwise it adds
     * the "scale_users" entries first, then the "measure_scale_users" entries. A missing field
     * inside an entry causes a null dereference inside the caller's map, which ends the stream
     * with an error.
     */
    private fun parseScaleUsers(json: JsonObject?): ArrayList<OnScaleUserBean> {
        json ?: return arrayListOf()
        // A failed request and an account with no users both give an empty list, so callers cannot
        // tell them apart.
        if (json["status_code"].asString != "20000") return arrayListOf()

        return ArrayList<OnScaleUserBean>().apply {
            // 基础用户列表
             json.getAsJsonArray("scale_users").forEach { item ->
                val obj = item.asJsonObject
                val bean = OnScaleUserBean().apply {
                    scaleUserId = obj["scale_user_id"].asString
                    userId = obj["user_id"].asString
                    mac = obj["mac"].asString
                    index = obj["index"].asInt
                    key = obj["key"].asInt
                }
                add(bean)
            }
            // Only the second array is optional; the first must be present. Entries are not
            // deduplicated, so a user listed in both arrays appears twice.
            if (json.has("measure_scale_users")) {
                 json.getAsJsonArray("measure_scale_users").forEach { item ->
                    val obj = item.asJsonObject
                    val bean = OnScaleUserBean().apply {
                        scaleUserId = obj["scale_user_id"].asString
                        userId = obj["user_id"].asString
                        mac = obj["mac"].asString
                        index = obj["index"].asInt
                        key = obj["key"].asInt
                    }
                    add(bean)
                }
            }
        }
    }

    fun fetchScaleUsers() :Observable<ArrayList<OnScaleUserBean>> {
        return prepareThread(api.fetchWspScaleUsers())
            .map { json ->
                parseScaleUsers(json)
            }
    }

    fun createScaleUser(json :String): Observable<Boolean> {
        return prepareThread(api.createWspScaleUser(json))
            .map { json ->
                json != null && json["status_code"].asString=="20000"

            }
    }

    fun fetchSecretKey(userId : String,mac :String): Observable<Int> {
        // -1 marks a failed or null reply, so callers must check for it before using the key.
        return prepareThread(api.fetchWspSecretKey(userId,mac))
            .map { json ->
                if (json != null&& json["status_code"].asString == "20000") json["key"].asInt else -1

            }
    }

    fun updateSecretKey(scalesJson : String): Observable<Boolean> {
        return prepareThread(api.updateSecretKey(scalesJson))
            .map { json ->
                json != null&& json["status_code"].asString == "20000"
            }
    }

    fun applyNetworkInfo(scaleName: String,internalModel: String ,mac: String) :Observable<WspNetWorkInfoBean>{
        return prepareThread(api.applyNetworkInfo(scaleName,internalModel,mac))
            .map { json ->
                if (json != null&& json["status_code"].asString == "20000") {
                    // The whole response object is mapped onto the bean. Any other status ends
                    // the stream with an error.
                    gson.fromJson(json, WspNetWorkInfoBean::class.java)
                } else {
                    // The safe call is needed because a null reply also reaches this branch; the
                    // message then reads "null".
                    throw IllegalStateException("applyNetworkInfo failed: ${json?.get("status_code")}")
                }
            }
    }

    fun deleteScaleUsers(scale_user_ids :String ,mac :String): Observable<Boolean> {
        return prepareThread(api.deleteWspScaleUsers(scale_user_ids,mac))
            .map { json ->
                json != null&& json["status_code"].asString == "20000"
            }
    }

    /**
     * With a null context nothing is sent.
     */
    fun notifyWspDisconnect(context: Context?) {
        context?.let {
            val intent = Intent("broadcast_measure_wsp_disconnect")
            LocalBroadcaster.getInstance(it).sendBroadcast(intent)
        }
    }

    /**
     * 获取需要删除的用户数据
     */
    fun fetchNeedDeleteUsers(mac: String): Observable<ArrayList<OnScaleUserBean>> {
        // This reuses parseScaleUsers, so a failed request returns an empty list instead of an
        // error.
        return prepareThread(api.fetchWspNeedDeleteUsers(mac))
            .map { json ->
                parseScaleUsers(json)
            }
    }
}
