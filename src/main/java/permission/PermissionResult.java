package permission;

/**
 * The answer to one runtime permission request: which permission, and whether it was granted.
 */
public final class PermissionResult {
    public final String name;
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
