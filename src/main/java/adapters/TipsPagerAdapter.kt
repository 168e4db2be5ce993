/*
 * Serves one TipFragment per tip, by position, for a pager.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.renphoO0o0Oo_2
import tips.TipFragment
import tips.TipItem

class TipsPagerAdapter(
    private val tips : Array<TipItem>,
    fm : FragmentManager
): renphoO0o0Oo_2(fm){
    override fun getItem(position: Int): Fragment {
        return TipFragment.newInstance(tips[position])
    }

    /**
     * The page count is the array length.
     */
    override fun getCount() = tips.size
}
