/*
 * Shows the products of one product type handed in through the launching intent. initView inflates
 * the layout and finds the title bar, label and list, which initData then wires up, so initView
 * has to run first. initData attaches the adapter and divider, shows a progress dialog and asks a
 * new ProductPresenter to load the type's products. The presenter answers through showProducts,
 * which closes the dialog and passes the list to the adapter.
 */
package com.tormenix.app.product.view.activity

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.app.ProgressDialog
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.activity.BasePresenterActivity
import com.tormenix.app.R
import com.tormenix.app.product.model.ProductModel
import com.tormenix.app.product.model.ProductTypeModel
import productlist.ProductAdapter
import mall.ProductPresenter
import mall.ProductListView
import decoration.RecyclerDivider
import drawable.DividerDrawable

class ProductActivity : BasePresenterActivity<ProductPresenter, ProductListView>(), ProductListView {

    companion object {
        private const val EXTRA_PRODUCT_TYPE = "product_type_model"
    }

    /**
     * Stays null when the intent carries no EXTRA_PRODUCT_TYPE extra, in which case nothing is
     * loaded.
     */
    private var productTypeModel: ProductTypeModel? = null

    lateinit var productType: TextView
    lateinit var productRv: RecyclerView

    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this)
    }

    private val adapter: ProductAdapter by lazy {
        ProductAdapter(this)
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Called back by the presenter with the loaded list; the dialog is dismissed before the
     * adapter gets the items.
     */
    override fun showProducts(products: List<ProductModel>) {
        progressDialog?.dismiss()
        adapter.setProducts(products as ArrayList<ProductModel>)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed again here so a dialog still showing while loading does not outlive the
        // activity.
        progressDialog?.dismiss()
    }

    override fun initView() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.product_activity, null)
        titleBar = contentView.findViewById(R.id.titleBar)
        productType = contentView.findViewById(R.id.productType)
        productRv = contentView.findViewById(R.id.productRv)
        setContentView(contentView)
    }

    override fun initData() {
        if (null != intent) {
            val intProductModel = intent.getParcelableExtra<ProductTypeModel>(EXTRA_PRODUCT_TYPE)
            productTypeModel = intProductModel
        }

        titleBar.setOnLeftClickListener { finish() }

        productRv.layoutManager = layoutManager
        productRv.adapter = adapter

        val divider: RecyclerView.ItemDecoration = RecyclerDivider.Builder()
                .setDrawable(DividerDrawable.create(this, 3))
                .setColor(resources.getColor(R.color.list_divider_color))
                .setWidth(DimensionUtils.dp2px(20f))
                .setHeight(DimensionUtils.dp2px(20f))
                .build()

        productRv.addItemDecoration(divider)

        // Without a type model the title label stays unset, no dialog appears and the list stays
        // empty.
        productTypeModel?.let {
            productType.text = it.name
            progressDialog?.show()
            createPresenter().loadProducts(it)
        }
    }

    override fun createPresenter(): ProductPresenter {
        return ProductPresenter(this)
    }

}
