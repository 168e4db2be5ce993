/*
 * Supplies the pages of a beginner guide to a ViewPager: five pages when
 * FeatureFlags.isExtendedGuide is set, four otherwise. For each position, instantiateItem inflates
 * a fresh page and fills it from parallel arrays indexed by that position. It returns the page
 * view itself as the pager key, which isViewFromObject and destroyItem rely on. The extended guide
 * adds an introductory page at position 0, so its other entries sit one index later than in the
 * standard guide. The counts and arrays only agree if the flag reads the same across all these
 * calls.
 */
package guide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.tormenix.app.R
import com.tormenix.app.base.BaseApplication
import com.tormenix.app.other.image.ImageUtils
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils

import app.settings.FeatureFlags

class UserGuideAdapter(val context: Context) : PagerAdapter() {

    /**
     * Hold the views of the most recently instantiated page; each instantiateItem call overwrites
     * them, so once neighbouring pages are created they may not refer to the page on screen.
     */
    lateinit var stepTv: TextView
    lateinit var stepDescTv: TextView
    lateinit var subDescTv: TextView
    lateinit var stepImgIv: ImageView
    lateinit var stepPointIv: ImageView

    /**
     * Like every array here, its length must equal getCount for the same flag value, since entries
     * are read by position with no bounds check.
     */
    private fun guideImages(): Array<Int> {
        if (FeatureFlags.isExtendedGuide) {
            return arrayOf(
                R.drawable.guide_one,
                R.drawable.guide_two,
                R.drawable.guide_three,
                R.drawable.guide_four,
                R.drawable.guide_five,
            )
        }
        return arrayOf(
            R.drawable.guide_first,
            R.drawable.guide_second,
            R.drawable.guide_third,
            R.drawable.guide_fourth,
        )
    }

    /**
     * The first drawable is repeated in the extended array so that index 1 lines up with standard
     * index 0; the entry at the last index is not shown, because instantiateItem uses guideFour
     * there.
     */
    fun stepImages(): Array<Int> {
        if (FeatureFlags.isExtendedGuide) {
            return arrayOf(
                R.drawable.guide_step_first,
                R.drawable.guide_step_first,
                R.drawable.guide_step_second,
                R.drawable.guide_step_third,
                R.drawable.guide_step_four,
            )
        }
        return arrayOf(
            R.drawable.guide_step_first,
            R.drawable.guide_step_second,
            R.drawable.guide_step_third,
            R.drawable.guide_step_four,
        )
    }

    /**
     * Extended index 0 is never read, since page 0 gets its own text in instantiateItem; the
     * repeated entry only keeps later indices shifted by one.
     */
    fun titleResIds(): Array<Int> {
        if (FeatureFlags.isExtendedGuide) {
            return arrayOf(
                R.string.beginner_guidance_step_first_title,
                R.string.beginner_guidance_step_first_title,
                R.string.beginner_guidance_step_second_title,
                R.string.beginner_guidance_step_third_title,
                R.string.step_or_light,
            )
        }
        return arrayOf(
            R.string.beginner_guidance_step_first_title,
            R.string.beginner_guidance_step_second_title,
            R.string.beginner_guidance_step_third_title,
            R.string.step_or_light,
        )
    }

    /**
     * Each title appends a step number to a localized prefix; for example, standard position 2
     * gives the prefix followed by " 3".
     */
    fun stepTitles(): Array<String> {
        if (FeatureFlags.isExtendedGuide) {
            return arrayOf(
                context.getString(R.string.new_toursit_mode_userguide_title),
                "${context.getString(R.string.beginner_guidance_step)} 1",
                "${context.getString(R.string.beginner_guidance_step)} 2",
                "${context.getString(R.string.beginner_guidance_step)} 3",
                "${context.getString(R.string.beginner_guidance_step)} 4",
            )
        }
        return arrayOf(
            "${context.getString(R.string.beginner_guidance_step)} 1",
            "${context.getString(R.string.beginner_guidance_step)} 2",
            "${context.getString(R.string.beginner_guidance_step)} 3",
            "${context.getString(R.string.beginner_guidance_step)} 4",
        )
    }

