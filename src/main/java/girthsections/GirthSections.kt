package girthsections

import android.content.Context
import com.tormenix.app.girth.model.OnGirthModel
import indexitem.GirthIndexItem
import tellenix.GirthHelper

/** The girth chart's index picker: one section per girth the user can measure. */
object GirthSections {

    /** The 13 fixed girth types, then the current user's custom ones (see GirthHelper.getGirthItems). */
    @JvmStatic
    fun createSections(context: Context): List<GirthIndexItem> =
        GirthHelper.getGirthItems(context).map { GirthIndexItem(it.type) }

    /** The record's value for the girth [type], in the display unit. */
    @JvmStatic
    fun valueFor(type: Int, model: OnGirthModel): Float = GirthHelper.getGirthValue(type, model)
}
