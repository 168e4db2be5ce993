/*
 * Four length unit constants, UNIT_CM, UNIT_FT_IN, UNIT_IN and UNIT_FT, in declaration order.
 */
package model;

/**
 * 长度单位
 */
public enum LengthUnit {
    UNIT_CM,
    UNIT_FT_IN,
    UNIT_IN,
    UNIT_FT
}
