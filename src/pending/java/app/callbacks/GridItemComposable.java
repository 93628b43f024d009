/*
 * Adapts several composable bodies to the (Composer, changed-flags) callback shape that Compose
 * uses for content and restart lambdas. kind picks the body and target holds what that body
 * renders, cast to the type each case expects. Kinds 0 and 1 re-run a render with constant changed
 * flags and ignore the incoming int. Kinds 2, 3 and the default first ask the composer whether to
 * run, and otherwise skip to the group end. Kind 3 lays out a media grid for a fragment: it
 * derives a 0/1 content flag, a minimum item height from an adaptive banner, and remembered grid
 * content keyed on all of its inputs.
 */
package app.callbacks;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ads.BannerSize;
import app.ads3.BannerSession;
import app.blocks.BlockContent;
import app.cards.CardContainer;
import kotlin.Unit;
import app.flows.ViewportHelper;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.grid.Grid;
import app.grid.GridColumns;
import app.gridcontent.GridContent;
import app.lambdas.ComposableBlock;
import app.locals.CompositionLocals;
import app.media.MediaKind;
import app.player.ConfigRoot;
import ads.init.ListenerRegistry;
import ads.init.PlayerType;
import app.resources.Colors;
import app.screens.ScreenContent;
import app.screenstate.ScreenState;
import app.shapes.Shapes;
import app.stateholders.ObservedState;
import app.callbacks.StateValue;
import app.styles.Styles;
import app.ui.Padding;
import app.ui.Spacing;
import app.ui.UiHelpers;
import app.units.Dimension;
import app.units.ScreenDensity;

import com.dalvevan.lg.remote.infra.util.DeviceUtils;
import com.dalvevan.lg.remote.presentation.cast.GridItemFragment;
import com.dalvevan.lg.remote.presentation.cast.MediaBrowseActivity;

