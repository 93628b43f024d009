package topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A tab's title bar: the title in the middle, [leading] at the start (the Apps tab's refresh),
 * [trailing] at the end (the upgrade icon, which a Pro user does not get: [isPro]).
 */
@Composable
fun UpdateTopAppBar(
    title: String,
    leading: @Composable () -> Unit,
    trailing: @Composable () -> Unit,
    isPro: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
    ) {
        Box(Modifier.align(Alignment.CenterStart)) { leading() }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        if (!isPro) {
            Box(Modifier.align(Alignment.CenterEnd)) { trailing() }
        }
    }
}
