package presenter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.tormenix.app.R
import com.tormenix.app.base.BasePresenter
import io.reactivex.disposables.Disposable
import app.promo.BannerViewModel
import user.UserManager
import util.StringUtils

class JumpPresenter(view: LoadingView) : BasePresenter<LoadingView>(view) {


    /**
     * Shows a hint in every case: logged-out when there is no user, otherwise network error,
     * missing-handler hint or the jump itself.
     */
    fun jump() {
        val context = this.view.getActivity()
        val userModel = UserManager.getCurrentUser()
        var subscription: Disposable? = null
        if (userModel != null) {
            view.showLoading()
            // subscribe returns a non-null Disposable, so the logged-out hint below is skipped
            // whenever a user exists, whatever the callback later does.
            subscription = BannerViewModel().loadJumpUrl(userModel.serverId.toString()).subscribe { url ->
                if (TextUtils.isEmpty(url)) {
                    val errorHint = context.getString(R.string.key_NetworkError)
                    view.showError(errorHint)
                } else {
                    try {
                        val fullUrl = if (!StringUtils.isEmptyText(url)) {
                            "mobileapp://app.example/jump?data=$url"
                        } else {
                            "mobileapp://app.example/jump"
                        }
                        // If no installed app handles the mobileapp scheme, startActivity throws
                        // and the catch shows the not-installed hint.
                        view.getActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fullUrl)))
                        // Reached only when startActivity did not throw.
                        view.hideLoading()
                    } catch (e: Exception) {
                        val errorHint = context.getString(R.string.key_HaventInstalled)
                        view.showError(errorHint)
                    }
                }
            }
        }
        // Stays null only when no user is logged in, giving the logged-out hint.
        if (subscription == null) {
            val errorHint = context.getString(R.string.key_LoggedOut)
            view.showError(errorHint)
        }
    }

}
