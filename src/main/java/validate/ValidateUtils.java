package validate;

public final class ValidateUtils {

    private ValidateUtils() {
    }

    /** Feedback text is valid when it holds something other than whitespace. */
    public static boolean isContentValid(String content) {
        return content != null && !content.trim().isEmpty();
    }
}
