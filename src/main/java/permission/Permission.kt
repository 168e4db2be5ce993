package permission

/**
 * One runtime permission as a request reports it: whether the user granted it, and whether a
 * reason should be shown before asking again.
 */
class Permission(val name: String) {
    var granted: Boolean = false
    var shouldShowRequestPermissionRationale: Boolean = false
}
