package session;

/**
 * The session a user request is made with: the server's session key and the area code it was
 * issued for. current() is the signed-in one (SessionHolder).
 */
public class SessionType {
    private final String sessionKey;
    private final String areaCode;

    public SessionType(String sessionKey, String areaCode) {
        this.sessionKey = sessionKey;
        this.areaCode = areaCode;
    }

    public static SessionType current() {
        return new SessionType(SessionHolder.getSessionKey(), SessionHolder.getAreaCode());
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
