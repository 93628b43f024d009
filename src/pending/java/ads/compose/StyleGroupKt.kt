/*
 * Picks and draws a remote-control layout from three collected state flows: the app config, the
 * connected device and an optional forced page. A forced page replaces the config and hides the
 * device. With neither a forced page nor a device, a stored style group may choose the layout. A
 * remembered RemoteLayout is chosen by the forced page, then the style ordinal, then the TV brand.
 * Remembered RemoteActions are built from the layout's theme, and the layout content is drawn
 * inside RemoteScaffold, which is rebuilt when its key inputs change.
 */
package ads.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import callbacks.PageCallback
import compat.LegacyMode
import device.ConnectedDevice
import features.AdvancedMode
import handlers.ActivityCallback
import navigation.AppNavigator
import remote.RemoteConfig
import remote.RemotePage
import remote.RemotePrefs
import remote.layout.ButtonLayouts
import remote.layout.ClassicRemote
import remote.layout.CompactRemote
import remote.layout.ExtendedRemote
import remote.layout.MediaRemote
import remote.layout.MinimalRemote
import remote.layout.NumericRemote
import remote.layout.PointerRemote
import remote.layout.RemoteActions
import remote.layout.RemoteLayout
import remote.layout.SmartRemote
import remote.layout.StandardRemote
import remote.layout.StreamingRemote
import remote.layout.UniversalRemote
import remote.page.PageOverride
import remote.screen.RemoteScaffold
import remote.state.RemoteState
import stylegroup.RemoteStyle
import ads.compose.StyleGroup
import stylegroup.StyleMapper
import themes.RemoteThemes
import themes.ThemeId
import tv.TvBrand
import util.SpUtils

