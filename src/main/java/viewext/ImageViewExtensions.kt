package viewext

import android.graphics.Bitmap
import android.widget.ImageView

/** Shows [bitmap] in this image view. */
fun ImageView.applyImageBitmap(bitmap: Bitmap?) = setImageBitmap(bitmap)
