package syncstate

import java.util.concurrent.ConcurrentHashMap

/** Per-user sync state (by user id), safe to touch from the sync callbacks on any thread. */
class SyncStateMap<V : Any> : ConcurrentHashMap<Long, V>()
