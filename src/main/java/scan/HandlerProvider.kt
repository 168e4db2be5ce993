/*
 * Builds a new Handler on each call, with a callback that returns false for every message.
 */
package scan

import android.os.Handler
import android.os.Message

internal object HandlerProvider : () -> Handler {
  override fun invoke(): Handler {
    return Handler { msg -> handleMessage(msg) }
  }

  private fun handleMessage(msg: Message): Boolean {
    return false
  }
}
