/*
 * Composable body with two shapes, chosen by constructor. In case 0 it measures the Full key
 * layout spec and hands PagedRemoteLayouts.PagedRemoteLayout a two-entry width list, a remembered
 * KeyRowActionContent page lambda and the captured topBar and bottomBar. In case 1 it forwards its
 * captured arguments to RemotePageKt.RemotePage. topBar and bottomBar keep their ActionCallback
 * type and are passed on unchanged in both cases.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ActionCallback;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.ListUtils;
import app.remote.state.RemoteLayoutState;
import app.input.RemoteCapabilities;
import ads.compose.RemotePageKt;
import ads.compose.RemotePageUiState;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.ui2.BasicKeysLayoutSpecs;
import app.remote.ui2.PagedRemoteLayouts;
import app.text.CommonUtils;
import app.unit.Dp;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogLambda implements Function2 {
    public final int caseIndex;
    /**
     * Holds a RemoteLayoutState in case 0 and a RemotePageUiState in case 1. The casts in invoke
     * must match caseIndex, or they throw ClassCastException.
     */
    public final Object layoutState;
    public final Object content;
    public final Object actions;
    public final Object navController;
    public final ActionCallback topBar;
    public final ActionCallback bottomBar;

    public DialogLambda(RemoteLayoutState layoutState, ButtonBar content, RemoteKeyHandler actions, RemoteCapabilities navController, ActionCallback topBar, ActionCallback bottomBar) {
        this.caseIndex = 0;
        this.layoutState = layoutState;
        this.content = content;
        this.actions = actions;
        this.navController = navController;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    /**
     * The trailing int is ignored. Here content and actions are Function0 values, and
     * navController is an androidx.compose.ui.Modifier.Companion that is assigned last.
     */
    public DialogLambda(RemotePageUiState layoutState, Function0<?> content, Function0<?> actions, ActionCallback topBar, ActionCallback bottomBar, androidx.compose.ui.Modifier.Companion navController, int unused) {
        // The fields are assigned in a different order than in case 0, but both constructors set
        // all seven final fields.
        this.caseIndex = 1;
        this.layoutState = layoutState;
        this.content = content;
        this.actions = actions;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                // With flags 1 the first argument is true. With flags 2 it is false, and the
                // composer may skip the whole layout.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // The list order is fixed: index 0 is the Full spec's max intrinsic width and
                    // index 1 its min intrinsic width.
                    Dp[] widths = new Dp[2];
                    BasicKeysLayoutSpec spec = BasicKeysLayoutSpecs.Full;
                    float maxWidth = CommonUtils.computeMaxIntrinsicWidth(spec);
                    widths[0] = new Dp(maxWidth);
                    float minWidth = CommonUtils.computeMinIntrinsicWidth(spec);
                    widths[1] = new Dp(minWidth);
                    List sizes = ListUtils.asList(widths);
                    RemoteKeyHandler controller = (RemoteKeyHandler) actions;
                    RemoteCapabilities capabilities = (RemoteCapabilities) navController;
                    // Key 1798751934 identifies this remembered lambda. The trailing 3 goes to
                    // KeyRowActionContent as given, whereas ToolbarButtonsLambda passes 1.
                    ActionCallback pageContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1798751934, true, new KeyRowActionContent(controller, capabilities, 3), composer, 54);
                    PagedRemoteLayouts.PagedRemoteLayout((RemoteLayoutState) layoutState, (ButtonBar) content, controller, capabilities, 2, sizes,
                        pageContent,
                        topBar, bottomBar, false, null, 0.0f, 0.0f, composer, 102260736, 3840);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // Unlike case 0, this branch ignores p2 and always passes the same constant
                // through updateChangedFlags, so every call reports identical flags.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(27649);
                RemotePageKt.RemotePage((RemotePageUiState) layoutState, (Function0) content, (Function0) actions, topBar, bottomBar, (androidx.compose.ui.Modifier.Companion) navController, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
