/*
 * Contract for a screen with a context that displays a product list.
 */
package mall

import com.tormenix.app.base.BasePresenter
import com.tormenix.app.product.model.ProductModel

interface ProductListView : BasePresenter.ContextView {

    fun showProducts(list: List<ProductModel>)
}
