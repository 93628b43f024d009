package app.remote.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.remote.ui2.PagerDimens

/*
 * The first commit's bodies pass the Composer by hand, which Kotlin source can't; they stand here
 * as the composables they were.
 */
object GuideLayouts {

    /** [content] in a box of the full width and height of [modifier]'s place. */
    @Composable
    @JvmStatic
    fun GuideSurface(
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        Box(modifier = modifier.fillMaxWidth(1f).fillMaxHeight()) {
            content()
        }
    }

    /**
     * A full-size column inset by the pager's edge inset, centred, whose [GuideSurface] takes all
     * the height (weight 1). The modifier passed is not read: the column gets the plain Modifier.
     */
    @Composable
    @JvmStatic
    fun WeightedColumn(
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        val paddedModifier = Modifier.fillMaxSize(1.0f).padding(horizontal = PagerDimens.EdgeInset.dp)
        Column(modifier = paddedModifier, horizontalAlignment = Alignment.CenterHorizontally) {
            GuideSurface(Modifier.weight(1.0f, true), content)
        }
    }
}
