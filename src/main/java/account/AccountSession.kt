package account

/**
 * The signed-in account's server session key, held for the process. MainActivity sets it from the
 * current user once a user exists; network.ApiClient keeps this object as its session.
 */
object AccountSession {
    @Volatile
    var session: String? = null

    val isActive: Boolean
        get() = !session.isNullOrEmpty()

    fun clear() {
        session = null
    }
}
