package device

/** Builds the key a device's info is stored under: its scale name and internal model. */
class DeviceKeyBuilder {
    fun buildDeviceKey(scaleName: String, internalModel: String): Pair<String, String> =
        Pair(scaleName, internalModel)
}
