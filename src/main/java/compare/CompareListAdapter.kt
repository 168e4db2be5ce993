/*
 * Maps each list entry to one of three view types and builds the matching holder for it, using two
 * lambdas handed to MultiTypeAdapter. viewTypeGetter picks the number from the entry's class, and
 * viewHolderGetter turns that number back into a holder, so the two mappings must agree.
 */
package compare

import adapter.MultiTypeAdapter
import android.content.Context
import com.tormenix.app.measure.model.CompareHeadModel
import com.tormenix.app.measure.model.CompareItemModel

class CompareListAdapter(private val context: Context) : MultiTypeAdapter<Any, Any>(viewHolderGetter = { viewType ->
    when (viewType) {
        0 -> {
            CompareListHeadHolder(context)
        }
        1 -> {
            CompareListItemHolder(context)
        }
        else -> {
            // Type 2 lands here, and so does any other unmatched number.
            CompareListExtraHolder(context)
        }
    }
},
        // 0 for the header, 1 for compare items, 2 for anything else
        viewTypeGetter = { data, _ ->
            when (data) {
                is CompareHeadModel -> {
                    0
                }
                is CompareItemModel -> {
                    1
                }
                else -> {
                    2
                }
            }
        })
