/*
 * View contract with a context that is told when an upload succeeds.
 */
package retrievedata

import com.tormenix.app.base.BasePresenter

interface RetrieveDataView : BasePresenter.ContextView {

    fun onUploadSuccess()
}
