package preferences;

/**
 * A key-value preference store read by the settings screens. persistent picks the store that
 * survives a logout over the per-session one.
 */
public interface PrefStore {
    String getString(String key, String defaultValue, boolean persistent);
}
