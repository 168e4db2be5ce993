/*
 * Renders DeviceMarketInfo entries as review cards from item_vote_us_reviews. Each card gets a
 * background chosen from its banner, its model and title texts, and a tap handler that passes the
 * entry's jump_link on. Both setters write the one itemClickListener field, so whichever runs last
 * replaces the other. Entries are read from the list on every bind, count and tap.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tormenix.app.R
import com.tormenix.app.other.image.ImageUtils
import com.tormenix.app.system.model.DeviceMarketInfo
import java.util.ArrayList
import listener.OnItemClickListener

class ReviewsAdapter(private val context: Context, private val list: ArrayList<DeviceMarketInfo>) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var itemClickListener: OnItemClickListener<String>? = null

    fun setItemClickListener(listener: OnItemClickListener<String>?) {
        this.itemClickListener = listener
    }

    /** The rate-us screen's listener: the row's position and its jump link. */
    fun setOnMarketClickListener(listener: (Int, String) -> Unit) {
        // The lambda is wrapped as an OnItemClickListener, so the screen's callback receives the
        // same position and link that a direct listener would.
        setItemClickListener(OnItemClickListener { position, link -> listener(position, link) })
    }

    /** Redraws the list after the screen changed its items in place. */
    fun refresh() = notifyDataSetChanged()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_vote_us_reviews, viewGroup, false)

        return ReviewViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is ReviewViewHolder) {
            // banner is checked in order: "1" uses the bundled apply_market_reviews_bg, null or
            // empty uses discover_reviews_bg, and any other value is handed to
            // ImageUtils.displayImage as the image source.
            if (list.get(position).banner == "1"){
                viewHolder.backgroundImage.background =context.resources.getDrawable(R.drawable.apply_market_reviews_bg)
            }else{
                if (list.get(position).banner.isNullOrEmpty()){
                    viewHolder.backgroundImage.background =context.resources.getDrawable(R.drawable.discover_reviews_bg)
                }else{
                    ImageUtils.displayImage(list.get(position).banner,viewHolder.backgroundImage)
                }
            }

            // Model and title are written only when non-empty; otherwise the view keeps the text
            // it already shows.
            if (!list.get(position).model.isNullOrEmpty()){
                viewHolder.modelNameTv.text =list.get(position).model
            }
            if (!list.get(position).title.isNullOrEmpty()){
                viewHolder.titleTv.text =list.get(position).title
            }

            // A tap reads the entry at the bound position when it happens and calls the listener
            // only if that entry's jump_link is non-empty.
            viewHolder.itemView.setOnClickListener { if (!list.get(position).jump_link.isNullOrEmpty()) itemClickListener?.onItemClick(position, list.get(position).jump_link) }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }


    inner class ReviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val reviewsLayout: RelativeLayout
        val backgroundImage:ImageView
        val modelNameTv:TextView
        val titleTv:TextView
        init {
            // Each cast needs the layout to hold this id with this view type; otherwise creating
            // the holder throws.
            reviewsLayout = itemView.findViewById<View>(R.id.rl_reviews) as RelativeLayout
            backgroundImage = itemView.findViewById<View>(R.id.iv_background) as ImageView
            modelNameTv = itemView.findViewById<View>(R.id.tv_name_reviews) as TextView
            titleTv = itemView.findViewById<View>(R.id.tv_title) as TextView
        }
    }
}
