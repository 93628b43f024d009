/*
 * Composable body with two cases, chosen by constructor. Case 0 follows DialogLambda's first case,
 * but it measures the Compact spec, uses PagedKeysContent as the page lambda and passes null for
 * both bar slots. Case 1 forwards a key handler, a modifier, a Function1 and a list to
 * RemoteKeyboardComponents.RemoteKeyPad. actions is the only field typed the same in both cases;
 * invoke casts the others back according to caseIndex.
 */
package app.remote.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.ActionCallback;
import app.input.RemoteCapabilities;
import app.remote.spec.ButtonBar;
import app.remote.control.RemoteKeyHandler;
import app.remote.state.ListUtils;
import app.remote.state.RemoteLayoutState;
import app.remote.ui2.BasicKeysLayoutSpec;
import app.remote.ui2.BasicKeysLayoutSpecs;
import app.remote.ui2.PagedRemoteLayouts;
import app.remote.ui4.RemoteKeyboardComponents;
import app.text.CommonUtils;
import app.unit.Dp;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizedListLambda implements Function2 {
    public final int caseIndex;
    /**
     * Holds a RemoteLayoutState in case 0 and an Modifier in case 1. Likewise, tabState is a
     * ButtonBar or a Function1, and items is a RemoteCapabilities or a List.
     */
    public final Object scaffoldState;
    public final Object tabState;
    public final RemoteKeyHandler actions;
    public final Object items;

    public SizedListLambda(RemoteLayoutState scaffoldState, ButtonBar tabState, RemoteKeyHandler actions, RemoteCapabilities items) {
        this.caseIndex = 0;
        this.scaffoldState = scaffoldState;
        this.tabState = tabState;
        this.actions = actions;
        this.items = items;
    }

    /**
     * The trailing int is ignored; this constructor sets caseIndex 1.
     */
    public SizedListLambda(RemoteKeyHandler actions, Modifier scaffoldState, Function1<?, ?> tabState, List<?> items, int unused) {
        this.caseIndex = 1;
        this.actions = actions;
        this.scaffoldState = scaffoldState;
        this.tabState = tabState;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 0: {
                Composer composer = (Composer) p1;
                int flags = (Integer) p2;
                // With flags 6, 6 & 3 is 2, so the first argument is false and the composer may
                // skip to the group end below.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    Dp[] sizes = new Dp[2];
                    BasicKeysLayoutSpec spec = BasicKeysLayoutSpecs.Compact;
                    float maxWidth = CommonUtils.computeMaxIntrinsicWidth(spec);
                    sizes[0] = new Dp(maxWidth);
                    float minWidth = CommonUtils.computeMinIntrinsicWidth(spec);
                    sizes[1] = new Dp(minWidth);
                    // The list has two entries: the Compact max intrinsic width first and the min
                    // second. This matches the order PagedRemoteLayout gets from the other paged
                    // lambdas.
                    List measuredList = ListUtils.asList(sizes);
                    RemoteKeyHandler controller = actions;
                    // items must be a RemoteCapabilities here. In a case 1 object it is a List and
                    // this cast would fail, which the switch on caseIndex prevents.
                    RemoteCapabilities capabilities = (RemoteCapabilities) items;
                    ActionCallback pageContent = androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(6428586, true, new PagedKeysContent(controller, capabilities, 2), composer, 54);
                    PagedRemoteLayouts.PagedRemoteLayout((RemoteLayoutState) scaffoldState, (ButtonBar) tabState, controller, capabilities,
                            2, measuredList, pageContent, null, null, false, null, 0.0f, 0.0f, composer, 1597440, 4032);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                // p2 is not read. The flags passed on are always updateChangedFlags(1), whatever
                // the caller reported.
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                RemoteKeyboardComponents.RemoteKeyPad(actions, (Modifier) scaffoldState, (Function1) tabState, (List) items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
