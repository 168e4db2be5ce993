package bottomLayout;

/** Argument checks in the style of Preconditions. */
public final class Checks {

    private Checks() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }
}
