/*
 * Enumerates the two gender values, male and female, in that order.
 */
package model;

/**
 * 性别定义
 */
public enum Gender {
    MALE,
    FEMALE
}
