package app.remote.ui3


import androidx.compose.foundation.layout.fillMaxSize
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.remember
import app.remote.control.RemoteKeyHandler
import app.remote.task.RemoteFragmentLambda
import app.ui.TouchPadView
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment

/**
 * Composable content: the touch pad view inside the touch pad shell (mode 0)
 * or the remote screen of a [RemoteFragment] (other modes).
 */
class ShellContentLambda(val mode: Int, val captured: Any) : Function3<Any, Composer, Int, Unit> {

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable (Any) -> Unit = { shell ->
        when (mode) {
            0 -> {
                    val fillModifier = Modifier.fillMaxSize(1f)
                    // The factory is built once and stored (FunctionSwitch case 9, merged: the
                    // pad's view).
                    val factory = remember { { context: Context -> TouchPadView(context) } }

                    // In mode 0, captured must be a RemoteKeyHandler. In other modes it must be a
                    // RemoteFragment. Any other type throws ClassCastException at these casts.
                    val handler = captured as RemoteKeyHandler
                    // The binding lambda is rebuilt when the handler changes. This keeps the
                    // gesture listener tied to the current handler.
                    val update = remember(handler) { TouchPadInputLambda(handler, 0) }

                    androidx.compose.ui.viewinterop.AndroidView(factory, fillModifier, { view: TouchPadView -> update(view) })
            }
            else -> {
                val modifier = shell as Modifier
                    // RemoteScreen: the remote panel of the fragment's view model.
                    RemoteFragmentLambda(
                        (captured as RemoteFragment).viewModel,
                        modifier,
                    )
            }
        }
    }

    override fun invoke(shell: Any, composer: Composer, value: Int) {
        (body as Any as ComposableLambda).invoke(shell, composer, value)
    }
}
