/*
 * Creates a new UserRepository on every call. No instance is kept or shared.
 */
package com.tormenix.app.history.view

import repository.UserRepository

internal object UserRepositoryProvider : () -> UserRepository {
    override fun invoke(): UserRepository = UserRepository()
}
