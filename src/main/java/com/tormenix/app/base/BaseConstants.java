/*
 * Declares a final class with no members, so it holds no constants.
 */
package com.tormenix.app.base;

public final class BaseConstants {

}
