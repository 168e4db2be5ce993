/*
 * Immutable name and value pair, uploaded as a single field of a record.
 */
package retrievedata

data class RetrieveData(
    val name: String,
    val value: String
)
