package theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.tormenix.app.R

/** Background of the bottom action bar on list pages (compare / delete buttons). */
fun bottomBarColor(context: Context): Int = ContextCompat.getColor(context, R.color.white)
