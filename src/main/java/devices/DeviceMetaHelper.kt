package devices

/**
 * Helper for the device list screen's scale model details. The screen creates it lazily and
 * calls nothing on it yet, so it carries no members.
 */
class DeviceMetaHelper
