/*
 * Supplies a new UserRepository instance on every call, not a cached one.
 */
package app.measure.fragment

import repository.UserRepository

internal object UserRepositoryInitializer : (() -> UserRepository) {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
