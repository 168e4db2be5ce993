package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import melvedor.MelveDorFragment
import melvedor.MelveDorPage

/**
 * The measurement-tip pager: one MelveDorFragment per tip page, in the given order.
 */
class TipPagerAdapter(private val pages: Array<MelveDorPage>, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val pageCount: Int
        get() = pages.size

    override fun getCount(): Int = pages.size

    override fun getItem(position: Int): Fragment = MelveDorFragment.newInstance(pages[position])
}
