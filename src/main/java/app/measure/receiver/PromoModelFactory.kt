/*
 * Supplies a fresh PromoModel each time it is invoked, taking no input.
 */
package app.measure.receiver

import app.promo.PromoModel

private object PromoModelFactory : Function0<PromoModel> {
   override fun invoke() = PromoModel()
}
