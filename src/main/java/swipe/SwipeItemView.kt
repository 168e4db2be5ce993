package swipe

/** The swipe row under the name the list screens use: the same view as [SwipeItemLayout]. */
typealias SwipeItemView = SwipeItemLayout
