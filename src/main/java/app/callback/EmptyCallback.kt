/*
 * Marker interface with no members, so implementers have nothing to override.
 */
package app.callback

interface EmptyCallback
