/*
 * Supplies the content for the pairing-rejected dialog as a function object that takes a Composer:
 * one instance re-enters showRejectedDialog, the other lays out the dialog body. The body is held
 * as a composable lambda, and invoke hands it the caller's composer and changed flags, so callers
 * that hold a Composer can run it directly. The body stacks a centered white title, a centered
 * guide text, a divider and the OK button that passes onDismissRequest on.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalvevan.lg.remote.R

class PairingRejectedLambda : (androidx.compose.runtime.Composer, Int) -> Unit {
    // 0 restarts the dialog composable, 1 draws the dialog body
    @JvmField
    val kind: Int

    /**
     * Nothing in this class calls it directly; it is only forwarded to showRejectedDialog or
     * handed to the OK button in the body.
     */
    @JvmField
    val onDismissRequest: () -> Unit

    // The first commit's body passes the Composer by hand, which Kotlin source can't; it stands
    // here as the composable lambda it was, and invoke hands it the caller's composer.
    private val body: @Composable () -> Unit = {
        if (this.kind == 0) {
            showRejectedDialog(this.onDismissRequest)
        } else {
            val companion = androidx.compose.ui.Modifier
            val modifier = companion.fillMaxWidth(1.0f)
            Column(modifier) {
                val title: String = stringResource(R.string.tizen_pairing_rejected_title)
                Text(title, (companion.padding(start = androidx.compose.ui.unit.Dp(12.0f), top = androidx.compose.ui.unit.Dp(16.0f), end = androidx.compose.ui.unit.Dp(12.0f))).fillMaxWidth(1.0f), color = Color.White, fontSize = 18.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                // buildGuideText receives the prefix string, the path string and an empty third
                // part; no color is given here, so this text keeps the default color, unlike the
                // white title.
                Text(buildGuideText(stringResource(R.string.tizen_pairing_rejected_prefix), stringResource(R.string.tizen_pairing_rejected_path), ""), companion.padding(start = androidx.compose.ui.unit.Dp(20.0f), top = androidx.compose.ui.unit.Dp(5.0f), end = androidx.compose.ui.unit.Dp(20.0f)), fontSize = 15.sp, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
                HorizontalDivider(companion.padding(top = androidx.compose.ui.unit.Dp(18.0f)), 0.5.dp, colorResource(R.color.color_1A_FFFFFF))
                OkButton(this@PairingRejectedLambda.onDismissRequest)
            }
        }
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changed: Int) {
        (body as Any as ComposableLambda).invoke(composer, changed)
    }

    /**
     * The Int argument is ignored; only this two-argument form yields kind 0, so the choice of
     * constructor is what picks between restarting the dialog and drawing the body.
     */
    constructor(i: Int, onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 0
    }

    constructor(onDismissRequest: () -> Unit) {
        this.onDismissRequest = onDismissRequest
        this.kind = 1
    }

}
