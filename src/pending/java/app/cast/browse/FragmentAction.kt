/*
 * Wraps one of two CastFragment operations as a no-argument function: id 0 runs onAction and
 * returns Unit, any other id returns the fragment's PlaybackStatusViewModel.
 */
package app.cast.browse

import androidx.lifecycle.ViewModelProvider
import com.dalvevan.lg.remote.presentation.cast.CastFragment
import com.dalvevan.lg.remote.presentation.cast.PlaybackStatusViewModel

class FragmentAction(
    val receiver: CastFragment,
    val actionId: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (actionId) {
            0 -> {
                receiver.onAction()
                Unit
            }
            else -> {
                val owner = receiver
                val provider = ViewModelProvider(
                    owner.viewModelStore,
                    owner.defaultViewModelProviderFactory,
                    owner.defaultViewModelCreationExtras
                )
                // The provider uses the fragment's own store, so repeated calls return the same
                // view model while that store lives.
                provider.get(PlaybackStatusViewModel::class)
            }
        }
    }
}
