/*
 * Exposes a creator function that builds a new CardItemView for each Context passed in.
 */
package card

import android.content.Context

object CardItemFactory {
    val creator = { ctx: Context -> CardItemView(ctx) }
}
