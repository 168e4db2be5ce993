package privacy

import com.tormenix.app.base.BaseContract

/**
 * View contract for screens that show the privacy policy.
 */
interface PrivacyPolicyView : BaseContract.View {
    fun showPrivacyPolicy()
}
