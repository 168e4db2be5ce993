package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import melvedor.MelveDorFragment
import melvedor.MelveDorPage

/** One page per measuring tip, each shown by a MelveDorFragment. */
class TipPagerAdapter(private val pages: Array<MelveDorPage>, fm: FragmentManager) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val pageCount: Int
        get() = pages.size

    override fun getItem(position: Int): Fragment = MelveDorFragment.newInstance(pages[position])

    override fun getCount() = pages.size
}
