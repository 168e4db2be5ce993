package ui

import android.content.Context
import org.jetbrains.anko._LinearLayout

/** Makes the horizontal Anko linear layout used as a row container with ankoView. */
val linearLayoutFactory: (Context) -> _LinearLayout = { context -> _LinearLayout(context) }
