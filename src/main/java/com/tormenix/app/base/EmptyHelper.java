/*
 * Offers a static method that takes nothing, returns nothing and does nothing.
 */
package com.tormenix.app.base;

public final class EmptyHelper {

    public static void noop() { }

}
