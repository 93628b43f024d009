/*
 * Lays out one row of the promo card: a small icon, a label that takes the remaining width, and an
 * arrow.
 */
package app.settings.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

@Composable
internal fun RowScope.PromoCardContent() {
    Icon(painterResource(R.drawable.icon_vip_small), null, Modifier.size(30.dp))
    // Because of weight(1f), the label absorbs all space the two fixed-size icons leave, which
    // keeps the arrow pinned to the row's end.
    Text(stringResource(R.string.no_ads_setting), Modifier.weight(1.0f).padding(horizontal = 10.dp), fontSize = 20.sp)
    Icon(painterResource(R.drawable.icon_arrow_white), null, Modifier.size(8.dp, 12.dp))
}
