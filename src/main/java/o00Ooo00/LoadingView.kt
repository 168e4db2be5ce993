package o00Ooo00

import android.content.Context
import com.tormenix.app.base.BasePresenter.BaseView

interface LoadingView : BaseView {
    fun showLoading()
    fun hideLoading()
    fun showError(errorMsg: String)
    fun getViewContext(): Context
}
