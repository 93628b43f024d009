/*
 * One-argument function built around two stored objects, with the mode choosing the action. Mode 0
 * passes both objects and a w9 argument to v9.a. Mode 1 sends a forward keyUp key action through
 * RemoteController when its Boolean argument is true. Mode 2 uploads the install-referrer string
 * argument using the stored Context and PreferenceStore.
 */
package app.rx;

import android.content.Context;
import android.os.HandlerThread;

import com.chartboost.sdk.impl.v9;
import com.chartboost.sdk.impl.w9;

import app.remote2.RemoteController;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import util.PreferenceStore;

import remote.market.google.InstallReferrerUploader;

public final class StringHandler implements Function1 {

    public final int mode;

    public final Object first;

    public final Object second;

    public StringHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Object firstValue = this.first;
        Object secondValue = this.second;
        switch (this.mode) {
            case 0:
                return v9.a((v9) firstValue, (String) secondValue, (w9) obj);
            case 1:
                Boolean status = (Boolean) obj;
                // A false status sends nothing, but the call still returns Unit.
                if (status.booleanValue()) {
                    HandlerThread thread = RemoteController.workerHandlers;
                    // The second stored value is passed first to sendMediaCommand, followed by the
                    // first.
                    RemoteController.sendMediaCommand((String) secondValue, (String) firstValue, "{\"keyAction\":{\"keyActionType\":\"keyUp\"},\"direction\":\"forward\"}", null);
                }
                return Unit.INSTANCE;
            default:
                return InstallReferrerUploader.uploadReferrer((Context) firstValue, (PreferenceStore) secondValue, (String) obj);
        }
    }

    /**
     * The two-string constructor selects mode 1 and stores its arguments crosswise: str becomes
     * second and str2 becomes first. As a result, sendMediaCommand receives them back in
     * constructor order.
     */
    public StringHandler(String str, String str2) {
        this.mode = 1;
        this.second = str;
        this.first = str2;
    }
}
