package girthrecord

import com.tormenix.app.base.BasePresenter

/** The girth-entry screen as its presenter sees it. */
interface GirthRecordView : BasePresenter.BaseView {
    /** The entered girth values were stored. */
    fun onSaveSuccess()
}
