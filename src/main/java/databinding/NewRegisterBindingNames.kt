package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

// The new registration screen's names for the views of activity_new_register.

val NewRegisterBinding.headBg: ImageView get() = registerHeadBgIv
val NewRegisterBinding.emailIcon: ImageView get() = emailIv
val NewRegisterBinding.pswIcon: ImageView get() = pswIv

/** Shows or hides the typed password. */
val NewRegisterBinding.pswToggle: ImageView get() = changePswTypeIv
val NewRegisterBinding.registerButton: Button get() = nextBtn

/** "Already have an account": goes to login. */
val NewRegisterBinding.loginLink: TextView get() = hasAccountTv

/** The row of the terms/privacy agreement, whose tap ticks termsCheck. */
val NewRegisterBinding.agreeRow: LinearLayout get() = agreeLl

/** The tick for the terms of use and privacy policy (required to register). */
val NewRegisterBinding.termsCheck: ImageView get() = policyIv
val NewRegisterBinding.userAgreementLink: TextView get() = termsTv
val NewRegisterBinding.privacyLink: TextView get() = policyTv

/** The optional consent tick, sent with the registration, and its text. */
val NewRegisterBinding.approvalCheck: ImageView get() = keepIv
val NewRegisterBinding.agreeText: TextView get() = keepDescTv
