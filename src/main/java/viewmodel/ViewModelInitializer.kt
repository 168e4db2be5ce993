package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Pairs a [ViewModel] class [clazz] with the [initializer] that creates it from [Extras].
 */
internal class ViewModelInitializer<T : ViewModel> constructor(
    val clazz: Class<T>,
    val initializer: (extras: Extras) -> T,
)
