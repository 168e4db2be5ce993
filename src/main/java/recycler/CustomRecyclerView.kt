/*
 * A RecyclerView subclass built directly from a Context, open for extension.
 */
package recycler

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open class CustomRecyclerView(ctx: Context) : RecyclerView(ctx)
