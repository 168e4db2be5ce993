package ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.tormenix.app.R

/** The light grey behind page content and bottom action bars. */
val Context.pageBackgroundColor: Int
    get() = ContextCompat.getColor(this, R.color.color_gray_f4f4f4)
