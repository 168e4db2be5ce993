package validation;

import android.content.Context;
import android.util.Patterns;

import strings.StringUtils;

/** Input checks for the account screens; password rules are those of strings.StringUtils. */
public final class ValidationUtils {

    private ValidationUtils() {
    }

    public static boolean isEmpty(String value) {
        return StringUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return StringUtils.isNotEmpty(value);
    }

    public static boolean isValidPassword(String password) {
        return password != null && StringUtils.isValidPassword(password);
    }

    public static boolean isInvalidEmail(String email) {
        return isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** The string [stringId] formatted with the text of the string resource [argId]. */
    public static String formatString(Context context, int stringId, int argId) {
        return StringUtils.formatWithResource(context, stringId, argId);
    }
}
