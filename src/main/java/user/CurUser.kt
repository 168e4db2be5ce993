package user

import store.UserStore

/** The selected user as the history screen reads it: server id and display name. */
object CurUser {

    class Info(val id: Long, val showName: String)

    /** Null while no user is selected. */
    @JvmStatic
    val curUser: Info?
        get() = UserStore.instance.getCurrentUser()?.let { Info(it.serverId, it.getDisplayName() ?: "") }
}
