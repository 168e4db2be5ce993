package network

import api.ScaleApi
import service.ServerApis

/** Retrofit services on the app's own server (built by service.ServerApis). */
object ApiFactory {

    @JvmStatic
    fun createScaleService(): ScaleApi.Service = ServerApis.create(ScaleApi.Service::class.java)
}
