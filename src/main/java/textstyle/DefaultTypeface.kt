package textstyle

import android.content.Context
import android.graphics.Typeface

/** The typeface of ordinary app text; the app ships no font of its own, so the system default. */
@Suppress("UNUSED_PARAMETER")
fun defaultTypeface(context: Context): Typeface = Typeface.DEFAULT
