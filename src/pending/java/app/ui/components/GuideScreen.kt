/*
 * Builds the guide card by handing GuideCard.Card two slots. The body slot calls GuideTextContent
 * with the footer color. The footer slot is a left-aligned column with a note string and an
 * underlined link line that opens a page when tapped.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

object GuideScreen {

    @Composable
    fun Content(modifier: Modifier) {
        // The context is read here during composition, because the click lambda runs later,
        // outside composition, where LocalContext cannot be read.
        val context: Context = LocalContext.current
        // Resolved once and passed to both the body and the footer note, so those texts share one
        // color.
        val footerTextColor = colorResource(R.color.color_99_FFFFFF)
        GuideCard.Card(
            modifier = modifier,
            verticalPadding = 8.dp,
            content = {
                GuideTextContent(footerTextColor)
            },
            footer = {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.tizen_no_remote_guide_manual_note),
                        modifier = Modifier.fillMaxWidth(),
                        color = footerTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                    )
                    // The shown address is a literal used only for display. The click calls
                    // openUrl with no argument, so the page that opens is decided inside openUrl,
                    // not by this text.
                    Text(
                        text = "https://www.samsung.com/ph/support/#productsupport/",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp)
                            .clickable { context.openUrl() },
                        color = colorResource(R.color.color_F73563),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Start,
                    )
                }
            },
        )
    }
}
