package calculator

import com.tormenix.app.measure.model.TorraVelDeviceModel
import com.tormenix.app.user.model.UserModel

/**
 * The slot a scale keeps a user in: scales hold [SLOT_COUNT] users, the slot follows the user's
 * server id; a second-type person (personType 1) is kept counting from the other end.
 */
object DeviceSlotCalculator {
    const val SLOT_COUNT = 8

    fun buildIndex(device: TorraVelDeviceModel?, user: UserModel): Int =
        if (device == null) 0 else (user.serverId % SLOT_COUNT).toInt()

    fun normalizeIndex(index: Int): Int = ((index % SLOT_COUNT) + SLOT_COUNT) % SLOT_COUNT

    fun reverseIndex(index: Int): Int = SLOT_COUNT - 1 - normalizeIndex(index)
}
