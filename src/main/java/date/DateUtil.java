package date;

/** util.DateUtils under the name the user edit screen uses. */
public final class DateUtil extends util.DateUtils {
    private DateUtil() {
    }
}
