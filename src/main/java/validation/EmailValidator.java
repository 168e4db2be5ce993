package validation;

import java.util.regex.Pattern;

/** Checks the shape of an e-mail address before it is sent to the server. */
public final class EmailValidator {

    private static final Pattern EMAIL = Pattern.compile(
            "[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

    private EmailValidator() {
    }

    /** True for text like "name@example.com" (no spaces, one @, a dotted domain). */
    public static boolean isValidEmail(CharSequence email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
