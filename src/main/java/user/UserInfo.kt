package user

import prefs.SpStore

/** The signed-in account's name as the login screen pre-fills it (kept in the persistent preferences). */
object UserInfo {

    @JvmStatic
    fun setLoginAccount(account: String) {
        SpStore.getInstance().editPersistent().putString("login_account", account).commit()
    }
}
