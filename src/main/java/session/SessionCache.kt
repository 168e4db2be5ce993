package session

/** What the app keeps in memory for the signed-in user; cleared with the user's data at logout. */
object SessionCache {

    /** Drops the in-memory session so nothing of the old user is sent again. */
    fun clear() {
        SessionHolder.clear()
    }
}
