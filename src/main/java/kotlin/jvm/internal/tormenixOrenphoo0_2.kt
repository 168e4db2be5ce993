/*
 * Abstract Serializable base that stores a fixed arity and renders itself through
 * Reflection.renderLambdaToString.
 */
package kotlin.jvm.internal

import java.io.Serializable

abstract class tormenixOrenphoo0_2<out R>(private val arity: Int) : tormenixOrenpho0Oo_2<R>, Serializable {
    open fun getArity(): Int = arity

    override fun toString(): String = Reflection.renderLambdaToString(this)
}
