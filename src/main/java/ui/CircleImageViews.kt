package ui

import android.view.ViewManager
import com.tormenix.app.other.widget.imageview.CircleImageView
import org.jetbrains.anko.custom.ankoView

/** Layout-DSL builder of the app's round image view. */
inline fun ViewManager.circleImageView(init: CircleImageView.() -> Unit = {}): CircleImageView =
    ankoView({ ctx -> CircleImageView(ctx) }, 0, init)
