package com.tormenix.app.measure.model

import java.util.Date

/**
 * The header of a two-measurement comparison: the days between them, the weight and body-fat
 * changes (each as label, value and unit text) and the two measurement dates. With a single
 * record the texts are blank and both dates are the same.
 */
data class CompareHeadModel(
    val timeName: String,
    val timeValue: String?,
    val timeUnit: String,
    val weightName: String?,
    val weightValue: String,
    val weightUnit: String,
    val fatName: String?,
    val fatValue: String?,
    val fatUnit: String?,
    val measureDate: Date,
    val vsMeasureDate: Date,
)
