package com.tormenix.app.base

/**
 * Lines logged during a Bluetooth detection run, kept in memory until the report is uploaded.
 */
object BleLogCache {
    private val lines = mutableListOf<String>()

    @JvmStatic
    @Synchronized
    fun add(line: String) {
        lines.add(line)
    }

    @JvmStatic
    @Synchronized
    fun lines(): List<String> = ArrayList(lines)

    @JvmStatic
    @Synchronized
    fun clear() {
        lines.clear()
    }
}
