/*
 * Immutable value holding a display name, an image resource and a type code.
 */
package baby

data class IndexData(val name: String, val imageRes: Int, val type: Int)
