/*
 * Generic marker interface, covariant in R, with no members.
 */
package kotlin.jvm.internal

interface tormenixOrenpho0Oo_2<out R>
