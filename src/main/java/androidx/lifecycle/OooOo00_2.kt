@file:JvmName("OooOo00_2")

package androidx.lifecycle

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the default [CreationExtras] of [owner].
 *
 * If the owner is a [HasDefaultViewModelProviderFactory], its result is returned.
 * Otherwise, [CreationExtras.Empty] is used.
 */
fun tormenix0Orenphorenphoo(owner: ViewModelStoreOwner): CreationExtras {
    // Owners without a default factory contribute no extras, so callers always get a non-null
    // value.
    if (owner is HasDefaultViewModelProviderFactory) {
        return owner.defaultViewModelCreationExtras
    }
    return CreationExtras.Empty
}
