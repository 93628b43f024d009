/*
 * Builds a Compose screen for starting and stopping mirroring from state flows exposed by
 * MirrorViewModel, and sends user actions back to that view model. MirrorContent collects the
 * flows and keeps the selected MirrorMode as local remembered state. It reports lifecycle and mode
 * changes to the view model and shows each dialog while its flag is true or its value is non-null.
 * The lower section passes the mirroring flag and a start-disabled flag through MirrorActions into
 * GradientButton, which picks its brushes, label and enabled state from them. A banner below the
 * button is composed only when the view model's flag asks for it.
 */
package mirror

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import ads.BannerAdState
import app.LocalActivity
import com.dalvevan.lg.remote.R
import loading.LoadingOverlay
import mirrordialogs.FreeTimeDialog
import mirrordialogs.MirrorTipDialog
import mirrordialogs.PermissionDialog
import mirrorui.AudioToggle
import mirrorui.BannerAdView
import mirrorui.DirectMirrorTips
import mirrorui.MirrorMode
import mirrorui.MirrorModeSelector
import mirrorui.MirrorTopBar
import mirrorui.NoticeDialog
import mirrorui.SmartTvMirrorTips
import app.mirror3.MirrorViewModel

/** Mirror screen: top bar, mode selector, content of the selected mode, start button and banner. */
@Composable
fun MirrorContent(
    vm: MirrorViewModel,
    onBack: () -> Unit,
    showBackground: Boolean,
) {
    val activity = LocalActivity.current
    val context = LocalContext.current
    // Held as State so that effects keyed on it restart on every lifecycle transition, such as
    // RESUMED to STARTED.
    val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateAsState()

    val titleIconRes = vm.titleIconRes.collectAsState()
    // The mode lives in remember, not in the view model, so it starts again at SMART_TV whenever
    // this composable re-enters composition. The view model learns the mode only through
    // onScreenStateChanged and startMirroring.
    val mode = remember { mutableStateOf(MirrorMode.SMART_TV) }
    val showBannerAd = vm.showBannerAd.collectAsState()
    val bannerAdState = vm.bannerAdState.collectAsState()
    val isMirroring = vm.isMirroring.collectAsState()
    val directState = vm.directState.collectAsState()
    val mirrorAudioEnabled = vm.mirrorAudioEnabled.collectAsState()
    val audioToggleEnabled = vm.audioToggleEnabled.collectAsState()
    val showTipDialog = vm.showTipDialog.collectAsState()
    val showPermissionDialog = vm.showPermissionDialog.collectAsState()
    val tooManyDevicesMessage = vm.tooManyDevicesMessage.collectAsState()
    val freeTimeMinutes = vm.freeTimeMinutes.collectAsState()

    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // that LaunchedEffect runs.
    val errorMessage = stringResource(R.string.mirror_failed)

    // Keyed on Unit, so the collection starts once per entry into composition and survives
    // recompositions; each emission shows one short toast.
    LaunchedEffect(Unit) {
        vm.mirrorFailed.collect {
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
        }
    }

    LaunchedEffect(lifecycleState.value) {
        vm.onLifecycleChanged(lifecycleState.value)
    }

    // Keyed on both values, so switching from SMART_TV to DIRECT while resumed triggers a call,
    // and so does any lifecycle change in either mode. On a lifecycle change this effect and the
    // one above both run.
    LaunchedEffect(lifecycleState.value, mode.value) {
        vm.onScreenStateChanged(lifecycleState.value, mode.value)
    }

    // Dialogs are derived from state on every recomposition, so their callbacks only report to the
    // view model. A dialog closes once the view model clears the matching state.
    if (showTipDialog.value) {
        MirrorTipDialog({ vm.dismissTipDialog() })
    }
    if (showPermissionDialog.value) {
        PermissionDialog({ vm.onPermissionDialogResult(activity, it) })
    }
    // Copied to a local so the nullable value can be smart-cast for NoticeDialog.
    val tooManyDevices = tooManyDevicesMessage.value
    if (tooManyDevices != null) {
        NoticeDialog(
            stringResource(R.string.too_many_devices_notice_title),
            tooManyDevices,
            { vm.dismissTooManyDevicesNotice() }
        )
    }
    val minutes = freeTimeMinutes.value
    if (minutes != null) {
        FreeTimeDialog(minutes, { vm.dismissFreeTimeDialog() })
    }

    // Direct mode only, and only while not mirroring
    val showLoading = directState.value.showLoading &&
        mode.value == MirrorMode.DIRECT &&
        !isMirroring.value
    // True only when all three conditions hold, for example DIRECT mode, not mirroring and
    // startBlocked set. While mirroring it is false, so the button stays clickable to stop.
    val startDisabled = mode.value == MirrorMode.DIRECT &&
        !isMirroring.value &&
        directState.value.startBlocked

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // showBackground also sets the back icon's tint and hides the title icon button.
        if (showBackground) {
            Image(
                painter = painterResource(R.drawable.bg_remote),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            MirrorTopBar(
                stringResource(R.string.mirror_title),
                {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = if (showBackground) Color.White else Color.Black
                        )
                    }
                },
                {
                    if (!showBackground) {
                        IconButton(onClick = { vm.onTitleIconClick(activity) }) {
                            Image(
                                painter = painterResource(titleIconRes.value),
                                contentDescription = null
                            )
                        }
                    }
                },
                !showBackground && titleIconRes.value == R.drawable.icon_pro
            )

            MirrorModeSelector(
                mode.value,
                Modifier
                    .padding(start = 36.dp, top = 10.dp, end = 36.dp)
                    .height(38.dp),
                { mode.value = it }
            )

            // weight(1f) gives this region whatever height is left after the top bar, selector and
            // actions, which keeps the button and banner at the bottom.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                when (mode.value) {
                    MirrorMode.SMART_TV -> {
                        SmartTvMirrorTips(
                            Modifier
                                .fillMaxSize()
                                .padding(horizontal = 16.dp)
                        )
                    }

                    MirrorMode.DIRECT -> {
                        val audioEnabled = mirrorAudioEnabled.value
                        // audioToggleEnabled decides whether the toggle accepts input, while
                        // mirrorAudioEnabled is its on or off value.
                        val isEditing = audioToggleEnabled.value

                        AudioEnabledRow(
                            audioEnabled = audioEnabled,
                            enabled = isEditing,
                            onAudioEnabledChange = vm::setMirrorAudioEnabled,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                }
            }

            // isDark receives the mirroring flag and modifier receives startDisabled;
            // GradientButton reads them as its label/colour choice and its disabled switch.
            MirrorActions(
                isDark = isMirroring.value,
                modifier = startDisabled,
                showBannerAd = showBannerAd.value,
                bannerAdState = bannerAdState.value,
                onStartClick = {
                    if (isMirroring.value) {
                        vm.stopMirroring()
                    } else {
                        vm.startMirroring(
                            activity = activity,
                            mode = mode.value
                        )
                    }
                }
            )
        }

        if (showLoading) {
            LoadingOverlay(null)
        }
    }
}

