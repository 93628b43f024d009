package ads.banner

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import time.TimeUtil

/**
 * Themed button with fixed label colors, a 10-radius rounded shape and the image at [icon] as its
 * content; [durationMillis] zero or more is a duration shown as a badge at the top end.
 */
@Composable
fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier,
    icon: Uri,
    durationMillis: Long,
) {
    val scaledMod = modifier.fillMaxWidth(1f).aspectRatio(1f)
    val shape = RoundedCornerShape(10.dp)
    Button(
        onClick = onClick,
        modifier = scaledMod,
        enabled = true,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.White),
        contentPadding = PaddingValues(0.dp),
    ) {
        // IconButtonContent (kept beside, in its compiled form): the image, then the badge.
        Box(modifier = Modifier.fillMaxSize(1f)) {
            // Both painters use the same error drawable.
            AsyncImage(
                model = icon,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(1f),
                placeholder = painterResource(com.dalvevan.lg.remote.R.drawable.icon_error_square),
                error = painterResource(com.dalvevan.lg.remote.R.drawable.icon_error_square),
                contentScale = ContentScale.Crop,
            )
            // A negative duration draws no badge.
            if (durationMillis >= 0L) {
                val f = 4f
                // The badge sits at the top end of the box, 4 from both edges.
                Surface(
                    modifier = Modifier.align(Alignment.TopEnd).padding(top = f.dp, end = f.dp),
                    shape = RoundedCornerShape(4.dp),
                    color = colorResource(com.dalvevan.lg.remote.R.color.color_80_000000),
                ) {
                    Text(
                        text = TimeUtil.formatTime(durationMillis),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }
        }
    }
}
