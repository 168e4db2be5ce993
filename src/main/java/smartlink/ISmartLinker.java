package smartlink;

/**
 * What a sender asks of the linker it sends for.
 */
public interface ISmartLinker {
    /** True while the linking run goes on; senders stop when it turns false. */
    boolean isSmartLinking();
}
