package logging;

/** The LogUtil spelling of {@link LogUtils} used by Java callers; it adds nothing. */
public final class LogUtil extends LogUtils {

    private LogUtil() {
    }
}
