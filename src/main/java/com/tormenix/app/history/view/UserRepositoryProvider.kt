package com.tormenix.app.history.view

import o00O0o.UserRepository

internal object UserRepositoryProvider : () -> UserRepository {
    /**
     * Each call builds a new UserRepository instance.
     */
    override fun invoke(): UserRepository = UserRepository()
}
