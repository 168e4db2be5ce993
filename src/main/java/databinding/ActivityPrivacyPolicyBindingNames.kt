package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

// The privacy-policy screen's names for the views of activity_privacy_policy.

/** The bottom bar holding the agreement checkbox and the agree button. */
val ActivityPrivacyPolicyBinding.agreementLayout: LinearLayout get() = bottomLy

/** The tappable row around the checkbox icon. */
val ActivityPrivacyPolicyBinding.checkboxLayout: RelativeLayout get() = checkBox

/** The checkbox icon; its selected state is the agreement. */
val ActivityPrivacyPolicyBinding.checkbox: ImageView get() = agreenCheckIv

val ActivityPrivacyPolicyBinding.agreeButton: Button get() = loginBtn
