package app.remote.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Row of three boxes holding [first], [second] and [third]; the outer boxes are sized by
 * [weightA], the middle one by [weightB].
 */
class TriColumnLayout(
    val spacing: Float,
    val weightA: Int,
    val weightB: Int,
    val first: @Composable () -> Unit,
    val second: @Composable () -> Unit,
    val third: @Composable () -> Unit
) : Function3<BoxWithConstraintsScope, Composer, Int, Any> {

    // The first commit's body passes the Composer by hand and builds the row and box nodes
    // itself, which Kotlin source can't; it stands here as the composable lambda it was (a Row of
    // three Boxes), and invoke hands it the caller's composer.
    private val body: @Composable BoxWithConstraintsScope.() -> Unit = {
        // Each weight counts twice. The outer boxes take weightA each and the middle box takes
        // 2 * weightB. If both weights are 0, the widths below divide by zero.
        val totalWeight = weightB * 2f + weightA * 2f
        // Three spacings are taken out before sharing, and one is given back to the middle
        // box. The three widths plus the two spacedBy gaps therefore equal maxWidth. For
        // example, maxWidth 300, spacing 10 and weights 1 and 1 give 270 / 4 = 67.5 per side
        // and 135 + 10 = 145 in the middle, and 67.5 + 145 + 67.5 + 20 = 300.
        val firstColWidth = (maxWidth.value - spacing * 3) * weightA / totalWeight
        val middleColWidth = (maxWidth.value - spacing * 3) * weightB * 2f / totalWeight + spacing

        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // First box
            Box(Modifier.width(firstColWidth.dp), contentAlignment = Alignment.TopStart) { first() }
            // Middle box
            Box(Modifier.width(middleColWidth.dp), contentAlignment = Alignment.TopStart) { second() }
            // Third box, same width as the first
            Box(Modifier.width(firstColWidth.dp), contentAlignment = Alignment.TopStart) { third() }
        }
    }

    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        value: Int
    ): Any {
        (body as Any as ComposableLambda).invoke(scope, composer, value)
        return Unit
    }
}
