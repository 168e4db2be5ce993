/*
 * View contract that a presenter calls to display the privacy policy.
 */
package privacy

import com.tormenix.app.base.BasePresenter

interface PrivacyPolicyView : BasePresenter.View {
    fun showPrivacyPolicy()
}
