package util;

/** Null-safe emptiness checks (whitespace-only counts as empty, as in strings.StringUtils). */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }
}
