package base

/**
 * Common parent of the screen callbacks a presenter reports to (load, user load ...), so a
 * presenter can hold any of them.
 */
interface BaseCallback
