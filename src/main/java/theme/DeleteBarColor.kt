package theme

import android.content.Context
import android.graphics.Color

/** Background of the bottom "delete" bar on history screens (white text sits on it): red. */
fun deleteBarColor(context: Context): Int = Color.parseColor("#FF4A4A")
