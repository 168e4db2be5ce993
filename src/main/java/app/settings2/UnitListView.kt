/*
 * Contract for a screen that displays UnitData rows and provides its Context.
 */
package app.settings2

import android.content.Context
import com.tormenix.app.base.BasePresenter

interface UnitListView : BasePresenter.BaseView {
    fun showUnits(units: List<UnitData>)

    fun getViewContext(): Context = context
}
