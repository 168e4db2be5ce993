package contract

import com.tormenix.app.base.BasePresenter

/** The indicator screen: told when a measurement's remark has been saved. */
interface IndicateView : BasePresenter.BaseView {
    fun onRemarkSaved()

    /** Called by the presenter once the remark is stored; by default the saved notice. */
    fun refresh() = onRemarkSaved()
}
