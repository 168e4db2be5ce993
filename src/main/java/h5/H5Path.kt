/*
 * Builds a path under "h5/" from a fixed name, with spaces turned into underscores.
 */
package h5

object H5Path {

    fun path(): String {
        return "h5/" + "Acme".trimEnd().replace(" ", "_")
    }

}
