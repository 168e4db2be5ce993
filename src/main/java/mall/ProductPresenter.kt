/*
 * Loads the products of one product type from ProductRepository and passes them to a
 * ProductListView. When the load emits null or fails, the view gets a one-item list built from the
 * type's own name and image instead. As a result, a failed or empty load still leaves the view
 * with something to show.
 */
package mall

import com.tormenix.app.base.BaseObserver
import com.tormenix.app.base.BasePresenter
import com.tormenix.app.product.model.ProductModel
import com.tormenix.app.product.model.ProductTypeModel
import com.tormenix.app.product.model.ProductsModel
import repository.ProductRepository

class ProductPresenter : BasePresenter<ProductListView> {

    constructor(view: ProductListView) : super(view)

    // Falls back to showing the product type itself as the only product
    private fun showTypeAsProduct(productType: ProductTypeModel) {
        // The fallback item carries only a name and an image, and its other ProductModel fields
        // keep their defaults.
        val list = ArrayList<ProductModel>()
        val productModel = ProductModel().apply {
            this.setName(productType.getName())
            this.setImage(productType.getImage())
        }
        list.add(productModel)
        view.showProducts(list)
    }

    fun loadProducts(model: ProductTypeModel) {
        ProductRepository
            .loadProducts(model.getId())
            .subscribe(object : BaseObserver<ProductsModel>() {

                override fun onNext(t: ProductsModel?) {
                    super.onNext(t)
                    // A null emission is handled the same way as a failed load.
                    if (t != null) {
                        view.showProducts(t.getProducts())
                    } else {
                        showTypeAsProduct(model)
                    }
                }

                override fun onError(e: Throwable?) {
                    super.onError(e)
                    // The error goes through the base observer first, and only then is the
                    // fallback list shown.
                    showTypeAsProduct(model)
                }
            })

    }
}
