package app.measure.fragment

import o00O0o.UserRepository

internal object UserRepositoryInitializer : (() -> UserRepository) {
    /**
     * Builds a new repository on every call. Callers do not share one.
     */
    override fun invoke(): UserRepository {
        return UserRepository()
    }
}
