/*
 * Shows a brand choice card with two options, LG and Samsung, plus a close button. The option
 * equal to the passed brand is highlighted with different fill colours and a visible check icon.
 * Tapping an option logs an event, calls RemoteTarget.setBrand with that brand and then calls
 * onDismiss. The close button only calls onDismiss. The highlight comes only from the brand
 * parameter, so the caller must pass the new value for the highlight to move while the card is
 * still shown.
 */
package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dalvevan.lg.remote.R

/**
 * brand only marks which row looks selected; onDismiss runs after any option tap and after the
 * close tap.
 */
@Composable
fun BrandPickerDialog(
    brand: Brand,
    onDismiss: () -> Unit
) {
    // The horizontal padding sits outside the card, leaving a 12dp margin on each side of the
    // rounded background.
    Surface(
        modifier = Modifier.padding(horizontal = 12.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(R.color.color_302A2E)
    ) {

        // The fixed 250dp width bounds every fillMaxWidth row below, so both options and the close
        // row share one width.
        Column(
            modifier = Modifier
                .padding(horizontal = 14.dp, vertical = 14.dp)
                .width(250.dp)
        ) {
            Text(
                text = stringResource(R.string.remote_select_title),
                color = LocalDialogColors.current.titleText,
                fontSize = 16.6.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = PretendardFamily
            )

            Spacer(Modifier.height(12.dp))

            // spacedBy puts 12dp between each child of this column, including the trailing spacer
            // and the close row.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // List order sets display order, so LG is drawn above Samsung.
                val lgLabel = stringResource(R.string.brand_LG)
                val samsungLabel = stringResource(R.string.brand_Samsung)
                val items = listOf(lgLabel to Brand.LG, samsungLabel to Brand.SAMSUNG)

                // Only one row can be selected, because brand is compared with each enum value in
                // turn.
                items.forEach { (label, value) ->
                    val selected = (brand == value)

                    // The outer rounded box paints the ring colour, and the inner box sits 1dp
                    // inside it. This leaves a 1dp border of the outer colour around each pill.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(7.dp))
                            .background(
                                if (selected) LocalDialogColors.current.pillSelectedBg
                                else LocalDialogColors.current.pillBorder
                            )
                    ) {
                        // clickable comes after clip and background, so the touch area and ripple
                        // follow the inner 6dp rounded shape.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(1.dp)
                                .clip(RoundedCornerShape(6.dp))
                                .background(
                                    if (selected) LocalDialogColors.current.pillSelectedActiveBg
                                    else LocalDialogColors.current.pillBg
                                )
                                .clickable {
                                    // The value logged is the enum name, such as "LG" or
                                    // "SAMSUNG".
                                    RemoteLog.event(
                                        "Setting_BrandSelected",
                                        "value" to value.name
                                    )
                                    // The brand is stored before onDismiss runs, so the caller
                                    // already sees the new brand when it closes the dialog.
                                    RemoteTarget.setBrand(value)
                                    onDismiss()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // The 6dp leading spacer and the 20dp icon flank the weighted label.
                            // The label is therefore centred (20 − 6) / 2 = 7dp left of the row's
                            // true centre.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp, vertical = 13.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(Modifier.width(6.dp))
                                Text(
                                    label,
                                    color = LocalDialogColors.current.titleText,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium,
                                    fontFamily = PretendardFamily,
                                    modifier = Modifier.weight(1f),
                                    textAlign = TextAlign.Center
                                )
                                // The icon is hidden with alpha 0 rather than removed, so every
                                // row keeps the 20dp slot and the labels line up. It has no
                                // content description, so it is not read aloud.
                                Image(
                                    painter = painterResource(
                                        R.drawable.ic_item_check_2
                                    ),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(20.dp)
                                        .alpha(if (selected) 1f else 0f),
                                )
                            }
                        }
                    }
                }
                // Together with the column's spacing, this puts 12 + 12 + 12 = 36dp between the
                // last option and the close row.
                Spacer(Modifier.height(12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The 5dp padding before clip is an outer margin, and the 10dp padding after
                    // clickable is inside the tappable background. The grey button is therefore
                    // text height plus 20dp tall and 79dp wide.
                    Text(
                        text = stringResource(R.string.common_close),
                        color = LocalDialogColors.current.titleText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .width(79.dp)
                            .padding(vertical = 5.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(LocalDialogColors.current.closeBtnBg)
                            .clickable { onDismiss() }
                            .padding(vertical = 10.dp),
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}
