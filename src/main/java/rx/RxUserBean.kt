package rx

import com.tormenix.app.user.model.UserModel

/** The user a screen is told to show (e.g. after the current user changed). */
data class RxUserBean(val user: UserModel? = null)
