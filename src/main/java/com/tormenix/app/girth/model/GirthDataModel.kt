package com.tormenix.app.girth.model

import java.util.Date

/**
 * One girth value as measured: the girth type (body part), its value, the length unit it was
 * measured in, and when.
 */
class GirthDataModel {
    var type: Int = 0
    var value: Float = 0f
    var unit: Int = 0
    var date: Date = Date()
}
