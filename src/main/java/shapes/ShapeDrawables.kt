package shapes

/** The shape backgrounds under the name some screens call them by. */
typealias ShapeDrawables = drawable.DrawableUtils
