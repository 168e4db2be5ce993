package kotlin.jvm.internal

import reflection.DeclarationContainer

/**
 * Declaration container whose tormenix0Orenphorenphoo exposes a Java Class object.
 */
interface tormenixOrenpho00o_2 : DeclarationContainer {
    fun tormenix0Orenphorenphoo(): Class<*>
}
