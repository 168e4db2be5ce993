package o00oo0o0;

/**
 * Final class with no members; it cannot be extended.
 */
public final class SmartLinkUtils {

}
