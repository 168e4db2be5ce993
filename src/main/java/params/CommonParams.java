package params;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import session.SessionHolder;

/**
 * The parameters every signed-in request carries: the session key and the user's area code.
 * A value not known yet (before login) is left out.
 */
public final class CommonParams {

    private CommonParams() {
    }

    /** A new map the caller may add to. */
    public static Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        String sessionKey = SessionHolder.getSessionKey();
        if (!TextUtils.isEmpty(sessionKey)) params.put("terminal_user_session_key", sessionKey);
        String areaCode = SessionHolder.getAreaCode();
        if (!TextUtils.isEmpty(areaCode)) params.put("area_code", areaCode);
        return params;
    }
}
