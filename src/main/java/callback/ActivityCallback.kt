package callback

/**
 * Marks a screen that can be handed to code expecting an activity-side callback; it adds no
 * members beyond those of the screen itself.
 */
interface ActivityCallback