@Composable
fun RemoteScreen(navigator: AppNavigator, modifier: Modifier) {
    // collectAsState subscribes to each flow, so every new config, device or forced page value
    // recomposes this screen and re-runs the selection below.
    val configState = RemoteState.config.collectAsState()
    val deviceState = RemoteState.connectedDevice.collectAsState()
    val context = LocalContext.current
    // The cast gives null when the context is not a FragmentActivity, and that null is passed on
    // to the actions and callbacks.
    val activity = context as? FragmentActivity
    val forcedPageState = PageOverride.page.collectAsState()

    val forcedPage = forcedPageState.value
    val config: RemoteConfig = if (forcedPage != null) forcedPage.config() else configState.value

    // A forced page ignores the connected device
    var device: ConnectedDevice? = deviceState.value
    if (forcedPageState.value != null) {
        device = null
    }

    // Device settings win over config settings; under a forced page the device is null here, so
    // both flags come from the forced page's config.
    val advanced = if (device != null) AdvancedMode.isEnabled(device) else config.advanced
    val legacy = if (device != null) LegacyMode.isEnabled(device) else config.legacy

    // Without a forced page, a device or a saved page, the layout follows the stored style group
    val style: RemoteStyle? = if (forcedPageState.value == null && device == null) {
        // Reading spUtils before it is assigned throws UninitializedPropertyAccessException, and
        // that case is treated as having no saved page.
        val spUtils: SpUtils? = try {
            RemotePrefs.spUtils
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        val lastPage = if (spUtils != null) {
            // A missing key falls back to an empty name. UNIVERSAL is excluded, so a saved
            // UNIVERSAL page counts as no saved page and the style group decides.
            val lastPageName = spUtils.prefs.getString("last_remote_page_key", "") ?: ""
            RemotePage.all.firstOrNull { it != RemotePage.UNIVERSAL && it.name == lastPageName }
        } else {
            null
        }
        if (lastPage == null) {
            val sharedPreferences = context.applicationContext
                .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // A missing or empty value becomes null, and an unknown key also finds no group; both
            // fall back to NORMAL, so style is never null in this branch.
            val groupKey = sharedPreferences.getString("v2_1_5_style_group", "").orEmpty().ifEmpty { null }
            val styleGroup = if (groupKey != null) {
                StyleGroup.all.firstOrNull { it.key == groupKey }
            } else {
                null
            }
            StyleMapper(0).map(styleGroup ?: StyleGroup.NORMAL)
        } else {
            null
        }
    } else {
        null
    }

    val tvDevice = config.tv
    val deviceId = device?.id
    // The layout is rebuilt only when one of these keys changes; config is not a key itself, only
    // its tv value.
    val layout = remember(tvDevice, advanced, deviceId, legacy, forcedPageState.value, style) {
        // A forced UNIVERSAL page is checked first. Other forced pages always leave style null, so
        // they fall through to the brand choice using the forced page's tv.
        if (forcedPageState.value == RemotePage.UNIVERSAL) {
            RemoteLayout(RemoteThemes.of(ThemeId.UNIVERSAL), ButtonLayouts.universal) { actions ->
                UniversalRemote(actions, true)
            }
        } else if (style != null) {
            // Style ordinals map 0 to universal, 1 to minimal and 2 to pointer without advanced;
            // for example, ordinal 1 gives the MINIMAL theme with MinimalRemote. Any other ordinal
            // throws.
            when (style.ordinal) {
                0 -> RemoteLayout(RemoteThemes.of(ThemeId.UNIVERSAL), ButtonLayouts.universal) { actions ->
                    UniversalRemote(actions, true)
                }
                1 -> RemoteLayout(RemoteThemes.of(ThemeId.MINIMAL), ButtonLayouts.minimal) { actions ->
                    MinimalRemote(actions)
                }
                2 -> RemoteLayout(RemoteThemes.of(ThemeId.POINTER), ButtonLayouts.pointer) { actions ->
                    PointerRemote(actions, false)
                }
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            val brand = tvDevice.brand
            // AMAZON is checked before the ordinal switch and uses the merged legacy flag. Legacy
            // true selects STREAMING_LEGACY and hides the full view.
            if (brand == TvBrand.AMAZON) {
                val showFull = !legacy
                RemoteLayout(
                    RemoteThemes.of(if (!legacy) ThemeId.STREAMING else ThemeId.STREAMING_LEGACY),
                    ButtonLayouts.streaming,
                ) { actions ->
                    StreamingRemote(actions, showFull)
                }
            } else {
                when (brand.ordinal) {
                    // The advanced flag picks both the theme and the PointerRemote argument.
                    0 -> RemoteLayout(
                        RemoteThemes.of(if (advanced) ThemeId.POINTER_ADVANCED else ThemeId.POINTER),
                        ButtonLayouts.pointer,
                    ) { actions ->
                        PointerRemote(actions, advanced)
                    }
                    1 -> {
                        // Unlike the AMAZON branch, this looks only at the device. With no device
                        // and config.legacy true, AMAZON gives STREAMING_LEGACY, but ordinal 1
                        // gives STREAMING with the full view.
                        val deviceLegacy = device != null && LegacyMode.isEnabled(device)
                        val showFull = !deviceLegacy
                        RemoteLayout(
                            RemoteThemes.of(if (!deviceLegacy) ThemeId.STREAMING else ThemeId.STREAMING_LEGACY),
                            ButtonLayouts.streaming,
                        ) { actions ->
                            StreamingRemote(actions, showFull)
                        }
                    }
                    2 -> RemoteLayout(RemoteThemes.of(ThemeId.MINIMAL), ButtonLayouts.minimal) { actions ->
                        MinimalRemote(actions)
                    }
                    3 -> RemoteLayout(RemoteThemes.of(ThemeId.CLASSIC), ButtonLayouts.classic) { actions ->
                        ClassicRemote(actions)
                    }
                    4 -> RemoteLayout(RemoteThemes.of(ThemeId.COMPACT), ButtonLayouts.compact) { actions ->
                        CompactRemote(actions)
                    }
                    5 -> RemoteLayout(RemoteThemes.of(ThemeId.MEDIA), ButtonLayouts.media) { actions ->
                        MediaRemote(actions)
                    }
                    6 -> RemoteLayout(RemoteThemes.of(ThemeId.STANDARD), ButtonLayouts.standard) { actions ->
                        StandardRemote(actions)
                    }
                    7 -> RemoteLayout(RemoteThemes.of(ThemeId.NUMERIC), ButtonLayouts.numeric) { actions ->
                        NumericRemote(actions)
                    }
                    8 -> RemoteLayout(RemoteThemes.of(ThemeId.EXTENDED), ButtonLayouts.extended) { actions ->
                        ExtendedRemote(actions)
                    }
                    9 -> RemoteLayout(RemoteThemes.of(ThemeId.UNIVERSAL_ALT), ButtonLayouts.universal) { actions ->
                        SmartRemote(actions)
                    }
                    10 -> RemoteLayout(RemoteThemes.of(ThemeId.STANDARD_ALT), ButtonLayouts.standard) { actions ->
                        UniversalRemote(actions, false)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    val theme = layout.theme
    // The actions are rebuilt when the navigator, activity, theme or forced page changes. With a
    // forced page the activity is withheld from the second argument but still reaches both
    // callbacks.
    val actions = remember(navigator, activity, theme, forcedPageState.value) {
        RemoteActions(
            navigator,
            if (forcedPageState.value == null) activity else null,
            layout.theme,
            PageCallback(7, activity, forcedPageState),
            ActivityCallback(16, activity),
        )
    }

    Box(modifier = modifier.fillMaxSize()) {
        // key discards and recreates the scaffold subtree and its remembered state whenever any of
        // these values changes; deviceId is not among them.
        key(forcedPageState.value, tvDevice, advanced, legacy, style) {
            RemoteScaffold(
                device?.info?.name,
                tvDevice,
                style != null || forcedPageState.value == RemotePage.UNIVERSAL,
            ) {
                // The content lambda chosen inside remember receives the remembered actions, so
                // the buttons share the theme those actions were built with.
                layout.content(actions)
            }
        }
    }
}
