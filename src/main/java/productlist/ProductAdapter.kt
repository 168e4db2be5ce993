/*
 * Shows ProductModel items in a RecyclerView, each row built from product_list_item with an icon
 * and a name. setProducts replaces the list and redraws every row. Binding loads the image, with a
 * default drawable as fallback, and attaches a tap handler. A tap opens the product URL in any app
 * that handles ACTION_VIEW, and does nothing when the URL is empty.
 */
package productlist

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.product.model.ProductModel

class ProductAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * After setProducts this holds the caller's own list object. Changes the caller makes later
     * show up only after the next notify.
     */
    private var products: ArrayList<ProductModel> = ArrayList()


    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The cast requires product_list_item's root view to be a LinearLayout; any other root
        // throws when a holder is created.
        val root= itemView as LinearLayout
        val icon= itemView.findViewById<ImageView>(R.id.product_icon)
        val name= itemView.findViewById<TextView>(R.id.product_name)

    }

    fun setProducts(products: ArrayList<ProductModel>) {
        this.products = products
        notifyDataSetChanged()
    }

    private fun onProductClick(product: ProductModel, view: View) {
        // An empty URL is skipped before any Intent is built. The view argument is not read.
        if (product.url.isNotEmpty()) {
            openUrl(product.url)
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater= LayoutInflater.from(context)
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // the attaching to RecyclerView.
        val view= inflater.inflate(R.layout.product_list_item,parent,false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ProductViewHolder){
            val product = products[position]
            holder.name.text = product.name
            ImageUtils.displayImage(product.image,holder.icon,R.drawable.product_default_image)

            // The lambda captures the product for this position. When the holder is rebound to
            // another row, its listener is replaced.
            holder.root.setOnClickListener { view -> onProductClick(product, view) }
        }
    }
    private fun openUrl(url: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No installed app can show this url, so the tap does nothing.
        }
    }



}
