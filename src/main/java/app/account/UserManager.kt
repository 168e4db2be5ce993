package app.account

import com.tormenix.app.user.model.UserModel
import com.tormenix.app.domain.user.dao.UserDao
import database.DatabaseHolder
import prefs.SpStore
import user.scale.UserMapper

/**
 * Users known to this device and which of them is selected. The users are the stored USER rows
 * (repository.UserRepository's table); the selected server id is kept in memory and written to the
 * preference store. Every instance and the companion share the same state.
 */
private object UserState {
    val users: List<UserModel> get() = UserMapper().toModels(DatabaseHolder.Instance.userDao.loadAll())
    var currentServerId: Long = 0L
}

private const val KEY_CURRENT_USER = "current_user_server_id"
private const val KEY_SESSION = "session_key"

open class UserManager {

    /** Every instance shares one state, so any of them (the companion included) serves as "the" instance. */
    val instance: UserManager get() = this

    /** The selected user; falls back to the master user when none was selected. */
    fun getCurrentUser(): UserModel? = synchronized(UserState) {
        val users = UserState.users
        users.firstOrNull { it.serverId == UserState.currentServerId } ?: mainOf(users)
    }

    @get:JvmName("currentUserValue")
    val currentUser: UserModel?
        get() = getCurrentUser()

    fun currentUser(): UserModel? = getCurrentUser()

    fun getCurUser(): UserModel? = getCurrentUser()

    fun curUser(): UserModel? = getCurrentUser()

    fun getLoggedInUser(): UserModel? = getCurrentUser()

    fun loginUser(): UserModel? = getCurrentUser()

    /** With no argument: the selected user. */
    fun getUser(): UserModel? = getCurrentUser()

    fun getUser(serverId: Long): UserModel? = synchronized(UserState) {
        UserState.users.firstOrNull { it.serverId == serverId }
    }

    /** The account's own (main) user: userType 0, else the first one known. */
    fun getMainUser(): UserModel? = synchronized(UserState) { mainOf(UserState.users) }

    private fun mainOf(users: List<UserModel>): UserModel? = users.firstOrNull { it.userType == 0 } ?: users.firstOrNull()

    fun getMasterUser(): UserModel? = getMainUser()

    fun getAccount(): UserModel? = getMainUser()

    fun getLocalAccountUser(): UserModel? = synchronized(UserState) {
        UserState.users.firstOrNull { it.userType == 0 && it.accountType == 1 }
    }

    fun getLocalUser(): UserModel? = getLocalAccountUser()

    fun hasAccountUser(): Boolean = synchronized(UserState) {
        UserState.users.any { it.userType == 0 && it.accountType == 0 }
    }

    /** Adds or replaces the user (by server id) and selects it. */
    fun setCurrentUser(user: UserModel) {
        synchronized(UserState) {
            putUser(user)
            setCurrentUserId(user.serverId)
        }
    }

    fun selectUser(user: UserModel) = setCurrentUser(user)

    fun setCurrentUserId(serverId: Long) {
        synchronized(UserState) { UserState.currentServerId = serverId }
        SpStore.getInstance()?.edit()?.putLong(KEY_CURRENT_USER, serverId)?.apply()
    }

    fun putUser(user: UserModel) = synchronized(UserState) {
        val row = UserMapper.toEntity(user)
        user.serverId = row.serverId
        val dao = DatabaseHolder.Instance.userDao
        dao.deleteInTx(dao.queryBuilder().where(UserDao.Properties.ServerId.eq(row.serverId)).list())
        dao.insertOrReplace(row)
    }

    fun getUsers(): List<UserModel> = synchronized(UserState) { ArrayList(UserState.users) }

    /** Forgets the selection, in memory and in the store (the stored users stay). */
    fun clear() = synchronized(UserState) {
        UserState.currentServerId = 0L
        SpStore.getInstance()?.edit()?.remove(KEY_CURRENT_USER)?.apply()
    }

    /** Restores the selected user id written by setCurrentUserId. */
    fun load() {
        val store = SpStore.getInstance() ?: return
        val id = store.getLong(KEY_CURRENT_USER, 0L)
        if (id != 0L) synchronized(UserState) { UserState.currentServerId = id }
    }

    fun refresh() = load()

    /** The users are read from the store each time; only the selection is read again. */
    fun syncUsersFromServer() = load()

    fun syncUserInfo() = load()

    fun refreshUser(serverId: Long) {
        if (getUser(serverId) != null) setCurrentUserId(serverId)
    }

    /** A picked user needs its data loaded when it is not the one already selected. */
    fun needsRefresh(user: UserModel?): Boolean =
        user != null && user.serverId != getCurrentUser()?.serverId

    fun getSession(): String? = SpStore.getInstance()?.getString(KEY_SESSION, null)

    /** Logged in means the account session key is stored. */
    fun isLoggedIn(): Boolean = SpStore.getInstance()?.hasSessionKey() == true

    fun isLogin(): Boolean = isLoggedIn()

    /** The user is an account user (not a local one) while a session exists. */
    fun isLoggedIn(user: UserModel?): Boolean = user != null && isLoggedIn() && user.accountType == 0

    fun isUserActive(): Boolean = getCurrentUser() != null

    fun isBabyUser(user: UserModel?): Boolean = user != null && user.categoryType == 1

    fun isBabyAccount(user: UserModel?): Boolean = isBabyUser(user)

    /** Whether [user] is the account's own (main) user. */
    fun isMainUser(user: UserModel?): Boolean = user != null && user.serverId == getMainUser()?.serverId

    companion object : UserManager() {
        @JvmField
        val INSTANCE: UserManager = this
    }
}
