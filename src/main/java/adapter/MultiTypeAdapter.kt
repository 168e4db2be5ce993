package adapter

/**
 * A flat list of items of several kinds: each item is a section without rows, drawn by the holder
 * [viewHolderGetter] makes for the view type that [viewTypeGetter] gives the item and its position.
 */
open class MultiTypeAdapter<Item : Any, Row : Any>(
    items: List<Item> = emptyList(),
    viewHolderGetter: (Int) -> HolderConverter<out Item>,
    viewTypeGetter: (Item, Int) -> Int,
) : AmazingAdapter<Item, Row>(items, viewHolderGetter, viewTypeGetter)
