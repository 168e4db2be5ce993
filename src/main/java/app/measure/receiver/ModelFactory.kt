/*
 * Creates a new BannerViewModel on every invocation, with no arguments.
 */
package app.measure.receiver

import app.promo.BannerViewModel

private object ModelFactory : () -> BannerViewModel {
    override fun invoke(): BannerViewModel = BannerViewModel()
}
