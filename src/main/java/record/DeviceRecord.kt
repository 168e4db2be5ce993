package record

/** A bound scale as stored locally: the TorraVelDevice row (its owner is useId). */
typealias DeviceRecord = entity.TorraVelDevice
