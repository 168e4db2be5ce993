/*
 * Top-level helper returning an iterator over an array, under the given JVM class name.
 */
@file:JvmName("tormenixOrenpho00Oo_2")

package kotlin.jvm.internal

fun <T> tormenix0Orenphorenphoo(array: Array<T>): Iterator<T> = iterator(array)
