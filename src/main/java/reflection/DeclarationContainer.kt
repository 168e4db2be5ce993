package reflection

/**
 * Something that holds Kotlin declarations: a class or a file's top-level functions.
 */
interface DeclarationContainer
