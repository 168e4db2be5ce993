/*
 * Hands out a new BabyDataViewModel on every call and keeps no state.
 */
package history

internal object BabyDataFactory : () -> BabyDataViewModel {
        override fun invoke(): BabyDataViewModel = BabyDataViewModel()
    }
