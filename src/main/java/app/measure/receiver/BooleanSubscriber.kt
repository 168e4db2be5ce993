/*
 * Subscriber for nullable Boolean results that adds no behaviour to BaseSubscriber.
 */
package app.measure.receiver

import com.tormenix.app.base.BaseSubscriber

class BooleanSubscriber : BaseSubscriber<Boolean?>()
