/*
 * Builds the Compose screen for starting and stopping screen mirroring in either a Smart TV mode
 * or a direct mode. MirrorScreen collects flows from MirrorViewModel into state. From the selected
 * mode and the launch state it derives a loading flag and a start-disabled flag. It lays out a
 * title bar, mode tabs, a body for the current mode and the start button. Clicks and dialog
 * results go back to the view model, and the selected mode lives in a local State that the tracker
 * and the start action share.
 */
package app.mirror2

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
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.eventFlow
import app.cast.ui.bind
import app.mirror.ui.ShowDismissDialog as ChoiceDialog
import app.mirror.ui.ShowSimpleDismissDialog as ConfirmDialog
import androidx.activity.compose.LocalActivity
import app.mirror3.MirrorViewModel
import ui.channel.loading.LoadingIcon
import ads.banner.DirectMirrorTips
import ads.banner.MirrorTarget as MirrorMode
import ads.banner.TypeSelector as MirrorModeTabs
import ads.banner.ScreenMirrorTips as SmartTvMirrorTips
import app.widgets.TitleAlert
import ads.banner.TitledBeat as TitleBar
import ads.banner.ToggleSwitch
import mirror.StartMirrorAction
import callbacks.NativeAdContent
import com.dalvevan.lg.remote.R

/**
 * Stacks the Smart TV tips above the audio toggle in a vertically scrolling column, so the section
 * still fits when its content is taller than the space it gets.
 */
@Composable
fun MirrorAudioSection(
    isAudioEnabled: Boolean,
    isEnabled: Boolean,
    onAudioEnabledChange: (Boolean) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 16.dp)
    ) {
        SmartTvMirrorTips(Modifier.padding(horizontal = 16.dp))
        Spacer(Modifier.height(34.dp))
        // isEnabled is the availability flag, separate from the on/off value; changes are only
        // reported through the callback, never stored here.
        ToggleSwitch(isAudioEnabled, isEnabled, onAudioEnabledChange)
    }
}

/**
 * Places the start/stop button and the native ad slot beneath it. isAudioEnabled reaches
 * GradientPanel's isEnabled, which picks the label and colours. isEnabled reaches isSelected,
 * which disables the click. isDirect sets the padding and gates the ad slot.
 */
@Composable
fun StartButtonSection(
    isAudioEnabled: Boolean,
    isEnabled: Boolean,
    isDirect: Boolean,
    content: NativeAdContent?,
    onStartClick: () -> Unit,
) {
    // With isDirect true the ad slot follows, so only 10dp of bottom space is left; otherwise
    // 30dp.
    GradientPanel(
        isEnabled = isAudioEnabled,
        isSelected = isEnabled,
        onClick = onStartClick,
        modifier = Modifier.padding(top = 10.dp, bottom = if (isDirect) 10.dp else 30.dp)
    )
    DeviceInfoSection(isDirect, content)
}

@Composable
fun DeviceInfoSection(isDirect: Boolean, content: NativeAdContent?) {
    // When the flag is false nothing is composed, so the FrameLayout and anything bound into it
    // leave the tree.
    if (!isDirect) return
    // The loaded native ad bound into the slot (app.cast.ui's binding of the small native layout).
    AndroidView(
        factory = { FrameLayout(it) },
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
            .fillMaxWidth(),
        update = { container -> content?.bind(container) },
    )
}

/**
 * When isActive is true, the background image is drawn, the back and pro icons are hidden and the
 * title bar is disabled. When it is false, the reverse holds.
 */
