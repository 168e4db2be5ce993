package repository

import entity.DeviceLink

/** The users' places on scales, keyed by user and scale; one link per (userId, deviceId). */
object DeviceLinkRepository {
    private val links = LinkedHashMap<Pair<String?, String?>, DeviceLink>()

    @Synchronized
    fun findLinksByUser(userId: String): List<DeviceLink> = links.values.filter { it.userId == userId }

    @Synchronized
    fun saveLink(link: DeviceLink) {
        links[link.userId to link.deviceId] = link
    }
}
