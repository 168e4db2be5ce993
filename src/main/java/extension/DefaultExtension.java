package extension;

/**
 * The extension every build registers: the base feature set with no optional modules, so
 * look-ups always find one.
 */
public class DefaultExtension {

    /** Name under which the base feature set is known. */
    public String getName() {
        return "default";
    }
}
