package task

/**
 * Work to do once after the application has started (queued with add); run executes the queue
 * in order, and only the first run does anything.
 */
object StartupTask {
    private val tasks = mutableListOf<() -> Unit>()
    private var done = false

    @Synchronized
    fun add(task: () -> Unit) {
        if (done) task() else tasks.add(task)
    }

    @Synchronized
    fun run() {
        if (done) return
        done = true
        tasks.forEach { it() }
        tasks.clear()
    }
}
