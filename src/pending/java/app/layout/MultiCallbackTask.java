/*
 * Runs one of several side-effecting actions chosen by kind, returning a Boolean, Unit or a
 * helper's result. The kinds cover a backward pager scroll, opening a text classification's
 * intent, installing a touch action dispatcher, showing SendTextDialog and several forwarding
 * calls. The whole switch sits in a try block whose catch rethrows any Throwable unchanged through
 * sneakyThrow. Checked exceptions therefore leave invoke without being wrapped.
 */
package app.layout;

import app.coroutines.ComposeEvent;
import app.coroutines.JobLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.remote.control.RemoteKeyHandler;
import app.lambda.LifecycleEventState;
import app.logging.RemoteLogger;
import app.media.seek.PlatformOptions;
import app.text.MutableStateHolder;
import app.touchpad.RemoteTouchState;
import app.remote.ui3.TouchPadInputLambda;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;

import androidx.fragment.app.FragmentManager;

import com.dalvevan.lg.remote.presentation.common.view.SendTextDialog;
import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.impl.od;
import com.chartboost.sdk.impl.s1;
import com.chartboost.sdk.impl.t7;
import com.chartboost.sdk.impl.zg;

import org.json.JSONObject;

public final class MultiCallbackTask implements Function0 {
    public final int kind;
    /**
     * Unlike in MenuActionTask and MultiActionTask, target is the first constructor argument and
     * argument the second.
     */
    public final Object target;
    public final Object argument;

    public MultiCallbackTask(int variant, Object obj, Object arg) {
        this.kind = variant;
        this.target = obj;
        this.argument = arg;
    }

    @Override
    public final Object invoke() {
        Intent intent;
        int activity;
        try {
            switch (kind) {
                case 0:
                    PagerState pagerState = (PagerState) target;
                    // Returns TRUE only after launching BackwardScrollJob; FALSE means nothing was
                    // started.
                    if (pagerState.canScrollBackward()) {
                        JobLauncher.launch((ComposeEvent) argument, null, new BackwardScrollJob(pagerState, null), 3);
                        return Boolean.TRUE;
                    }
                    return Boolean.FALSE;
                case 1:
                    TextClassification textClassification = (TextClassification) argument;
                    String charSequence = textClassification.getText();
                    // The request code is the text's hash, or 0 when there is no text, so equal
                    // texts give equal request codes.
                    activity = charSequence != null ? charSequence.hashCode() : 0;
                    intent = textClassification.getIntent();
                    PendingIntent activity2 = PendingIntent.getActivity((Context) target, activity, intent, 201326592);
                    // Before API 34 the intent is sent without options, and a CanceledException
                    // there escapes through the outer catch. From 34 on, it is sent with the
                    // options built by PlatformOptions.allowBackgroundStart, and a
                    // CanceledException is only logged.
                    if (Build.VERSION.SDK_INT < 34) {
                        activity2.send();
                        return Unit.INSTANCE;
                    }
                    try {
                        activity2.send(PlatformOptions.allowBackgroundStart(ActivityOptions.makeBasic()).toBundle());
                        return Unit.INSTANCE;
                    } catch (PendingIntent.CanceledException e) {
                        Log.e("TextClassification", "error sending pendingIntent: " + activity2 + " error: " + ((Object) e));
                        return Unit.INSTANCE;
                    }
                case 2:
                    RemoteTouchState touchState = (RemoteTouchState) target;
                    MutableStateHolder actionDispatcher = new MutableStateHolder(10, (LifecycleEventState) argument);
                    // getClass() throws on a null touch state before the field is written.
                    touchState.getClass();
                    touchState.actionDispatcher = actionDispatcher;
                    return Unit.INSTANCE;
                case 3:
                    SendTextDialog sendTextDialog = new SendTextDialog();
                    // The presenter is set before show is called, and the dialog is shown under an
                    // empty tag.
                    sendTextDialog.presenter = new TouchPadInputLambda((RemoteKeyHandler) argument, 1);
                    sendTextDialog.show((FragmentManager) target, "");
                    return Unit.INSTANCE;
                case 4:
                    return od.i((od) target, (JSONObject) argument);
                case 5:
                    return s1.a((s1) target, (t7) argument);
                case 6:
                    return zg.a((StartCallback) target, (StartError) argument);
                default:
                    return ((RemoteLogger) target).log((String) argument);
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword here only lets the compiler see that
            // the catch ends the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from PendingIntent.send()) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast checks nothing, and the original throwable propagates
        // with its own type.
        throw (T) thrown;
    }
}
