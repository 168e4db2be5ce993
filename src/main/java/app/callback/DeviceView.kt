package app.callback

/** The screen a device list presenter reports to; the presenter calls nothing on it yet. */
interface DeviceView
