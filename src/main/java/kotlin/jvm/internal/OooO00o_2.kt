/*
 * Declares an empty singleton object that holds no members or state.
 */
package kotlin.jvm.internal

object OooO00o_2 {
}
