package api

import com.tormenix.app.main.model.PrivacyPolicyResult

import network.ApiClient
import network.RequestParams
import network.ApiConfig

import json.GsonHelper

import o0O00O.tormenixOrenpho0Oo0_2
import o0O00O.tormenixOrenpho0Oo_2

import app.base.activity.ApiResult

import quavivel.RxSchedulerBase

object PrivacyPolicyRepository : RxSchedulerBase() {
    /**
     * Both URLs are fixed once, when the object is initialized, so later changes to
     * ApiConfig.baseUrl are not seen.
     */
    private val showPolicyUrl = ApiConfig.baseUrl + "commons/show_privacy_policy"

    private val agreePolicyUrl = ApiConfig.baseUrl + "commons/agree_new_privacy_policy"

    /**
     * The client is fetched on first use rather than when the object loads.
     */
    private val client by lazy {
        ApiClient.getInstance()
    }
    /**
     * Sends empty params, emits the parsed result once, then completes. A null response emits
     * nothing.
     */
    private fun emitShowPolicy(emitter: tormenixOrenpho0Oo_2<PrivacyPolicyResult>) {
        val params = RequestParams()
        val result = client.get(showPolicyUrl, params)
        if (result != null) {
            val data = GsonHelper.fromJson(result, PrivacyPolicyResult::class.java)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }

    /**
     * Same flow as emitShowPolicy, but posts instead of fetching.
     */
    private fun emitAgreePolicy(emitter: tormenixOrenpho0Oo_2<ApiResult>) {
        val params = RequestParams()
        val result = client.post(agreePolicyUrl, params)
        if (result != null) {
            val data = GsonHelper.fromJson(result, ApiResult::class.java)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }
    /**
     * The emitter lambda goes through applySchedulers before it is returned.
     */
    fun showPolicy(): tormenixOrenpho0Oo0_2<PrivacyPolicyResult> {
        val obs = tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo<PrivacyPolicyResult> { emitShowPolicy(it) }
        return applySchedulers(obs)
    }

    fun agreePolicy(): tormenixOrenpho0Oo0_2<ApiResult> {
        val obs = tormenixOrenpho0Oo0_2.tormenixOrenpho0Oo<ApiResult> { emitAgreePolicy(it) }
        return applySchedulers(obs)
    }
}
