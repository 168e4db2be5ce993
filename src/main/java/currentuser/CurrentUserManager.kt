/*
 * Keeps two process-wide user slots, the current user and a cached copy of the repository's
 * default user, both mapped to UserModel by UserMapper. cachedUserOrDefault fills the default slot
 * on first need, and the identity and display-name checks compare against it. refresh reloads both
 * slots and publishes the display name through UserChangeNotifier, while clearUsers empties both
 * so the next read queries again.
 */
package currentuser

import com.tormenix.app.user.model.UserModel
import event.UserChangeNotifier
import logging.AppLog
import user.scale.UserMapper
import config.AppConfig
import repository.UserRepository
import strings.StringUtils

object CurrentUserManager {

    private var currentUser: UserModel? = null
    private var cachedUser: UserModel? = null
    private var cacheDirty = false
    private val repository: UserRepository by lazy { UserRepository() }
    private val mapper = UserMapper()

    fun findUser(id: Long): UserModel? = mapper.toModel(repository.findUserByKey(id))

    /**
     * With no default user the id is compared against 0, so only id 0 matches.
     */
    fun isCurrentUser(id: Long): Boolean = id == (cachedUserOrDefault()?.serverId ?: 0L)


    fun loadUser(id: Long): UserModel? = mapper.toModel(repository.findUserByKey(id))


    fun getDisplayName(): String {
        val user = cachedUserOrDefault() ?: return ""
        // Falls back to the account name when the email fails StringUtils.isEmail; with no default
        // user the result is an empty string.
        return if (StringUtils.isEmail(user.email)) user.email else user.accountName
    }

    fun getCurrentUser(): UserModel? = currentUser

    // Loads the default user once, through a fresh repository and mapper.
    fun cachedUserOrDefault(): UserModel? {
        // A null default is not stored, so every call queries the repository again until one
        // exists.
        if (cachedUser == null) {
            cachedUser = UserMapper().toModel(UserRepository().defaultUser)
        }
        return cachedUser
    }

    fun setCurrentUserById(id: Long) {
        currentUser = mapper.toModel(repository.findUserByKey(id))
    }

    fun updateUser(userModel: UserModel) {
        if (cachedUserOrDefault() != null) {
            // Only a user with the cached serverId replaces the cache; the current slot is set
            // either way.
            if (userModel.serverId == cachedUserOrDefault()?.serverId) {
                cachedUser = userModel
            } else {
                cacheDirty = false
            }
        }
        currentUser = userModel
    }

    fun refresh(force: Boolean) {
        // With an account user present and data sync off, both slots stay untouched even when
        // forced.
        if (repository.hasAccountUser() && !AppConfig.isDataSyncEnabled()) {
            return
        }
        if (!force && currentUser != null) {
            return
        }
        currentUser = mapper.toModel(repository.defaultUser)
        cachedUser = currentUser
        cacheDirty = false
        // Nothing is published when the repository has no default user.
        if (currentUser != null) {
            UserChangeNotifier.publish(getDisplayName())
        }
    }

    fun refreshIfNeeded() {
        refresh(false)
    }

    fun isBabyUser(userModel: UserModel?): Boolean =
        if (userModel == null) {
            AppLog.w("CurrentUserManager", "isBabyUser 当前用户为空，中断执行")
            false
        } else {
            userModel.categoryType == 1
        }

    fun isCurrentUserCached(): Boolean {
        // Throws if currentUser is unset or the repository has no default user.
        val id = currentUser!!.serverId
        val defaultUser = cachedUserOrDefault()!!
        return id == defaultUser.serverId
    }



    fun clearUsers() {
        currentUser = null
        cachedUser = null
    }
}
