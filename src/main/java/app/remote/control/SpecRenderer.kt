package app.remote.control

import androidx.compose.runtime.Composable
import app.compose.functions.ActionModifier
import app.input.RemoteCapabilities

/**
 * A remote layout's body as RemoteUiSpec holds it: drawn in the panel's column with the key handler
 * and the layout's capabilities. The first commit holds these as composable lambdas (the
 * *SpecRenderer classes wrapped in ComposableLambda instances by the *SpecHolder objects).
 */
fun interface SpecRenderer {
    @Composable
    fun Render(modifier: ActionModifier, actions: RemoteKeyHandler, caps: RemoteCapabilities)
}
