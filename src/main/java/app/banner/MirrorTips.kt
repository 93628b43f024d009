/*
 * Lays out numbered screen-mirroring tips, each a pink numbered circle followed by white text
 * whose focus phrase is drawn bold in pink. ScreenMirrorTips and ScreenMirrorTipsFocus both stack
 * three TipRow calls, with 40dp above the first and 10dp between the rest. They differ in which
 * string resources fill rows two and three and in whether the column scrolls. TipRow alone builds
 * the highlight, by searching the tip text for its focus substring.
 */
@file:JvmName("MirrorTips")

package app.banner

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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

@Composable
fun ScreenMirrorTips(modifier: Modifier) {
    Column(
        modifier = modifier
    ) {
        TipRow(
            1,
            stringResource(R.string.screen_mirror_tip_1),
            stringResource(R.string.screen_mirror_tip_1_focus),
            Modifier.padding(top = 40.dp)
        )
        // An empty focus string gives no highlight: indexOf("") returns 0, so the span runs 0..0
        // and styles nothing.
        TipRow(2, stringResource(R.string.direct_mirror_tip_2), "", Modifier.padding(top = 10.dp))
        TipRow(
            3,
            stringResource(R.string.direct_mirror_tip_3),
            stringResource(R.string.direct_mirror_tip_3_focus),
            Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun ScreenMirrorTipsFocus(modifier: Modifier) {
    // Unlike ScreenMirrorTips, this column scrolls vertically, and every tip, including the
    // second, has a focus phrase to highlight.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState())
    ) {
        TipRow(
            1,
            stringResource(R.string.screen_mirror_tip_1),
            stringResource(R.string.screen_mirror_tip_1_focus),
            Modifier.padding(top = 40.dp)
        )
        TipRow(
            2,
            stringResource(R.string.screen_mirror_tip_2),
            stringResource(R.string.screen_mirror_tip_2_focus),
            Modifier.padding(top = 10.dp)
        )
        TipRow(
            3,
            stringResource(R.string.screen_mirror_tip_3),
            stringResource(R.string.screen_mirror_tip_3_focus),
            Modifier.padding(top = 10.dp)
        )
    }
}

@Composable
fun TipRow(index: Int, info: String, infoFocus: String, modifier: Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed 20dp circle holds the index digit at 15sp, centred.
        Box(
            modifier = Modifier
                .size(20.dp)
                .background(
                    color = colorResource(id = R.color.color_F73563),
                    shape = CircleShape
                )
        ) {
            Text(
                text = index.toString(),
                modifier = Modifier
                    .align(Alignment.Center)
                    .wrapContentSize(),
                color = Color.White,
                fontSize = 15.sp,
            )
        }
        Text(
            text = buildAnnotatedString {
                append(info)
                // highlight the focus part inside the tip text
                val start = info.indexOf(infoFocus)
                // indexOf finds the first occurrence only, so if the focus phrase appears twice
                // just the first is highlighted; for example, info "Open the app" with focus "app"
                // gives start 9 and end 12.
                val end = start + infoFocus.length
                // The highlight uses the same pink resource as the number circle.
                addStyle(
                    style = SpanStyle(
                        color = colorResource(id = R.color.color_F73563),
                        fontWeight = FontWeight.Bold
                    ),
                    start = start,
                    end = end
                )
            },
            modifier = Modifier
                .padding(start = 12.dp),
            color = Color.White,
            fontSize = 15.sp,
        )
    }
}
