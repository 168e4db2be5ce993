/*
 * Declares an empty final class with no members or methods.
 */
package com.yolanda.health.qnbaselibrary.utils;

public final class ListUtils {}
