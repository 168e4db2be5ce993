/*
 * Shows the products of one ProductModel passed in the intent. initView inflates the layout by
 * hand and binds titleBar and the two views that initData then uses, so initView must run first.
 * initData sets up the list and, if a model is present, shows a progress dialog and asks the
 * presenter to load. The presenter answers through showProducts, which closes the dialog and fills
 * the adapter.
 */
package com.torravel.foreign.product.view.activity

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.torravel.foreign.other.density.DensityUtil
import com.torravel.foreign.other.widget.recycleview.decoration.RecyclerDecorations
import com.torravel.foreign.product.adapter.ProductAdapter
import com.torravel.foreign.product.model.ProductItem
import com.torravel.foreign.product.model.ProductModel
import com.torravel.foreign.product.presenter.ProductPresenter
import com.torravel.foreign.product.presenter.ProductView
import com.torravel.health.base.BaseActivity2
import com.dravanex.tormenix.R
import org.jetbrains.anko.dip

class ProductActivity : BaseActivity2(), ProductView {

    lateinit var productType: TextView
    lateinit var productRv: RecyclerView
    private var productModel: ProductModel? = null
    /**
     * Shown only when a model is present; it is dismissed in showProducts and again in onDestroy
     * so it does not outlive the activity.
     */
    private val mDialogog by lazy {
        ProgressDialog(this)
    }
    private val adapter by lazy {
        ProductAdapter(this)
    }
    private val manager by lazy {
        LinearLayoutManager(this)
    }

    override fun initView() {
        val view = LayoutInflater.from(this).inflate(R.layout.product_activity, null)
        titleBar = view.findViewById(R.id.titleBar)
        productType = view.findViewById(R.id.productType)
        productRv = view.findViewById(R.id.productRv)
        setContentView(view)
    }

    override fun initData() {
        // Without the extra productModel stays null, so no title, no dialog and no load happen,
        // and the list stays empty.
        intent?.let {
            productModel = it.getParcelableExtra(productTypeKey)
        }

        titleBar.backClickAction {
            finish()
        }
        productRv.layoutManager = manager
        productRv.adapter = adapter
        // Dividers are 3 dp high with 20 dp of padding on each side.
        productRv.addItemDecoration(RecyclerDecorations.DividerBuilder()
                .setHeight(dip(3))
                .setColor(resources.getColor(R.color.list_divider_color))
                .setLeftPadding(DensityUtil.dp2px(20f)).setRightPadding(DensityUtil.dp2px(20f))
                .build())
        productModel?.let {
            productType.text = it.name
            mDialogog?.show()
            getPresenter().loadProducts(it)
        }
    }

    override fun showProducts(list: List<ProductItem>) {
        mDialogog?.dismiss()
        // The cast succeeds only when the presenter passes an ArrayList.
        adapter.setData(list as ArrayList<ProductItem>)
    }


    /**
     * Each call builds a new presenter, so no presenter state is kept between calls.
     */
    override fun getPresenter() = ProductPresenter(this)

    companion object {
        //产品类型模型的key
        val productTypeKey = "product_type_model"
        fun newIntent(context: Context, model: ProductModel): Intent {
            val intent = Intent(context, ProductActivity::class.java).putExtra(productTypeKey, model)
            return intent
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mDialogog?.dismiss()
    }
}
