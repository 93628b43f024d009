/*
 * Builds a remote-control screen by choosing one RemoteUiSpec (key capabilities, color scheme and
 * renderer) and drawing it in a RemoteControlPanel. Three flows feed the choice: the primary
 * brand, the connected device and AppConstants.config, which holds the page style. The spec comes
 * from the page style, a saved page or the brand profile, in that order. A key handler is then
 * built from the spec's capabilities, so the spec must be settled first. Both are remembered
 * against their inputs, and the content sits inside key() so that a change of style, brand or
 * device flags rebuilds the panel from scratch.
 */
package app.compose.text

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import app.billing.RemoteConfig
import app.cast.devices.ConnectedDeviceHolder
import app.devices.isLgBriveRen
import app.device.status.isPendingState
import app.remote.brand.BrandRemoteKeys
import app.remote.brand.RemoteLayouts
import app.remote.control.ActionSpecHolder
import app.remote.control.ConditionalSpecRenderer
import app.remote.control.FlaggedSpecRenderer
import app.remote.control.ImageSpecHolder
import app.remote.control.ListSpecHolder
import app.remote.control.NoOpSpecHolder
import app.remote.control.PlainSpecHolder
import app.remote.control.RemoteKeyHandler
import app.remote.control.RemoteUiSpec
import app.remote.control.RenderSpecHolder
import app.remote.control.ThemeDefaults
import app.remote.control.SelectableItemsSpecRenderer
import app.remote.spec.ColorSchemes
import app.remote.fragment.RemoteViewModel
import app.remote.ui3.RemoteControlContent
import app.remote.ui3.RemoteControlPanel
import app.util2.AppConstants
import brand.profile.RemoteUiType
import paywall.ConfigGroup as StyleGroup
import remote.keys.PageStyle
import remote.keys.ProfileHolder
import remote.keys.RemoteDisplayContext

