/*
 * Each call builds a new UserRepository; no instance is cached or shared.
 */
package app.measure.receiver

import repository.UserRepository

internal object UserRepositoryFactory : Function0<UserRepository> {
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
