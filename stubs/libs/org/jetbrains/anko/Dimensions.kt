// Stand-in for the Anko library (org.jetbrains.anko), which no registry here serves.
// Written from the app's callers: sizes, dip conversion, view and layout-param properties.
package org.jetbrains.anko

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

class AnkoException(message: String = "") : RuntimeException(message)

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Density-independent pixels to pixels with the display's density. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()
fun Context.dip(value: Float): Int = (value * resources.displayMetrics.density).toInt()
fun View.dip(value: Int): Int = context.dip(value)
fun View.dip(value: Float): Int = context.dip(value)

/**
 * Anko's backgroundColor has no getter and throws when read. This stub's getter returns the colour
 * of a ColorDrawable background instead, and 0 when the background is missing or is any other kind
 * of drawable.
 */
var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)

/**
 * In Anko, padding, horizontalPadding and verticalPadding have no getter. This stub reads them
 * back from one side only: padding and horizontalPadding give the left padding, and
 * verticalPadding gives the top padding. A view with uneven padding therefore reports just that
 * one side.
 */
var View.padding: Int
    get() = paddingLeft
    set(value) = setPadding(value, value, value, value)

var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

var View.verticalPadding: Int
    get() = paddingTop
    set(value) = setPadding(paddingLeft, value, paddingRight, value)

/** The resource ids can't be read back from the view, so these have no getter. */
var View.backgroundResource: Int
    get() = throw AnkoException("'backgroundResource' has no getter")
    set(value) = setBackgroundResource(value)

var TextView.textResource: Int
    get() = throw AnkoException("'textResource' has no getter")
    set(value) = setText(value)

/** Click listener whose handler gets the clicked view. */
fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

var TextView.singleLine: Boolean
    get() = maxLines == 1
    set(value) = setSingleLine(value)

var ImageView.imageResource: Int
    get() = throw AnkoException("'imageResource' has no getter")
    set(value) = setImageResource(value)

var ImageView.imageBitmap: Bitmap?
    get() = (drawable as? BitmapDrawable)?.bitmap
    set(value) = setImageBitmap(value)

var ViewGroup.MarginLayoutParams.margin: Int
    get() = leftMargin
    set(value) = setMargins(value, value, value, value)

var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    get() = leftMargin
    set(value) {
        leftMargin = value; rightMargin = value
        marginStart = value; marginEnd = value
    }

var ViewGroup.MarginLayoutParams.verticalMargin: Int
    get() = topMargin
    set(value) {
        topMargin = value; bottomMargin = value
    }

// Placement rules for children of a RelativeLayout. A view given as anchor needs an id.
private fun RelativeLayout.LayoutParams.anchor(verb: Int, view: View) {
    if (view.id == View.NO_ID) throw AnkoException("Id is not set for $view")
    addRule(verb, view.id)
}

fun RelativeLayout.LayoutParams.above(view: View) = anchor(RelativeLayout.ABOVE, view)
fun RelativeLayout.LayoutParams.below(view: View) = anchor(RelativeLayout.BELOW, view)
fun RelativeLayout.LayoutParams.rightOf(view: View) = anchor(RelativeLayout.RIGHT_OF, view)
fun RelativeLayout.LayoutParams.alignParentBottom() = addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
fun RelativeLayout.LayoutParams.alignParentLeft() = addRule(RelativeLayout.ALIGN_PARENT_LEFT)
fun RelativeLayout.LayoutParams.alignParentRight() = addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
fun RelativeLayout.LayoutParams.alignParentStart() = addRule(RelativeLayout.ALIGN_PARENT_START)
fun RelativeLayout.LayoutParams.alignParentEnd() = addRule(RelativeLayout.ALIGN_PARENT_END)
fun RelativeLayout.LayoutParams.centerInParent() = addRule(RelativeLayout.CENTER_IN_PARENT)
fun RelativeLayout.LayoutParams.centerVertically() = addRule(RelativeLayout.CENTER_VERTICAL)
fun RelativeLayout.LayoutParams.centerHorizontally() = addRule(RelativeLayout.CENTER_HORIZONTAL)

var View.backgroundDrawable: Drawable?
    get() = background
    set(value) = setBackground(value)
