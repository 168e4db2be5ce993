/*
 * An empty final class with no members, fields or methods.
 */
package com.tormenix.app.user.widget.datapicker;

public final class DataPicker {}
