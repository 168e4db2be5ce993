package photo

/** Defaults of the photo-picking tasks. */
object PhotoDefaults {

    /** A crop size or aspect of 0: keep the picked picture's own. */
    const val PLACEHOLDER = 0
}
