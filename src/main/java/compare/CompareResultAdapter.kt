/*
 * CompareHeadModel entries get type 0 and a CompareHeadHolder, while every other entry gets type 1
 * and a CompareTwoValueHolder.
 */
package compare

import adapter.MultiTypeAdapter
import android.content.Context
import com.tormenix.app.measure.model.CompareHeadModel

class CompareResultAdapter(private val context: Context) : MultiTypeAdapter<Any, Any>(
    viewHolderGetter = { viewType ->
        if (viewType == 0) {
            CompareHeadHolder(context)
        } else {
            // Any type other than 0 ends up here.
            CompareTwoValueHolder(context)
        }
    },
    // 0 for the header model, 1 for every other entry
    viewTypeGetter = { data, _ -> if (data is CompareHeadModel) 0 else 1 },
)
