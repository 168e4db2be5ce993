package prompt

import android.content.Context

/**
 * The in-app prompts (tips and dialogs shown over screens). Set up once at start-up; while
 * disabled, screens show no prompts.
 */
object PromptManager {

    private var appContext: Context? = null

    @Volatile
    var isEnabled: Boolean = false
        private set

    fun init(context: Context, enabled: Boolean) {
        appContext = context.applicationContext ?: context
        isEnabled = enabled
    }
}
