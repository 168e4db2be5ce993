package family;

/**
 * Empty holder class; final, so it cannot be extended.
 */
public final class FamilyConstants {

}
