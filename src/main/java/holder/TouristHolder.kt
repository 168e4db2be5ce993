package holder

import user.User

/** The tourist (no account) user of this run, if any; cleared when the tourist registers. */
object TouristHolder {
    var tourist: User? = null
}
