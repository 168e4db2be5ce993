/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravanex.scale.measure.broadcast;

public class ScaleFoodBroadcastService {
}
