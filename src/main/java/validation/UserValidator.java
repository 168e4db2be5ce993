package validation;

import java.util.regex.Pattern;

/** Checks on the account name a user signs in with (an e-mail address or a phone number). */
public final class UserValidator {

    /** An optional "+" then 6 to 15 digits (the E.164 length limit). */
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,15}$");

    private UserValidator() {
    }

    /** Whether the account name is a phone number; null is not. */
    public static boolean isPhone(String accountName) {
        return accountName != null && PHONE.matcher(accountName.trim()).matches();
    }
}
