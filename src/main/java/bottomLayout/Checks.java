package bottomLayout;

/** Argument checks in the style of Preconditions. */
public final class Checks {

    private Checks() {
    }

    /** Fails when a value that must be present is null; tag and name say which. */
    public static void check(String tag, String name, Object value) {
        if (value == null) {
            throw new NullPointerException(tag + ": " + name + " must not be null");
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
