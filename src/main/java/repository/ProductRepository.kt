/*
 * Fetches the product list for one product type as a reactive stream. loadProducts wraps the
 * blocking request in Observable.create, so nothing is fetched until subscription, and each
 * subscriber triggers its own request; applySchedulers supplies the threading.
 */
package repository

import session.SessionHolder
import com.tormenix.app.product.model.ProductsModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import json.GsonHelper
import network.ApiClient
import network.ApiConfig
import network.RequestParams
import schedulers.RxSchedulerBase
import reactive.Observable as AppObservable

object ProductRepository : RxSchedulerBase() {
    private val productUrl = ApiConfig.baseUrl + "products/list_product.json"

    private val productTypeUrl = ApiConfig.baseUrl + "products/list_product_type.json"

    private val client: ApiClient by lazy { ApiClient.getInstance() }

    /**
     * Sends the session's area code with the type id, parses the response into one ProductsModel,
     * then emits it and completes; with a null emitter the request still runs but its result is
     * dropped.
     */
    private fun requestProducts(productTypeId: Long, emitter: ObservableEmitter<ProductsModel>?) {
        val params: RequestParams = RequestParams()
        params.put("area_code", SessionHolder.getAreaCode())
        params.put("product_type_id", productTypeId)

        val jsonObject = client.get(productUrl, params)
        val model = GsonHelper.fromJson(jsonObject, ProductsModel::class.java)

        if (emitter != null) {
            emitter.onNext(model)
            emitter.onComplete()
        }
    }

    fun loadProducts(productTypeId: Long): AppObservable<ProductsModel> {
        val observable = Observable.create<ProductsModel> { emitter ->
            requestProducts(productTypeId, emitter)
        }

        return applySchedulers(observable)
    }
}