@Composable
fun AudioEnabledRow(
    audioEnabled: Boolean,
    enabled: Boolean,
    onAudioEnabledChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    // Scrolls because the weighted box above may be shorter than the tips plus the 34dp spacer and
    // the toggle.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(
                bottom = 16.dp
            )
    ) {
        DirectMirrorTips(Modifier.padding(horizontal = 16.dp))
        Spacer(modifier = Modifier.height(34.dp))
        AudioToggle(audioEnabled, enabled, onAudioEnabledChange, null)
    }
}

@Composable
fun MirrorActions(
    isDark: Boolean,
    modifier: Boolean,
    showBannerAd: Boolean,
    bannerAdState: BannerAdState,
    onStartClick: () -> Unit
) {
    // isEnabled takes isDark and isSelected takes modifier, so a true modifier disables the
    // button.
    GradientButton(
        isEnabled = isDark,
        isSelected = modifier,
        onClick = onStartClick,
        modifier = Modifier
            .padding(
                top = 10.dp,
                bottom = if (showBannerAd) 10.dp else 30.dp
            )
    )
    MirrorBanner(
        showBannerAd = showBannerAd,
        bannerAdState = bannerAdState
    )
}

@Composable
fun MirrorBanner(
    showBannerAd: Boolean,
    bannerAdState: BannerAdState
) {
    // When false, no BannerAdView is composed at all, rather than one being kept hidden.
    if (showBannerAd) {
        BannerAdView(
            Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                .fillMaxWidth(),
            bannerAdState
        )
    }
}

@Composable
fun GradientButton(
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The button accepts clicks only when isSelected is false.
    val buttonEnabled = !isSelected
    // When isEnabled is true (mirroring), the first colour pair and end_transmitting are used;
    // when false, the second pair and start_transmitting.
    val gradientBrush = if (isEnabled) {
        Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_4D_807A7A),
                colorResource(R.color.color_1A_FFFFFF)
            )
        )
    } else {
        Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_FF_B81646),
                colorResource(R.color.color_FF_8D042D)
            )
        )
    }
    val buttonShape = RoundedCornerShape(5.dp)
    // fillMaxWidth followed by wrapContentWidth centres the button within the full width; widthIn
    // keeps it at least 200dp wide, and the background uses the same shape as the border so their
    // corners match.
    val buttonModifier = modifier
        .fillMaxWidth()
        .wrapContentWidth()
        .widthIn(min = 200.dp)
        .background(gradientBrush, buttonShape)
    val borderBrush = if (isEnabled) {
        Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_33_DACFD1),
                colorResource(R.color.color_1A_979797)
            )
        )
    } else {
        Brush.horizontalGradient(
            listOf(
                colorResource(R.color.color_78_C7C0C0),
                colorResource(R.color.color_4A_BBB2B2)
            )
        )
    }
    Button(
        onClick = onClick,
        modifier = buttonModifier.border(1.dp, borderBrush, buttonShape),
        enabled = buttonEnabled,
        shape = buttonShape
    ) {
        Text(
            text = if (isEnabled) {
                stringResource(R.string.end_transmitting)
            } else {
                stringResource(R.string.start_transmitting)
            }
        )
    }
}
