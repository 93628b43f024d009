/*
 * Packs three unrelated two-argument bodies into one class, and the stored kind chooses among them
 * on each invoke. Kind 0 shows the confirm dialog for a stored Function1. Kind 1 builds the remote
 * page for a stored RemoteFragment, changing the page title when a preview platform is selected
 * and remembering the two click callbacks. Any other kind casts both arguments and hands them to
 * u4.a. kind is fixed at construction and target must have the type its branch casts to.
 */
package app.dialog;

import app.remote.task.ConnectionClickAction;
import app.remote.task.RemoteFragmentLambda;
import app.remote.task.SubscribeAction;
import app.viewport.FlowStates;
import ads.compose.RemotePageKt;
import ads.compose.RemotePageUiState;
import com.dalvevan.lg.remote.presentation.remote.RemoteFragment;
import com.chartboost.sdk.impl.ia;
import com.chartboost.sdk.impl.m7;
import com.chartboost.sdk.impl.u4;
import com.chartboost.sdk.impl.u5;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function2;
import platform.TvPlatform;
import preview.PreviewSelection;

public final class DispatchLambda implements Function2 {
    public final Object target;
    public final int kind;

    /**
     * kind and target have to agree. If kind is 1 but target is not a RemoteFragment, for example,
     * invoke throws ClassCastException instead of failing here.
     */
    public DispatchLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * arity is ignored and kind is always 0, so any instance built through this constructor runs
     * the confirm-dialog body.
     */
    public DispatchLambda(int arity, kotlin.jvm.functions.Function1 target) {
        this.kind = 0;
        this.target = target;
    }

    @Override
    public Object invoke(Object lhs, Object rhs) {
        // kind selects which of the bundled lambda bodies this instance runs
        switch (kind) {
            // The changed mask comes from the constant 1, and rhs is read only for its numeric
            // conversion.
            case 0 -> {
                kotlin.jvm.functions.Function1 self = (kotlin.jvm.functions.Function1) target;
                final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) lhs;
                ((Number) rhs).intValue();
                final int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ConfirmDialogKt.showConfirmDialog(self, composer, changed);
                return kotlin.Unit.INSTANCE;
            }
            // changed is unboxed straight from rhs, so rhs has to be an Integer here, unlike kind
            // 0, which accepts any Number.
            case 1 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) lhs;
                int changed = (Integer) rhs;
                if (composer.shouldExecute(((changed & 3) != 2), changed & 1)) {
                    // Reads the currently selected preview platform from collected state. A null
                    // value means no preview is active.
                    TvPlatform selectedProduct = (TvPlatform) FlowStates.collectState(PreviewSelection.selectedPlatform, composer).getValue();
                    final RemoteFragment self = (RemoteFragment) target;
                    RemotePageUiState pageState;
                    if (selectedProduct != null) {
                        RemotePageUiState uiState = self.getUiState();
                        String brandName;
                        // The label depends on the enum ordinal, which covers 0 through 11. Adding
                        // a TvPlatform constant without a case throws
                        // NoWhenBranchMatchedException, and reordering the constants silently
                        // changes the labels. For example, ordinal 11 gives "universal".
                        switch (selectedProduct.ordinal()) {
                            case 0:
                                brandName = "LG WebOS";
                                break;
                            case 1:
                                brandName = "LG BriveRen";
                                break;
                            case 2:
                                brandName = "Fire TV";
                                break;
                            case 3:
                                brandName = "FireStick";
                                break;
                            case 4:
                                brandName = "Roku";
                                break;
                            case 5:
                                brandName = "Samsung";
                                break;
                            case 6:
                                brandName = "Sony";
                                break;
                            case 7:
                                brandName = "Google TV";
                                break;
                            case 8:
                                brandName = "Vizio";
                                break;
                            case 9:
                                brandName = "Hisense";
                                break;
                            case 10:
                                brandName = "Apple TV";
                                break;
                            case 11:
                                brandName = "universal";
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // Only the title comes from this code: the fixed prefix plus the label.
                        // The remaining arguments, including 62, go to copyWith exactly as
                        // written.
                        pageState = RemotePageUiState.copyWith(uiState, "预览 · " + brandName, 0, false, 0, false, false, 62);
                    } else {
                        // With no selection, the fragment's own state is shown unchanged.
                        pageState = self.getUiState();
                    }
                    // remembered callbacks are recreated only when the fragment changes
                    boolean connectionChanged = composer.changedInstance(self);
                    // The slot is rebuilt only on first composition, when it holds the empty
                    // marker, or when self has changed. Otherwise the stored callback is reused.
                    Object connectionRequestId = composer.rememberedValue();
                    if (connectionChanged || connectionRequestId == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        // The stored object is bound to self's onConnectionClick, so a remembered
                        // instance always points at the fragment it was created for.
                        ConnectionClickAction targetFunction = new ConnectionClickAction(0, self, RemoteFragment.class, "onConnectionClick", "onConnectionClick()V", 0);
                        composer.updateRememberedValue(targetFunction);
                        connectionRequestId = targetFunction;
                    }
                    final kotlin.jvm.functions.Function0 dialogValue = (kotlin.jvm.functions.Function0) connectionRequestId;
                    // This second changedInstance and rememberedValue pair reads the next
                    // remembered slot. The two blocks must stay in this order, or each callback
                    // would read the other's slot.
                    boolean subscribeChanged = composer.changedInstance(self);
                    Object subscribeCallback = composer.rememberedValue();
                    if (subscribeChanged || subscribeCallback == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        SubscribeAction targetFunction1 = new SubscribeAction(0, self, RemoteFragment.class, "onSubscribeClick", "onSubscribeClick()V", 0);
                        composer.updateRememberedValue(targetFunction1);
                        subscribeCallback = targetFunction1;
                    }
                    kotlin.jvm.functions.Function0 onSubscribe = (kotlin.jvm.functions.Function0) subscribeCallback;
                    // Both inner lambdas use fixed keys, and slot reuse across recompositions
                    // depends on those keys staying the same. The final mask 27648 and the null
                    // argument are passed as given.
                    RemotePageKt.RemotePage(pageState, dialogValue, onSubscribe, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1234707769, true, new RemoteFragmentLambda(0, self), composer, 54), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1390580399, true, new app.callbacks.RemoteContentLambda(2, self), composer, 54), null, composer, 27648);
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            // Every kind other than 0 or 1 lands here, with no Compose work done.
            default -> {
                u5 first = (u5) lhs;
                m7 second = (m7) rhs;
                return u4.a((ia) target, first, second);
            }
        }
    }
}
