/*
 * Renders lists of numbered mirroring tips, each a pink numbered circle beside white text with one
 * phrase highlighted. ScreenMirrorTips and DirectMirrorTips each stack three MirrorTipItem rows in
 * a Column, the first offset 40 dp from the top and the rest 10 dp apart. Only the direct variant
 * makes its column vertically scrollable. MirrorTipItem finds the focus phrase inside the tip text
 * and styles that span bold in the accent color. The JvmName annotation fixes the Java-visible
 * class name of these top-level functions.
 */
@file:JvmName("MirrorTipsScreen")

package ads.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

@Composable
fun ScreenMirrorTips(modifier: Modifier) {
    Column(modifier = modifier) {
        MirrorTipItem(
            tipIndex = 1,
            stringResource(id = R.string.screen_mirror_tip_1),
            stringResource(id = R.string.screen_mirror_tip_1_focus),
            modifier = Modifier.padding(top = 40.dp)
        )
        // The empty focus string makes indexOf return 0, so the style covers the empty range 0..0
        // and nothing in this tip is highlighted.
        MirrorTipItem(tipIndex = 2, stringResource(id = R.string.direct_mirror_tip_2), "", modifier = Modifier.padding(top = 10.dp))
        MirrorTipItem(
            tipIndex = 3,
            stringResource(id = R.string.direct_mirror_tip_3),
            stringResource(id = R.string.direct_mirror_tip_3_focus),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun DirectMirrorTips(modifier: Modifier) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState(), reverseScrolling = true)
    ) {
        MirrorTipItem(
            tipIndex = 1,
            stringResource(id = R.string.screen_mirror_tip_1),
            stringResource(id = R.string.screen_mirror_tip_1_focus),
            modifier = Modifier.padding(top = 40.dp)
        )
        MirrorTipItem(
            tipIndex = 2,
            stringResource(id = R.string.screen_mirror_tip_2),
            stringResource(id = R.string.screen_mirror_tip_2_focus),
            modifier = Modifier.padding(top = 10.dp)
        )
        MirrorTipItem(
            tipIndex = 3,
            stringResource(id = R.string.screen_mirror_tip_3),
            stringResource(id = R.string.screen_mirror_tip_3_focus),
            modifier = Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun MirrorTipItem(
    tipIndex: Int,
    info: String,
    infoFocus: String,
    modifier: Modifier
) {
    Row(
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .fillMaxWidth()
    ) {
        // A fixed 20 dp circular badge holds the tip number, centered in white.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(colorResource(id = R.color.color_F73563), CircleShape)
        ) {
            Text(
                text = tipIndex.toString(),
                color = Color.White,
                fontSize = 15.sp,
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize()
            )
        }
        Text(text = buildAnnotatedString {
            // Only the first occurrence of the focus phrase is styled; for info "Tap Connect now"
            // and focus "Connect", start is 4 and end is 11.
            val startIndex = info.indexOf(infoFocus, 0)
            val spanStyles = listOf(
                AnnotatedString.Range(
                    item = SpanStyle(
                        color = colorResource(id = R.color.color_F73563),
                        fontWeight = FontWeight.Bold
                    ),
                    start = startIndex,
                    end = startIndex + infoFocus.length
                ),
            )

            // The text is appended before styles are added so the computed offsets index into this
            // same appended string.
            append(info)
            spanStyles.forEach {
                addStyle(it.item, it.start, it.end)
            }
        },
            color = Color.White,
            fontSize = 15.sp,
            modifier = Modifier
                .padding(start = 12.dp)
        )
    }
}
