/*
 * Defines an open CardView subclass, built from a Context, that adds no behaviour of its own.
 */
package card

import android.content.Context

import androidx.cardview.widget.CardView

open class CardItemView(ctx: Context) : CardView(ctx)
