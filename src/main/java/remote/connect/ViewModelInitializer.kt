/*
 * Acts as a zero-argument function whose result depends on position. Position 0 looks up or
 * creates the ConnectViewModel in the dialog's own view-model store. Any other position asks the
 * dialog to remove its no-pair view and returns Unit.
 */
package remote.connect

import androidx.lifecycle.ViewModelProvider
import app.connect.ConnectDialog
import app.connect.ConnectViewModel

class ViewModelInitializer(val pairingFragment: ConnectDialog, val position: Int) : () -> Any? {

    override fun invoke(): Any {
        return when (position) {
            0 -> {
                val viewModelStore = pairingFragment.viewModelStore
                val defaultViewModelProviderFactory = pairingFragment.defaultViewModelProviderFactory
                val defaultViewModelCreationExtras = pairingFragment.defaultViewModelCreationExtras
                val viewModelClass = ConnectViewModel::class
                // The store key is built from the class's qualified name, so every lookup for
                // ConnectViewModel in this store returns the same instance. A class without a
                // qualified name cannot form a key and is rejected.
                val qualifiedName = viewModelClass.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory,
                    defaultViewModelCreationExtras
                ).get(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
                    viewModelClass
                )
            }

            else -> {
                pairingFragment.removeNoPairView()
                Unit
            }
        }
    }
}
