package app.scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/**
 * Factory that creates a [ViewModel] from its class.
 */
object DefaultViewModelFactory : ViewModelProvider.Factory {

    /**
     * Creates a new instance of the given class.
     *
     * @param modelClass a [ViewModel] class whose instance is requested
     * @param extras additional [CreationExtras]; not used here
     * @return a newly created ViewModel
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        // Extras are ignored, so the view model must be buildable by NewInstanceFactory from its Java
        // class alone.
        return ViewModelProvider.NewInstanceFactory().create(
            modelClass.java
        )
    }
}
