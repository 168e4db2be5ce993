package app.measure.receiver

import user.scale.UserMapper

/**
 * Every call returns a new UserMapper; no instance is shared.
 */
private object SecondaryModelFactory : Function0<UserMapper> {
    override fun invoke() = UserMapper()
}
