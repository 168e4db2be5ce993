package fitness;

/**
 * Base of ObjectUtil; it adds no members of its own.
 */
abstract class ObjectUtilBase {}
