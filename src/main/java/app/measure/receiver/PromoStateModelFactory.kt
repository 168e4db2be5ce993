/*
 * Supplies a fresh PromoStateModel each time it is invoked, taking no input.
 */
package app.measure.receiver

import app.promo.PromoStateModel

private object PromoStateModelFactory : Function0<PromoStateModel> {
   override fun invoke() = PromoStateModel()
}