    /**
     * Decoded and merged once, on the first display of the last page, then reused; the cast
     * requires the application object to be a BaseApplication.
     */
    private val guideFour: Bitmap by lazy {
        val front = BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_four)
        val scale = BitmapFactory.decodeResource(context.resources, R.drawable.guide_step_four_front)
        (context.applicationContext as BaseApplication).run {
            ImageUtils.mergeBitmapsWiththemeColor(front, scale, themeColor)
        }
    }

    /**
     * Must match the array lengths chosen by the same flag, or indexing by position throws.
     */
    override fun getCount(): Int {
        if (FeatureFlags.isExtendedGuide) {
            return 5
        }
        return 4
    }

    /**
     * The key returned by instantiateItem is the page view itself, so an equality check is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflating without a parent leaves the root's layout params unset; addView below then
        // gives it the container's defaults.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_user_guide, null, false)

        stepTv = view.findViewById(R.id.step_tv)
        stepDescTv = view.findViewById(R.id.step_desc_tv)
        subDescTv = view.findViewById(R.id.sub_desc_tv)
        stepImgIv = view.findViewById(R.id.step_img_iv)
        stepPointIv = view.findViewById(R.id.step_point_iv)

        stepTv.text = stepTitles()[position]
        // The last page shows the merged bitmap: position 4 in the extended guide, position 3 in
        // the standard one.
        val isLollipopFour = (FeatureFlags.isExtendedGuide && position == 4) || (!FeatureFlags.isExtendedGuide && position == 3)
        if (isLollipopFour) {
            stepImgIv.setImageBitmap(guideFour)
        } else {
            stepImgIv.setImageResource(stepImages()[position])
        }
        stepPointIv.setImageResource(guideImages()[position])
        if (FeatureFlags.isExtendedGuide) {
            if (position == 0) {
                // This cast requires step_desc_tv's parent in item_user_guide to be a FrameLayout,
                // otherwise it throws ClassCastException.
                val params = stepDescTv.layoutParams as FrameLayout.LayoutParams
                // Only the introductory page gets a left margin of 20 pixels; the other extended
                // pages set it to 0.
                params.setMargins(20, params.topMargin, params.rightMargin, params.bottomMargin)
                stepDescTv.layoutParams = params
                stepDescTv.text = QNSpanUtils.setKeywordsColor(
                    context.getString(R.string.new_toursit_mode_userguide),
                    arrayOf<CharSequence>("support@mail.example"),
                    Color.parseColor("#D22D3F"),
                )
                subDescTv.visibility = View.GONE
                stepImgIv.visibility = View.GONE
            } else {
                val params = stepDescTv.layoutParams as FrameLayout.LayoutParams
                params.setMargins(0, params.topMargin, params.rightMargin, params.bottomMargin)
                stepDescTv.layoutParams = params
                stepDescTv.text = container.context.getString(titleResIds()[position])
                stepImgIv.visibility = View.VISIBLE
                subDescTv.visibility = View.VISIBLE
            }
            // This check runs after the branch above and decides sub-description visibility by
            // itself: position 2, for example, is made visible above and hidden here. Positions 1
            // and 3 match the standard guide's 0 and 2.
            if (position == 1 || position == 3) {
                subDescTv.visibility = View.VISIBLE
                if (position == 1) {
                    subDescTv.text = context.getString(R.string.beginner_guidance_step_first_content_android)
                }
                if (position == 3) {
                    subDescTv.text = context.getString(R.string.newbie_guide_use_scale)
                }
            } else {
                subDescTv.visibility = View.GONE
            }
        } else {
            stepDescTv.text = container.context.getString(titleResIds()[position])
            //0和2位置上的子描述需要显示到界面上
            if (position == 0 || position == 2) {
                subDescTv.visibility = View.VISIBLE
                if (position == 0) {
                    subDescTv.text = context.getString(R.string.beginner_guidance_step_first_content_android)
                }
                if (position == 2) {
                    subDescTv.text = context.getString(R.string.newbie_guide_use_scale)
                }
            } else {
                subDescTv.visibility = View.GONE
            }
        }

        // The page is added to the container before it is returned, as PagerAdapter expects.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The cast holds because instantiateItem returns the page view as its key.
        container.removeView(obj as View)
    }
}
