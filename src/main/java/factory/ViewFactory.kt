package factory

import android.content.Context
import android.widget.LinearLayout

/** Layout factories for screens built in code: each gives a function that makes the view. */
object ViewFactory {

    /** Makes a vertical LinearLayout in the given context. */
    @JvmStatic
    fun verticalLayout(): (Context) -> LinearLayout = { ctx ->
        LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
    }
}
