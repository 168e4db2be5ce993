/*
 * One sync entry, holding a display name and a mutable open flag.
 */
package sync

data class SyncData(
    val name: String,
    var open: Boolean
)
