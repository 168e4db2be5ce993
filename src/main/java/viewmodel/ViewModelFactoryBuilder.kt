package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Builder of a [ViewModelProvider.Factory] from registered initializers.
 */
class ViewModelFactoryBuilder {

    // Class-to-initializer entries, in the order they were added
    private val initializers = mutableListOf<ViewModelInitializer<*>>()

    /**
     * Add an [initializer] for the given [clazz]
     */
    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: (extras: Extras) -> T,
    ) {
        // Entries are appended without checking for an earlier one, so adding the same class twice
        // keeps both initializers.
        initializers.add(ViewModelInitializer(clazz.java, initializer))
    }

    /**
     * Creates a [ViewModelProvider.Factory]
     */
    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(
        *initializers.toTypedArray(),
    )
}
