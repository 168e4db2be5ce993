package dsl

import android.content.Context
import org.jetbrains.anko._FrameLayout

/** Builds the DSL's frame layout, whose children take FrameLayout params through lparams. */
object FrameFactories {
    @JvmStatic
    fun frameLayout(ctx: Context): _FrameLayout = _FrameLayout(ctx)
}
