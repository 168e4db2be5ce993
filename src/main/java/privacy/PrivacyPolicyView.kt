package privacy

import com.tormenix.app.base.BasePresenter as BaseContract

/**
 * View contract for screens that show the privacy policy.
 */
interface PrivacyPolicyView : BaseContract.View {
    fun showPrivacyPolicy()
}
