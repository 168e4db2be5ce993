package h5

object H5Path {

    fun path(): String {
        // Trailing blanks are dropped and inner spaces become underscores, so the path holds no
        // spaces.
        val NA = "h5/" + "Acme".trimEnd().toString().replace(" ", "_")
        return NA
    }

}
