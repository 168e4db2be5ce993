/*
 * Holds one feedback topic: its shown label and its numeric type.
 */
package app.settings2

data class FeedBackData(val name: String, var type: Int)
