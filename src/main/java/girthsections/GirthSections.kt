package girthsections

import android.content.Context
import com.tormenix.app.girth.model.OnGirthModel
import indexitem.GirthIndexItem
import tellenix.GirthHelper

/**
 * The girth chart's index chips: one per girth type the user has (the fixed types, then the
 * custom ones), in GirthHelper's order.
 */
object GirthSections {

    fun createSections(context: Context): List<GirthIndexItem> =
        GirthHelper.getGirthItems(context).indices.map { GirthIndexItem(it) }

    /** The record's value for the girth type at typeIndex. */
    fun valueFor(typeIndex: Int, model: OnGirthModel): Float = GirthHelper.getGirthValue(typeIndex, model)
}
