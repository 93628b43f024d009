/*
 * One Function1 implementation that the tag, fixed at construction, turns into one of four
 * callbacks: making a callback-removal handle, building a magnifier modifier, starting a direct
 * mirror session, or handling an adapter entry view. The two stored arguments mean something
 * different for each tag, so every branch casts them to the types it expects, and callers must
 * pair the tag with matching arguments. The input passed to invoke is likewise cast per branch,
 * and tag 0 ignores it.
 */
package app.functions;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.compose.foundation.MagnifierElement;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;

import app.core2.ActionDispatcher3;
import app.core2.Api28MagnifierFactory;
import app.core2.DefaultMagnifierFactory;
import app.core2.MagnifierFactory;
import app.core2.MagnifierSupport;
import app.functions2.ActionHandler;
import app.lambda.MultiActionFunction;
import app.mirror3.MirrorViewModel;
import fonts.FontSpec;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import remote.common.ui.BaseRcvAdapter;

// One function class shared by several call sites; the tag picks the behaviour.
public final class TaggedFunction implements Function1 {
    /**
     * Tags 0, 1 and 2 are handled explicitly, and any other value takes the view branch.
     */
    public final int dispatchTag;
    public final Object firstArg;
    public final Object secondArg;

    public TaggedFunction(int dispatchTag, Object firstArg, Object secondArg) {
        this.dispatchTag = dispatchTag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object input) {
        switch (dispatchTag) {
            case 0:
                // The input is ignored, so every call returns a new handle over the same two
                // stored objects.
                return new CallbackRemovalHandle((ArrayFactory) firstArg, (ArrayFactory.DeferredAnimation) secondArg);
            case 1:
                Object fallback = androidx.compose.ui.Modifier.Companion;
                // The input must be a Function0, and it becomes the magnifier's source, wrapped
                // with mode 2.
                MultiActionFunction multiAction = new MultiActionFunction(2, (Function0) input);
                ActionDispatcher3 dispatcher = new ActionDispatcher3(
                        2,
                        (FontSpec) firstArg,
                        (ActionHandler) secondArg);
                // Below API level 28 there is no platform magnifier, so the fallback is returned
                // before any factory is chosen.
                if (!MagnifierSupport.isSupported()) {
                    return fallback;
                }
                // API 28 needs its own magnifier implementation.
                MagnifierFactory dispatchMode = Build.VERSION.SDK_INT == 28
                        ? Api28MagnifierFactory.INSTANCE
                        : DefaultMagnifierFactory.INSTANCE;
                return MagnifierSupport.isSupported()
                        ? new MagnifierElement(multiAction, dispatcher, dispatchMode)
                        : fallback;
            case 2:
                ((Boolean) input).booleanValue();
                MirrorViewModel mirror = (MirrorViewModel) firstArg;
                Unit result;
                // When the launcher is not ready, nothing starts and the call still returns Unit.
                if (!mirror.launcher.isReady()) {
                    result = Unit.INSTANCE;
                } else {
                    // The second argument must be an Activity that is also a FragmentActivity, or
                    // the cast fails.
                    mirror.beginDirectMirrorStart((FragmentActivity) (Activity) secondArg);
                    result = Unit.INSTANCE;
                }
                return result;
            default:
                // The input must be a View and the first argument a Map.Entry; the second argument
                // is passed on as is.
                View view = (View) input;
                return BaseRcvAdapter.handleEntryView(
                        (Map.Entry) firstArg,
                        secondArg,
                        view);
        }
    }
}
