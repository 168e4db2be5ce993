package section

import adapter.AmazingAdapter
import adapter.HolderConverter

/**
 * A list of one kind of item, each item a section without rows: adapterFactory makes the holder
 * converter for a view type.
 */
open class SectionAdapter<T : Any>(
    sections: List<T> = emptyList(),
    adapterFactory: (Int) -> HolderConverter<out T>
) : AmazingAdapter<T, Any>(sections, adapterFactory)
