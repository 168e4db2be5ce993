/*
 * Declares an empty public class with no fields or methods.
 */
package com.dravanex.heightscale.ble;

public class HeightEvsaNoService {
}
