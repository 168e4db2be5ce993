package registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The application's extensions (optional feature modules), registered once at start-up and
 * looked up later by type.
 */
public final class ExtensionRegistry {

    private static final ExtensionRegistry INSTANCE = new ExtensionRegistry();

    private final List<Object> extensions = new ArrayList<>();

    private ExtensionRegistry() {
    }

    public static ExtensionRegistry getInstance() {
        return INSTANCE;
    }

    /** Adds an extension; the same one twice is kept once. */
    public synchronized void register(Object extension) {
        if (extension != null && !extensions.contains(extension)) extensions.add(extension);
    }

    /** The first registered extension of this type, or null. */
    public synchronized <T> T find(Class<T> type) {
        for (Object e : extensions) {
            if (type.isInstance(e)) return type.cast(e);
        }
        return null;
    }

    public synchronized List<Object> getExtensions() {
        return Collections.unmodifiableList(new ArrayList<>(extensions));
    }
}
