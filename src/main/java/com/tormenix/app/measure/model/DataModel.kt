package com.tormenix.app.measure.model

/**
 * Common base of the measured records (scale, girth, baby growth) that charts and markers hold
 * side by side; each subclass carries its own values.
 */
abstract class DataModel
