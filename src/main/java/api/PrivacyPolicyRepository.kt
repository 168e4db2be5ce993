/*
 * Fetches the privacy policy with a GET and records the user's agreement with a POST, each through
 * the shared ApiClient with empty request parameters. Each public method wraps a synchronous
 * request in Observable.create, so the request runs only on subscription, and then passes it
 * through applySchedulers from RxSchedulerBase. The response string is parsed by Gson into
 * PrivacyPolicyResult or ApiResult and emitted once before completion.
 */
package api

import com.tormenix.app.main.model.PrivacyPolicyResult

import network.ApiClient
import network.RequestParams
import network.ApiConfig

import json.GsonHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import app.base.activity.ApiResult

import schedulers.RxSchedulerBase

object PrivacyPolicyRepository : RxSchedulerBase() {
    /**
     * Both URLs are fixed once, when the object is initialized, so later changes to
     * ApiConfig.baseUrl are not seen.
     */
    private val showPolicyUrl = ApiConfig.baseUrl + "commons/show_privacy_policy"

    private val agreePolicyUrl = ApiConfig.baseUrl + "commons/agree_new_privacy_policy"

    private val client by lazy {
        ApiClient.getInstance()
    }
    /**
     * When client.get returns null, nothing is emitted, so the stream neither completes nor
     * errors; exceptions thrown here reach subscribers through onError.
     */
    private fun emitShowPolicy(emitter: ObservableEmitter<PrivacyPolicyResult>) {
        val params = RequestParams()
        val result = client.get(showPolicyUrl, params)
        if (result != null) {
            val data = GsonHelper.fromJson(result, PrivacyPolicyResult::class.java)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }

    private fun emitAgreePolicy(emitter: ObservableEmitter<ApiResult>) {
        val params = RequestParams()
        val result = client.post(agreePolicyUrl, params)
        if (result != null) {
            val data = GsonHelper.fromJson(result, ApiResult::class.java)
            emitter.onNext(data)
            emitter.onComplete()
        }
    }
    fun showPolicy(): Observable<PrivacyPolicyResult> {
        // Nothing is sent until a subscriber arrives, and each subscription sends its own request.
        val obs = Observable.create<PrivacyPolicyResult> { emitShowPolicy(it) }
        return applySchedulers(obs)
    }

    fun agreePolicy(): Observable<ApiResult> {
        val obs = Observable.create<ApiResult> { emitAgreePolicy(it) }
        return applySchedulers(obs)
    }
}
