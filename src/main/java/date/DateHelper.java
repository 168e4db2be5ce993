package date;

/** util.DateUtils under the name the registration screen uses. */
public final class DateHelper extends util.DateUtils {
    private DateHelper() {
    }
}
