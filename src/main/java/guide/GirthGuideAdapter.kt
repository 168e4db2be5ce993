/*
 * A paged beginner guide with five fixed pages: a step image, a title, a description and a point
 * image. Four parallel five-entry arrays feed it, all indexed by page position. ViewPager asks for
 * pages through instantiateItem, which inflates a layout, fills it for that position and attaches
 * it to the container. The inflated view itself serves as the page key, so isViewFromObject
 * compares against it and destroyItem removes it.
 */
package guide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.tormenix.app.R

class GirthGuideAdapter(private val context: Context) : PagerAdapter() {
    private val stepTitleIds = arrayOf(R.string.beginner_guidance_step_first_title, R.string.girth_guide_step_two, R.string.girth_guide_step_three, R.string.girth_guide_step_four, R.string.girth_tips_one)
    /**
     * Resolved once, when the adapter is built, from the constructor context. The first four
     * entries append a step number to the shared step label, and the fifth is the tips title.
     */
    private val stepTitles = arrayOf(context.getString(R.string.beginner_guidance_step) + " 1", context.getString(R.string.beginner_guidance_step) + " 2", context.getString(R.string.beginner_guidance_step) + " 3", context.getString(R.string.beginner_guidance_step) + " 4", context.getString(R.string.tips_window))
    private val girthImages = arrayOf(R.drawable.guide_girth_first, R.drawable.guide_girth_second, R.drawable.guide_girth_third, R.drawable.guide_girth_four, R.drawable.guide_girth_fifth)
    private val stepImages = arrayOf(R.drawable.guide_step_first, R.drawable.guide_step_girth_second,R.drawable.guide_step_girth_third, R.drawable.guide_step_girth_four,R.drawable.guide_step_girth_fifth)
    /**
     * These six fields are reassigned on every instantiateItem call. After the pager builds
     * neighbouring pages, they hold the views of the page created most recently, which need not be
     * the one on screen. Reading them before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stepTv: TextView
    lateinit var subDescTv: TextView
    lateinit var stepDescTv: TextView
    lateinit var stepImgIv: ImageView
    lateinit var stepPointIv: ImageView
    lateinit var tipLl: LinearLayout
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // Must stay equal to the length of each of the four arrays, because every position indexes
        // them directly.
        return 5
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent and then attached by container.addView at the end of this
        // method.
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.item_user_guide_girth, null, false)
        stepTv = view.findViewById(R.id.step_tv)
        stepDescTv = view.findViewById(R.id.step_desc_tv)
        subDescTv = view.findViewById(R.id.sub_desc_tv)
        stepImgIv = view.findViewById(R.id.step_img_iv)
        stepPointIv = view.findViewById(R.id.step_point_iv)
        tipLl = view.findViewById(R.id.tip_ll)

        stepImgIv.setImageResource(stepImages[position])
        stepTv.text = stepTitles[position]
        stepDescTv.text = container.context.getString(stepTitleIds[position])
        stepPointIv.setImageResource(girthImages[position])
        // Only the first page shows the sub description
        if(position==0){
            subDescTv.visibility = View.VISIBLE
        }else{
            subDescTv.visibility = View.GONE
        }
        // Only the last (tips) page shows the tip layout
        if(position==4){
            tipLl.visibility = View.VISIBLE
        }else{
            tipLl.visibility = View.GONE
        }
        container.addView(view)
        return view
    }


}
