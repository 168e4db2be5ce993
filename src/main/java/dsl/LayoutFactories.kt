package dsl

import android.content.Context
import android.widget.LinearLayout
import org.jetbrains.anko._LinearLayout

/** Root layouts of screens built in code. */
object LayoutFactories {
    fun verticalLayout(context: Context): _LinearLayout =
        _LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
}