@Composable
fun MirrorScreen(
    viewModel: MirrorViewModel,
    onBackClick: () -> Unit,
    isActive: Boolean
) {
    // The cast throws if the host is not a FragmentActivity; the activity is passed on for the
    // choice result, the pro icon click and the start action.
    val activity = LocalActivity.current as FragmentActivity
    val context = LocalContext.current

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keying remember on lifecycle keeps one eventFlow per lifecycle owner; ON_ANY is the initial
    // value, so the effects below first run before any real event has arrived.
    val lifecycleEvent = remember(lifecycle) { lifecycle.eventFlow }.collectAsState(Lifecycle.Event.ON_ANY)
    val lifecycleState by lifecycleEvent
    val proIconRes by viewModel.proIconLive.collectAsState()

    // The State object, not just its value, goes to MirrorSceneShowTracker and StartMirrorAction,
    // so each reads the mode current when it runs; the screen starts in Smart TV mode.
    val mirrorModeState = remember { mutableStateOf(MirrorMode.SMART_TV) }
    var mirrorMode by mirrorModeState

    val isNativeAdVisible by viewModel.isProLive.collectAsState()
    val nativeAd by viewModel.nativeAd.collectAsState()
    // The isMirroring State object is also handed to StartMirrorAction for the same reason.
    val isMirroringState = viewModel.isMirroring.collectAsState()
    val isMirroring by isMirroringState
    val directMirrorState by viewModel.launchState.collectAsState()
    val isMirrorAudioEnabled by viewModel.audioEnabledLive.collectAsState()
    val isMirrorAudioAvailable by viewModel.mirrorAvailableLive.collectAsState()
    val showConfirmDialog by viewModel.showConfirmDialog.collectAsState()
    val showChoiceDialog by viewModel.showChoiceDialog.collectAsState()
    val tooManyDevicesMessage by viewModel.tooManyDevicesMessage.collectAsState()

    // Resolved during composition because stringResource cannot be called inside the coroutine
    // below.
    val mirrorFailedMessage = stringResource(R.string.mirror_failed)

    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves; every launch event becomes a toast.
    LaunchedEffect(Unit) {
        viewModel.launchEventStream.collect {
            showMirrorToast(context, it, mirrorFailedMessage)
        }
    }

    // Relaunched for each new lifecycle event, cancelling any run still in progress.
    LaunchedEffect(lifecycleState) {
        refreshOnLifecycle(viewModel, lifecycleEvent)
    }

    // Restarts on lifecycle events and on every tab change, so the tracker runs again with the new
    // mode.
    LaunchedEffect(lifecycleState, mirrorMode) {
        MirrorSceneShowTracker(viewModel, lifecycleEvent, mirrorModeState).invoke()
    }

    if (showConfirmDialog) {
        ConfirmDialog({ viewModel.dismissConfirmDialog() })
    }

    if (showChoiceDialog) {
        ChoiceDialog({ viewModel.onChoiceDialogResult(activity, it) })
    }

    // A non-null message shows the alert; dismissal is reported to the view model.
    tooManyDevicesMessage?.let { message ->
        TitleAlert(
            stringResource(R.string.too_many_devices_notice_title),
            message,
            { viewModel.dismissTooManyDevicesNotice() }
        )
    }

    // The spinner is for direct mode before mirroring begins. With DIRECT selected, not mirroring
    // and showLoading true, it shows. If isMirroring turns true or the user switches to Smart TV,
    // it hides even though showLoading stays true.
    val showLoading = directMirrorState.showLoading &&
        mirrorMode == MirrorMode.DIRECT && !isMirroring
    // The same guard keyed on isPreparing: in Smart TV mode, or once mirroring, this flag never
    // disables the button.
    val isStartDisabled = mirrorMode == MirrorMode.DIRECT && !isMirroring &&
        directMirrorState.isPreparing

    Box(modifier = Modifier.fillMaxSize()) {
        if (isActive) {
            Image(
                painter = painterResource(R.drawable.bg_remote),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        Column(modifier = Modifier.fillMaxSize()) {
            // The title bar is enabled only when the screen is not active and the pro icon
            // resource equals icon_pro.
            TitleBar(
                title = stringResource(R.string.mirror_title),
                startIcon = {
                    if (!isActive) {
                        IconButton(onClick = onBackClick) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                endIcon = {
                    if (!isActive) {
                        IconButton(onClick = { viewModel.onProIconClick(activity) }) {
                            Image(painterResource(proIconRes), contentDescription = null)
                        }
                    }
                },
                enabled = !isActive && proIconRes == R.drawable.icon_pro
            )
            // Picking a tab writes mirrorMode, which recomposes the body below and restarts the
            // tracker effect.
            MirrorModeTabs(
                mirrorMode,
                Modifier
                    .padding(start = 36.dp, top = 10.dp, end = 36.dp)
                    .height(38.dp),
                { mirrorMode = it }
            )
            // weight(1f) gives this body all the height left between the tabs and the start
            // button, keeping the button at the bottom.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ) {
                when (mirrorMode) {
                    MirrorMode.DIRECT -> DirectMirrorTips(
                        Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp)
                    )

                    // Audio toggle changes go to MirrorCallback built around the view model.
                    MirrorMode.SMART_TV -> MirrorAudioSection(
                        isAudioEnabled = isMirrorAudioEnabled,
                        isEnabled = isMirrorAudioAvailable,
                        onAudioEnabledChange = MirrorCallback(viewModel),
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
            // isMirroring selects stop or start, isStartDisabled disables the button, and the view
            // model's isProLive value decides whether the native ad slot is drawn.
            StartButtonSection(
                isAudioEnabled = isMirroring,
                isEnabled = isStartDisabled,
                isDirect = isNativeAdVisible,
                content = nativeAd,
                onStartClick = StartMirrorAction(viewModel, activity, isMirroringState, mirrorModeState)
            )
        }
        // Composed after the column inside the Box, so the spinner is drawn over the whole screen.
        if (showLoading) {
            LoadingIcon()
        }
    }
}

/**
 * Builds a button that is centred within the full width by wrapContentWidth and is at least 200dp
 * wide. Its gradient fill and border use the same 5dp rounded shape as the button. isEnabled true
 * gives the first colour pair of each gradient and the stop label, while false gives the second
 * pairs and the start label. isSelected true disables the click.
 */
@Composable
fun GradientPanel(
    isEnabled: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .widthIn(min = 200.dp)
            .background(
                brush = if (isEnabled) Brush.linearGradient(
                    listOf(
                        colorResource(R.color.color_4D_807A7A),
                        colorResource(R.color.color_1A_FFFFFF),
                    )
                ) else Brush.linearGradient(
                    listOf(
                        colorResource(R.color.color_FF_B81646),
                        colorResource(R.color.color_FF_8D042D),
                    )
                ),
                shape = RoundedCornerShape(5.dp)
            )
            .border(
                width = 1.dp,
                brush = if (isEnabled) Brush.linearGradient(
                    listOf(
                        colorResource(R.color.color_33_DACFD1),
                        colorResource(R.color.color_1A_979797),
                    )
                ) else Brush.linearGradient(
                    listOf(
                        colorResource(R.color.color_78_C7C0C0),
                        colorResource(R.color.color_4A_BBB2B2),
                    )
                ),
                shape = RoundedCornerShape(5.dp)
            ),
        enabled = !isSelected,
        shape = RoundedCornerShape(5.dp)
    ) {
        // The label follows isEnabled alone, so a disabled button still reads start or stop as the
        // caller's state dictates.
        Text(
            text = stringResource(
                if (isEnabled) R.string.stop_mirroring else R.string.start_mirroring
            )
        )
    }
}
