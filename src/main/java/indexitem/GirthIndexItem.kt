package indexitem

/** One girth index (waist, hip, …) in the index picker; type is the girth type it selects. */
data class GirthIndexItem(val type: Int)