public final class GridItemComposable implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The leading int is ignored; the result matches the two-argument constructor.
     */
    public GridItemComposable(int i, int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerType playerType;
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // The flags come from the constant 1 passed through updateChangedFlags; the
                // unboxed incoming value is discarded.
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ((ComposableContent) this.target).render(i, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                UiHelpers.render((ComposableBlock) this.target, composer, i2);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                // (flags & 3) != 2 tells shouldExecute the inputs may have changed; when they are
                // known unchanged and skipping is allowed, the group is skipped instead of
                // rendering.
                if (composer.shouldExecute((3 & intValue) != 2, intValue & 1)) {
                    ScreenContent.show((ScreenState) this.target, null, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
                    Configuration configuration = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.LocalConfiguration);
                    // Tablets get 4 columns, other devices 3.
                    int columns = DeviceUtils.isTablet(context) ? 4 : 3;
                    GridItemFragment fragment = (GridItemFragment) this.target;
                    ObservedState items = ViewportHelper.remember(fragment.itemsState, composer);
                    StateValue ready = ViewportHelper.remember(fragment.featureReady, composer);
                    StateValue enabled = ViewportHelper.remember(fragment.featureEnabled, composer);
                    androidx.fragment.app.OooOOo0_2 activity = fragment.getActivity();
                    // The media kind only comes from a hosting MediaBrowseActivity; any other
                    // host, or none, leaves mapped at -1.
                    MediaBrowseActivity mediaBrowseActivity = activity instanceof MediaBrowseActivity ? (MediaBrowseActivity) activity : null;
                    MediaKind mediaKind = mediaBrowseActivity != null ? mediaBrowseActivity.mediaKind : null;
                    int mapped = mediaKind == null ? -1 : GridItemFragment.MediaTypeMapping.$SwitchMap$app$media$MediaKind[mediaKind.ordinal()];
                    // Mapped 1 selects ALBUM_PHOTO and 2 selects ALBUM_VIDEO; any other value
                    // leaves no player type.
                    if (mapped == 1) {
                        playerType = PlayerType.ALBUM_PHOTO;
                    } else if (mapped == 2) {
                        playerType = PlayerType.ALBUM_VIDEO;
                    } else {
                        playerType = null;
                    }
                    // The flag is 0 only when a player type exists, both feature states are true
                    // and ListenerRegistry allows the type, else 1; short-circuiting means
                    // isTypeAllowed runs only once the earlier checks pass. Example: a video album
                    // that is enabled but not ready gives 1.
                    int contentFlag = playerType != null && ((Boolean) enabled.getValue()).booleanValue()
                            && ((Boolean) ready.getValue()).booleanValue() && ListenerRegistry.isTypeAllowed(playerType) ? 0 : 1;
                    ObservedState selection = ViewportHelper.remember(fragment.selectionState, composer);
                    StateValue paddingEnabled = ViewportHelper.remember(fragment.bottomPaddingEnabled, composer);
                    StateValue inset = ViewportHelper.remember(fragment.bottomInset, composer);
                    // The stored inset is converted through the current density before it is used
                    // as padding.
                    float insetDp = ((ScreenDensity) composer.consume(CompositionLocals.LOCAL_DENSITY))
                            .pxToDp(((Number) inset.getValue()).intValue());
                    float slotHeight = UiHelpers.dimension(com.dalvevan.lg.remote.R.dimen.banner_ad_slot_height, composer);
                    int orientation = configuration.orientation;
                    int screenWidthDp = configuration.screenWidthDp;
                    // Single | rather than || makes every changed() call run on every pass,
                    // keeping the composer's reads of its stored values in step; a change in
                    // context, orientation or width invalidates the remembered banner height.
                    boolean contextChanged = composer.changed(context);
                    boolean orientationChanged = composer.changed(orientation) | contextChanged;
                    boolean widthChanged = composer.changed(screenWidthDp) | orientationChanged;
                    Object remembered = composer.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    // The banner height is computed on first composition and again only when one
                    // of those three inputs changes.
                    if (widthChanged || remembered == empty) {
                        ((BannerSession) ConfigRoot.bannerSession.getValue()).getClass();
                        // Width in dp is the pixel width divided by density, truncated: 1080 px at
                        // density 2.625 gives 411.
                        int widthDp = (int) (context.getResources().getDisplayMetrics().widthPixels
                                / context.getResources().getDisplayMetrics().density);
                        float adaptiveHeight = BannerSize.Companion.forWidth(context, widthDp, 0).height;
                        remembered = new Dimension(adaptiveHeight);
                        composer.updateRememberedValue(remembered);
                    }
                    float bannerHeight = ((Dimension) remembered).value;
                    Dimension slot = new Dimension(slotHeight);
                    Dimension banner = new Dimension(bannerHeight);
                    // The minimum item height is the larger of the slot and banner heights; slot
                    // 50 and banner 60 give 60, and a tie keeps the slot.
                    Dimension minHeight = slot.compareTo(banner) < 0 ? banner : slot;
                    GridColumns.Fixed gridColumns = new GridColumns.Fixed(columns);
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.SizeKt.fillMaxSize(androidx.compose.ui.Modifier.Companion, 1.0f);
                    // The same 11 is used between items, between lines and as horizontal content
                    // padding.
                    float spacing = 11;
                    Spacing.Spaced itemSpacing = Spacing.spaced(spacing);
                    Spacing.Spaced lineSpacing = Spacing.spaced(spacing);
                    // The inset applies only while bottom padding is enabled; otherwise that
                    // padding is 0.
                    Padding contentPadding = androidx.compose.foundation.layout.PaddingKt.OooO00o(spacing, 0.0f, spacing,
                            !((Boolean) paddingEnabled.getValue()).booleanValue() ? 0 : insetDp, 2);
                    // The grid content is rebuilt when items, columns, fragment, content flag,
                    // minimum height or selection change, and otherwise reused from the composer's
                    // stored value.
                    boolean contentChanged = composer.changed(items) | composer.changed(columns) | composer.changedInstance(fragment)
                            | composer.changed(contentFlag);
                    float minHeightValue = minHeight.value;
                    boolean changed = contentChanged | composer.changed(minHeightValue) | composer.changed(selection);
                    Object content = composer.rememberedValue();
                    if (changed || content == empty) {
                        GridContent gridContent = new GridContent(columns, contentFlag, items, fragment, minHeightValue, selection);
                        composer.updateRememberedValue(gridContent);
                        content = gridContent;
                    }
                    Grid.show(gridColumns, modifier, null, contentPadding, itemSpacing, lineSpacing, null, false, null,
                            (Function1) content, composer, 1769520, 916);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute((3 & intValue) != 2, intValue & 1)) {
                    // Renders a card with 8-rounded corners and a resolved background color; its
                    // content is a remembered composable lambda wrapping target in BlockContent
                    // kind 1.
                    CardContainer.render(Styles.base(), Shapes.rounded(8), Colors.resolve(com.dalvevan.lg.remote.R.color.color_302A2E, composer), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(2104592177, true, new BlockContent(1, (Function1) this.target), composer, 54), composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public GridItemComposable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
