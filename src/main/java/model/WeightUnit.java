/*
 * Five weight unit constants, and their declaration order fixes each one's ordinal() value.
 */
package model;

/**
 * 重量单位
 */
public enum WeightUnit {
    UNIT_KG,
    UNIT_LB,
    UNIT_JIN,
    UNIT_ST_LB,
    UNIT_ST
}
