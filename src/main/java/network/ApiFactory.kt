package network

import api.ScaleApi
import service.ServerApis

/** The Retrofit services of the app's server (base URL from config.AppConfig). */
object ApiFactory {
    fun createScaleService(): ScaleApi.Service = ServerApis.create(ScaleApi.Service::class.java)
}