@Composable
internal fun StyleSection(
    viewModel: RemoteViewModel,
    modifier: Modifier,
) {
    val context = LocalContext.current
    // This is null when the context is not a FragmentActivity, and it is dropped again further
    // down whenever a page style is active.
    val fragmentHost = context as? FragmentActivity

    val baseBrand by ConnectedDeviceHolder.primaryBrandFlow.collectAsState()
    val connected by ConnectedDeviceHolder.connectedDeviceFlow.collectAsState()
    // The State object is kept because later checks read pageStyleState.value, while pageStyle is
    // the same snapshot taken once for this composition.
    val pageStyleState = AppConstants.config.collectAsState()
    val pageStyle = pageStyleState.value

    // With a page style, its display context supplies the profile and the fallback flags; without
    // one, the primary brand does.
    val displayCtx: RemoteDisplayContext = pageStyle?.displayContext() ?: baseBrand
    // While a page style is set, the connected device is ignored, so the BriveRen and Amazon volume
    // flags below come from the display context instead.
    val effectiveDevice = if (pageStyleState.value != null) null else connected
    // For example, with a connected device and no page style, isLgBriveRen(device) decides the
    // flag; with no device, displayCtx.isBriveRen is used.
    val isBriveRen = effectiveDevice?.let { isLgBriveRen(it) } ?: displayCtx.isBriveRen
    // For a device, isPendingState() is the value used as Amazon volume support; it picks the
    // Amazon layout and label mode below.
    val isAmazonVolume = effectiveDevice?.let { it.isPendingState() }
        ?: displayCtx.amazonVolumeSupported
    // Without a page style or device: restore the last remote page, else use the saved style group.
    val pageLayout = if (pageStyleState.value != null || effectiveDevice != null) {
        null
    } else {
        // spUtils may be null, in which case saved is null and the legacy style-group fallback
        // runs.
        val prefs = ProfileHolder.spUtils?.prefs
        val saved = prefs?.let { p ->
            val key = p.getString("last_remote_page_key", "") ?: ""
            // UNIVERSAL is excluded, so a stored UNIVERSAL name, like any unknown name, yields
            // null and falls through to the style group.
            PageStyle.entries.firstOrNull { it != PageStyle.UNIVERSAL && it.name == key }
        }
        saved ?: run {
            val legacySp = context.applicationContext
                .getSharedPreferences("LG_STATUS_SP", Context.MODE_PRIVATE)
            // A missing or empty value, or a groupId matching no StyleGroup entry, ends at
            // StyleGroup.NORMAL, so this branch always produces a page style from RemoteConfig.
            val raw = legacySp.getString("v2_1_5_style_group", "")
            val groupKey = raw?.takeIf { it.isNotEmpty() }
            val group = groupKey?.let { key -> StyleGroup.entries.find { it.groupId == key } }
            RemoteConfig().getPageStyle(group ?: StyleGroup.NORMAL)
        }
    }
    // Every brand-based branch below reads remoteUiType from this profile, which comes from the
    // page style's context or the primary brand.
    val brand = displayCtx.profile

    // The spec is rebuilt only when one of these keys changes; the device enters only through its
    // id.
    val spec = remember(brand, isBriveRen, effectiveDevice?.id, isAmazonVolume, pageStyle, pageLayout) {
        // A UNIVERSAL page style wins outright. Any other non-null page style leaves pageLayout
        // null, so it reaches the brand branch with the page style's profile.
        if (pageStyle == PageStyle.UNIVERSAL) {
            RemoteUiSpec(
                capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_GUIDE_MODE),
                colorScheme = ColorSchemes.colorSchemeHighContrast,
                rendererSpec = ConditionalSpecRenderer(true),
            )
        } else {
            val uniqueIconsTapSpec = ActionSpecHolder.spec
            // A null pageLayout (style or device present), or a saved style other than the three
            // named here, falls to the brand-based choice.
            when (pageLayout) {
                PageStyle.UNIVERSAL -> RemoteUiSpec(
                    capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_GUIDE_MODE),
                    colorScheme = ColorSchemes.colorSchemeHighContrast,
                    rendererSpec = ConditionalSpecRenderer(true),
                )

                // The saved ROKU page and the ROKU brand produce the same spec, both using the
                // shared ActionSpecHolder renderer.
                PageStyle.ROKU -> RemoteUiSpec(
                    capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_QUATERNARY),
                    colorScheme = ColorSchemes.colorScheme5,
                    rendererSpec = uniqueIconsTapSpec,
                )

                PageStyle.LG_WEBOS -> RemoteUiSpec(
                    capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_ALT_A),
                    colorScheme = ColorSchemes.colorScheme3,
                    rendererSpec = FlaggedSpecRenderer(false),
                )

                else -> if (brand.remoteUiType == RemoteUiType.AMAZON) {
                    // Amazon is settled before the inner when: with volume support,
                    // LAYOUT_SECONDARY is used and labels are turned off; without it,
                    // LAYOUT_TERTIARY is used with labels.
                    val amazonShowLabels = !isAmazonVolume
                    RemoteUiSpec(
                        capabilities = BrandRemoteKeys.toCapabilities(
                            if (isAmazonVolume) RemoteLayouts.LAYOUT_SECONDARY else RemoteLayouts.LAYOUT_TERTIARY,
                        ),
                        colorScheme = ColorSchemes.colorScheme8,
                        rendererSpec = SelectableItemsSpecRenderer(amazonShowLabels),
                    )
                } else {
                    // Because this when is used as a value, it must cover every RemoteUiType, so a
                    // new type needs its own branch here.
                    when (brand.remoteUiType) {
                        // BriveRen gets LAYOUT_ALT_B with labels; other LG devices get
                        // LAYOUT_ALT_A without labels, the same spec as the saved LAYOUT_ALT_A
                        // page.
                        RemoteUiType.LG -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(
                                if (isBriveRen) RemoteLayouts.LAYOUT_ALT_B else RemoteLayouts.LAYOUT_ALT_A,
                            ),
                            colorScheme = ColorSchemes.colorScheme3,
                            rendererSpec = FlaggedSpecRenderer(isBriveRen),
                        )

                        RemoteUiType.VIZIO -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_MAIN),
                            colorScheme = ColorSchemes.colorScheme1,
                            rendererSpec = RenderSpecHolder.secondSpec,
                        )

                        RemoteUiType.GENERIC -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_LIST_MODE),
                            colorScheme = ColorSchemes.colorScheme9,
                            rendererSpec = RenderSpecHolder.firstSpec,
                        )

                        RemoteUiType.APPLE -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_MINIMAL),
                            colorScheme = ColorSchemes.colorScheme1,
                            rendererSpec = ConditionalSpecRenderer(false),
                        )

                        RemoteUiType.SAMSUNG -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_EXTENDED),
                            colorScheme = ColorSchemes.colorScheme4,
                            rendererSpec = ListSpecHolder.spec,
                        )

                        RemoteUiType.AMAZON -> {
                            val deviceVolume = effectiveDevice?.let { it.isPendingState() } == true
                            val amazonShowLabels = !deviceVolume
                            RemoteUiSpec(
                                capabilities = BrandRemoteKeys.toCapabilities(
                                    if (deviceVolume) RemoteLayouts.LAYOUT_SECONDARY else RemoteLayouts.LAYOUT_TERTIARY,
                                ),
                                colorScheme = ColorSchemes.colorScheme8,
                                rendererSpec = SelectableItemsSpecRenderer(amazonShowLabels),
                            )
                        }

                        RemoteUiType.GOOGLE_TV -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_COMPACT),
                            colorScheme = ColorSchemes.colorScheme7,
                            rendererSpec = PlainSpecHolder.spec,
                        )

                        RemoteUiType.SONY -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_DIRECTIONAL),
                            colorScheme = ColorSchemes.colorScheme2,
                            rendererSpec = ImageSpecHolder.spec,
                        )

                        RemoteUiType.ROKU -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_QUATERNARY),
                            colorScheme = ColorSchemes.colorScheme5,
                            rendererSpec = uniqueIconsTapSpec,
                        )

                        RemoteUiType.HISENSE -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.LAYOUT_INPUT_PICKER),
                            colorScheme = ColorSchemes.colorScheme6,
                            rendererSpec = ThemeDefaults.defaultTheme,
                        )

                        RemoteUiType.CHROMECAST -> RemoteUiSpec(
                            capabilities = BrandRemoteKeys.toCapabilities(RemoteLayouts.PANEL_PAIR),
                            colorScheme = ColorSchemes.colorSchemeHighContrast,
                            rendererSpec = NoOpSpecHolder.spec,
                        )
                    }
                }
            }
        }
    }

    // The capabilities are taken out so that the key handler is rebuilt whenever the chosen layout
    // changes.
    val expanded = spec.capabilities
    val keyHandler = remember(viewModel, fragmentHost, expanded, pageStyle) {
        // The handler receives the same capabilities that the panel draws, so keys and layout stay
        // in step.
        RemoteKeyHandler(
            viewModel = viewModel,
            activity = if (pageStyle != null) null else fragmentHost,
            capabilities = expanded,
            onMacroEvent = { _ -> },
            onProfileUpdated = { _ -> },
        )
    }

    Box(
        modifier = modifier
            .fillMaxSize(),
    ) {
        // A change in any of these values drops and recreates the content, so remembered state
        // inside the panel does not carry over to a different layout.
        key(pageStyle, brand, isBriveRen, isAmazonVolume, pageLayout) {
            RemoteControlContent(
                brandLabel = effectiveDevice?.note,
                brand = brand,
                hideBrandBadge = pageLayout != null || pageStyle == PageStyle.UNIVERSAL,
            ) {
                // The panel draws the chosen spec and sends key presses through the handler built
                // from its capabilities.
                RemoteControlPanel(uiSpec = spec, keyHandler = keyHandler)
            }
        }
    }
}
