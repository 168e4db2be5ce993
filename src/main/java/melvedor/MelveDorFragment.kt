/*
 * Shows one tip page of a pager. newInstance puts a MelveDorPage into the fragment's arguments,
 * and onCreateView inflates the tip layout and fills its title, text and image from that page's
 * resource ids.
 */
package melvedor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.tormenix.app.R

class MelveDorFragment : Fragment() {

    companion object {
        fun newInstance(pagerData: MelveDorPage): MelveDorFragment {
            val instance = MelveDorFragment()
            val bundle = Bundle()
            // onCreateView reads this same key with a safe cast, so if the key differs or holds
            // another type, the inflated layout keeps its default content.
            bundle.putSerializable("extra_pager_data", pagerData)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.pager_activity_measure_tip, container, false)
        (arguments?.getSerializable("extra_pager_data") as? MelveDorPage)?.let {data ->
            view.findViewById<TextView>(R.id.titleTv).setText(data.titleRes)
            view.findViewById<TextView>(R.id.contentTv).setText(data.contentRes)
            view.findViewById<ImageView>(R.id.tipIv).setImageDrawable(
                    ResourcesCompat.getDrawable(view.context.resources,
                            data.iconRes, null))
        }
        return view
    }
}
