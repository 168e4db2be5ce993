/*
 * Keeps per-user records of the terms answer in the local database, with the newest row by
 * TimeStamp taken as the user's current answer. The current user comes from a UserRepository that
 * this object creates itself. Rows with UploadStatus 0 are the ones getPendingUploads returns, and
 * markPendingAsUploaded sets them to 1. setUserAgreement edits the newest row when one exists,
 * while insertUserTerms always adds a new row.
 */
package repository

import com.tormenix.app.domain.user.dao.UserTermsDao
import database.DatabaseManager
import user.User
import user.UserTerms

object UserTermsRepository {

    val userTermsDao: UserTermsDao by lazy {
        DatabaseManager.daoSession.getUserTermsDao()
    }

    /**
     * UserRepository is created on first use, not shared with other holders.
     */
    val userManager: UserRepository by lazy {
        UserRepository()
    }

    /**
     * When no row exists, a new one is inserted with status 1. Otherwise the newest row's flag is
     * changed, and its TimeStamp and uploadStatus stay as they were.
     */
    fun setUserAgreement(userId: Long, isAgree: Boolean) {
        val userTerms = userTermsDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(userId))
            .orderDesc(UserTermsDao.Properties.TimeStamp)
            .limit(1)
            .build()
            .unique()
        
        if (userTerms == null) {
            val newUserTerms = UserTerms().apply {
                this.userId = userId
                this.is_agree = isAgree
                this.timeStamp = System.currentTimeMillis()
                this.uploadStatus = 1 // Default to uploaded/synced
            }
            userTermsDao.insertOrReplace(newUserTerms)
        } else {
            userTerms.is_agree = isAgree
            userTermsDao.update(userTerms)
        }
    }

    /**
     * Returns false when there is no current user or no row; otherwise it returns the flag on the
     * newest row.
     */
    fun isCurrentUserAgreed(): Boolean {
        val currentUser: User? = userManager.getCurrentUser()
        if (currentUser == null) {
            return false
        }
        
        val userTerms = userTermsDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(currentUser.userId))
            .orderDesc(UserTermsDao.Properties.TimeStamp)
            .limit(1)
            .build()
            .unique()
        if (userTerms == null) {
            return false
        }
            
        return userTerms.is_agree
    }

    fun deleteCurrentUserTerms() {
        // Does nothing when there is no current user.
        val currentUser = userManager.getCurrentUser() ?: return
        
        val termsList = userTermsDao.queryBuilder()
            .where(UserTermsDao.Properties.User_id.eq(currentUser.userId))
            .build()
            .list() ?: emptyList<UserTerms>()
            
        // Every row for the user is deleted, one delete call per row.
        for (term in termsList) {
            userTermsDao.delete(term)
        }
    }

    /**
     * The raw query result is returned without a null fallback, which is why the return type is
     * nullable.
     */
    fun getPendingUploads(): List<UserTerms>? {
        return userTermsDao.queryBuilder()
            .where(UserTermsDao.Properties.UploadStatus.eq(0))
            .build()
            .list()
    }

    /**
     * The method queries again instead of taking a list, so any row that reaches status 0 after
     * getPendingUploads also becomes 1.
     */
    fun markPendingAsUploaded() {
        val pendingList = userTermsDao.queryBuilder()
            .where(UserTermsDao.Properties.UploadStatus.eq(0))
            .build()
            .list() ?: emptyList<UserTerms>()
            
        for (term in pendingList) {
            term.uploadStatus = 1
            // Each row is written in its own updateInTx call, not in one shared transaction.
            userTermsDao.updateInTx(term)
        }
    }

    /** This repository, for callers that go through an instance. */
    val instance: UserTermsRepository
        get() = this

    /** Same as [insertUserTerms]: records the user's answer (e.g. a refusal before logout). */
    fun fetchUser(userId: Long, isAgree: Boolean, uploadStatus: Int) = insertUserTerms(userId, isAgree, uploadStatus)

    /**
     * The new row gets the current time, so it becomes the newest row for that user.
     */
    fun insertUserTerms(userId: Long, isAgree: Boolean, uploadStatus: Int) {
        val userTerms = UserTerms().apply {
            this.userId = userId
            this.is_agree = isAgree
            this.timeStamp = System.currentTimeMillis()
            this.uploadStatus = uploadStatus
        }
        userTermsDao.insertOrReplace(userTerms)
    }
}
