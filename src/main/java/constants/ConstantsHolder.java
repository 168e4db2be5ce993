package constants;

/**
 * Has no members; being final, it cannot be subclassed.
 */
public final class ConstantsHolder {}
