package message;

import android.content.Context;

/**
 * Keeps the server's message from a forced logout (signed in elsewhere) so the login screen can
 * show it after the app restarts there.
 */
public final class MessageBox {
    private static final String PREFS = "message_box";
    private static final String KEY_MESSAGE = "key_other_login_message";

    private MessageBox() {
    }

    public static void save(Context context, String message) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_MESSAGE, message).apply();
    }
}
