package product

import com.tormenix.app.product.model.ProductModel

/**
 * The product list screen, as ProductPresenter drives it.
 */
interface ProductView : com.tormenix.app.base.BasePresenter.BaseView {

    fun showProducts(products: List<ProductModel>)
}
