package cache

/** The scale model sync's cache of scale models: it keeps nothing of its own (the models stay in DeviceInfoRepository). */
class DeviceCache
