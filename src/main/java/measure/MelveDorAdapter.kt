/*
 * Supplies the pages of a ViewPager from a fixed array, where each page shows a tip text and an
 * icon inflated from a layout. instantiateItem adds each page to the container itself and returns
 * the view as the page's key. isViewFromObject matches a view to that key, and destroyItem removes
 * it.
 */
package measure

import com.yolanda.health.qnbaselibrary.utils.DimensionUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter

import com.tormenix.app.R

import melvedor.MelveDorPage

class MelveDorAdapter(private val tips: Array<MelveDorPage>) : PagerAdapter() {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val rootView =
            LayoutInflater.from(container.context).inflate(R.layout.pager_dialog_measure_tip, container, false)
        val contentTv = rootView.findViewById<TextView>(R.id.contentTv)
        contentTv.setText(tips[position].contentRes)
        // The cast needs contentTv's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException.
        val contentTvLayoutParams = contentTv.layoutParams as LinearLayout.LayoutParams
        // Page 1 gets 32 dp, page 2 gets 12.5 dp, and every other page gets 19.5 dp.
        contentTvLayoutParams.topMargin = when(position){
            1->DimensionUtils.dp2px(32F)
            2->DimensionUtils.dp2px(12.5F)
            else->DimensionUtils.dp2px(19.5F)
        }
        contentTv.layoutParams = contentTvLayoutParams

        rootView.findViewById<ImageView>(R.id.tipIv)
            .setImageDrawable(ResourcesCompat.getDrawable(container.context.resources,tips[position].iconRes,null))
        container.addView(rootView)
        // The returned view is the key, which is why isViewFromObject compares the view with the
        // object directly.
        return rootView
    }

    override fun getCount(): Int {
        return tips.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
