/*
 * A SectionedAdapter, starting from the default section state, whose row factory builds a ColorRow
 * with the given color and callback.
 */
package adapter

import android.content.Context
import app.settings2.UnitData
import section.SectionedAdapter
import sectionstate.SectionDefaults

class ColorSection(context: Context, color: Int, clickListener: (UnitData, Int) -> Unit)
    : SectionedAdapter(SectionDefaults.defaultState(), { ColorRow(context, color, clickListener) })
