package base

/**
 * Converts a stored record (R) into the model (M) the screens use.
 */
abstract class BaseConverter<M, R> {
    /** null for a null record. */
    abstract fun toModel(record: R?): M?
}
