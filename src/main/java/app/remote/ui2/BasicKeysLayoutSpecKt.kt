/*
 * BasicKeysLayout provides a spec to its content; reads through LocalBasicKeysLayoutSpec or
 * currentBasicKeysLayoutSpec return the nearest provided spec, or a default-built one if none is
 * provided.
 */
package app.remote.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Static local: providing a different spec recomposes the whole provided subtree instead of
 * tracking only the readers.
 */
val LocalBasicKeysLayoutSpec: ProvidableCompositionLocal<BasicKeysLayoutSpec> =
    staticCompositionLocalOf { BasicKeysLayoutSpec() }

@Composable
fun BasicKeysLayout(
    spec: BasicKeysLayoutSpec,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalBasicKeysLayoutSpec.provides(spec)
    ) {
        content()
    }
}

@Composable
@ReadOnlyComposable
fun currentBasicKeysLayoutSpec(): BasicKeysLayoutSpec = LocalBasicKeysLayoutSpec.current
