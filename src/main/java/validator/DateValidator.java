package validator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** Checks date strings from the server before they are parsed. */
public final class DateValidator {

    private DateValidator() {
    }

    /** True for a real calendar day written "yyyy-MM-dd" (so "", null and "0000-00-00" are not). */
    public static boolean isValidDate(String text) {
        if (text == null || !text.matches("\\d{4}-\\d{2}-\\d{2}")) return false;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setLenient(false);
        try {
            format.parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
