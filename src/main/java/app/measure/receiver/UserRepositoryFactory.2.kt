package app.measure.receiver

import o00O0o.UserRepository

/**
 * Every call returns a new UserRepository; no instance is shared.
 */
private object UserRepositoryFactory : Function0<UserRepository> {
    override fun invoke(): UserRepository = UserRepository()
}
