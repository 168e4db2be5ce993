/*
 * Exposes native functions to web pages through a JS bridge: each annotated method reads its
 * arguments from the JBMap and hands the work to the HtmlListener given at construction. Results
 * go back to the page through resolve, either directly through responseOK or from inside a
 * listener callback. None of these methods calls reject.
 */
package com.tormenix.app.h5.module

import android.app.Activity
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.google.gson.JsonObject
import htmlbridge.HtmlListener

class ReportModule(private val htmlListener: HtmlListener) : JsStaticModule() {

    @JSBridgeMethod
    fun getEightElectrodeScaleData(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        // If user_id is not numeric text, toLong throws before the listener is called.
        val uid = data.getString("user_id").toLong()
        // time_stamp arrives in seconds and is passed on in milliseconds
        val timeInMillis = data.getString("time_stamp").toLong() * 1000L
        htmlListener.queryMeasureRecords(uid, timeInMillis, resolve, reject)
    }

    @JSBridgeMethod
    fun getSystemAuthStatus(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        val type = data.getString("type")
        // The boolean result becomes enable_status 1 or 0 and is sent as a JSON string, so true
        // gives {"enable_status":1}.
        htmlListener.checkFeatureEnabled(type) {
            val json = JsonObject().apply {
                addProperty("enable_status", if (it) 1 else 0)
            }
            resolve.apply(json.toString())
        }
    }

    @JSBridgeMethod
    fun navigateBack(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        // Only an Activity context is finished; any other context makes this call do nothing, and
        // neither callback is invoked in either case.
        val context = getContext()
        if (context is Activity) {
            context.finish()
        }
    }

    @JSBridgeMethod
    fun navigateTo(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        val path = data.getString("path")
        val params = data.getJBMap("params")
        val pageName = params.getString("pageName")
        val userId = params.getString("user_id").toLong()
        // Unlike in getEightElectrodeScaleData, this time_stamp is passed on without scaling to
        // milliseconds.
        val timeStamp = params.getString("time_stamp").toLong()
        htmlListener.saveMeasureRecord(path, pageName, userId, timeStamp)
    }

    @JSBridgeMethod
    fun registerAppLifeCycleEvent(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        // Both page callbacks go to the listener, and resolve is answered at once without waiting
        // for either callback to fire.
        val foregroundCallback = data.getCallback("onEnterForeground")
        val backgroundCallback = data.getCallback("onEnterBackground")
        htmlListener.startScan(foregroundCallback, backgroundCallback)
        responseOK(resolve)
    }

    @JSBridgeMethod
    fun registerPageLifeCycleEvent(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        val resumeCallback = data.getCallback("onResume")
        val pauseCallback = data.getCallback("onPause")
        htmlListener.requestLocation(resumeCallback, pauseCallback)
        responseOK(resolve)
    }

    @JSBridgeMethod
    fun requestSystemAuth(data: JBMap, resolve: JBCallback, reject: JBCallback) {
        val type = data.getString("type")
        htmlListener.checkPermissionGranted(type) {
            val json = JsonObject().apply {
                addProperty("enable_status", if (it) 1 else 0)
            }
            resolve.apply(json.toString())
        }
    }
}
