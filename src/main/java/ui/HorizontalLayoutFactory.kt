package ui

import android.content.Context
import org.jetbrains.anko._LinearLayout

/** Makes a horizontal row layout, for ankoView or for building views by hand. */
val horizontalLayoutFactory: (Context) -> _LinearLayout = { context -> _LinearLayout(context) }
