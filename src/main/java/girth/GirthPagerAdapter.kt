/*
 * A ViewPager adapter showing nine pages of girth-measurement instructions. For each position,
 * instantiateItem inflates a page and fills its name, prepare and method texts and two images from
 * parallel arrays indexed by that position, and returns the page view itself as the page key. The
 * lateinit fields are reassigned on every instantiateItem, so they refer to the most recently
 * created page, which may not be the one on screen.
 */
package girth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.tormenix.app.R
import measure.MeasureConfig

class GirthPagerAdapter : PagerAdapter() {

  /**
   * Overwritten by each instantiateItem call, so no page keeps its own reference here.
   */
  lateinit var nameGirth          : TextView
  lateinit var iconGirth          : ImageView

  lateinit var girthPrepareTitle  : TextView
  lateinit var girthPrepareDesc   : TextView
  lateinit var girthMethodTitle   : TextView
  lateinit var girthMthodDesc     : TextView
  lateinit var girthIndicator     : ImageView

    /**
     * Works because instantiateItem returns the inflated view as the key object.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
      return view == obj
    }

    /**
     * There are nine pages. MeasureConfig.shortTitles, MeasureConfig.explainImages, prepareDescs and
     * methodDescs each need at least nine entries, or a position will be out of bounds.
     */
    override fun getCount(): Int {
      // The count follows the indicator array, so adding a page there without extending the other
      // arrays makes that position throw.
      return indicatorDrawables.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      // Inflated with no parent and not attached, then added to the container only after its
      // content is filled in.
      val view = LayoutInflater.from(container.context).inflate(R.layout.girth_view_pager, null, false)
      nameGirth         = view.findViewById(R.id.girth_name)
      iconGirth         = view.findViewById(R.id.girth_icon)
      girthPrepareTitle = view.findViewById(R.id.girth_prepare_title)
      girthPrepareDesc  = view.findViewById(R.id.girth_prepare_desc)
      girthMethodTitle  = view.findViewById(R.id.girth_method_title)
      girthMthodDesc    = view.findViewById(R.id.girth_method_desc)
      girthIndicator    = view.findViewById(R.id.girth_indicator)

      // One position indexes every array in parallel; position 2 gives the third indicator,
      // remove_and_relax and with_tighten_slowly_chest.
      nameGirth.text = container.context.resources.getString(MeasureConfig.shortTitles[position])
      girthPrepareDesc.text = container.context.resources.getString(prepareDescs[position])
      girthMthodDesc.text   = container.context.resources.getString(methodDescs[position])
      iconGirth.setImageResource(MeasureConfig.explainImages[position])
      girthIndicator.setImageResource(indicatorDrawables[position])

      container.addView(view)
      return view
    }

    /**
     * The key here is the view added in instantiateItem, so the cast holds.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
      container.removeView(obj as View)
    }

    private val indicatorDrawables = arrayOf(
      R.drawable.indicator_first,
      R.drawable.indicator_second,
      R.drawable.indicator_third,
      R.drawable.indicator_fourth,
      R.drawable.indicator_fifth,
      R.drawable.indicator_sixth,
      R.drawable.indicator_seventh,
      R.drawable.indicator_eighth,
      R.drawable.indicator_ninth
    )

    /**
     * Entries may repeat; positions 1 and 2 both use remove_and_relax.
     */
    private val prepareDescs = arrayOf(
      R.string.stand_and_relax,
      R.string.remove_and_relax,
      R.string.remove_and_relax,
      R.string.remove_clothing_belt,
      R.string.remove_clothing_abdomen,
      R.string.stand_and_relax,
      R.string.hands_arms_side,
      R.string.stand_width_leg,
      R.string.stand_width_leg
    )

    private val methodDescs = arrayOf(
      R.string.wrap_tighten_gently_neck,
      R.string.wrap_tighten_gently_shoulder,
      R.string.with_tighten_slowly_chest,
      R.string.wrap_tighten_waist_waist,
      R.string.wrap_tighten_slowly_abdomen,
      R.string.wrap_tighten_slowly_hip,
      R.string.wrap_tighten_slowly_bicep,
      R.string.wrap_tighten_gently_thigh,
      R.string.wrap_tighten_gently_calf
    )
}
