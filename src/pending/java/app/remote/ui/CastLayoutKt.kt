package app.remote.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.remote.theme.Dimens

/**
 * CastLayout: scrollable, horizontally centered area for the cast controls.
 *
 * The content area is limited to the height available from the host and clipped
 * to a shape with an 8px radius.
 *
 * @param modifier  modifier for the root BoxWithConstraints
 * @param content   column content placed inside the clipped content area
 */
@Composable
fun CastLayout(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Measure the host so the content area can be limited to its height.
    BoxWithConstraints(
        modifier = modifier.fillMaxWidth().fillMaxSize()) {
        // The scrolling Column below gives its children unbounded height, so the host's maxHeight
        // is captured here to cap the content area.
        val totalHeight = maxHeight

        // This converts 8 pixels, not 8 dp, using the current density; at density 2.0 it is 4.dp.
        // The shape is rebuilt only when this value changes.
        val radius: Dp = LocalDensity.current.run { 8.toDp() }
        // Define shape once per composition, not on every recomposition
        val contentShape = remember(radius) { CrownedShape(CrownedShapeOutline(radius)) }

        // Main vertical structure
        Column(
            modifier = Modifier.fillMaxWidth().fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally) {

            // Content area, at most as tall as the host
            Box(
                modifier = Modifier.fillMaxWidth().heightIn(max = totalHeight)) {

                // Sized to match the content area
                spacer(Modifier.matchParentSize(), 0.0f, 0.0f, 0.0f)

                // Main content area
                Column(
                    modifier = Modifier.fillMaxWidth().clip(contentShape),
                    horizontalAlignment = Alignment.CenterHorizontally) {
                    // Content is laid out inside the clipped column, so anything drawn past the
                    // rounded corners is cut off.
                    content()
                }
            }
        }
    }
}

/**
 * CastTabPanel: tab panel content with horizontal padding, hosting CastLayout.
 */
@Composable
fun CastTabPanel(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Padding is applied outside CastLayout, so the clipped area is narrower than the panel by
    // twice Dimens.horizontalPadding.
    Column(
        modifier = modifier.fillMaxSize().padding(horizontal = Dimens.horizontalPadding),
        horizontalAlignment = Alignment.CenterHorizontally) {
        // Fill the remaining height
        CastLayout(modifier = Modifier.weight(1.0f), content = content)
    }
}
