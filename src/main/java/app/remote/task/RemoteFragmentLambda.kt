package app.remote.task

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.text.StyleSection
import app.remote.fragment.RemoteViewModel

/**
 * The remote page's top slot (RemoteFragmentLambda case 0, as DispatchLambda hands it to
 * RemotePage): the remote of the shown TV's brand, as StyleSection picks it.
 */
@Composable
fun RemoteFragmentLambda(viewModel: RemoteViewModel, modifier: Modifier) {
    StyleSection(viewModel, modifier)
}
