/*
 * Dispatches four two-argument callbacks chosen by a kind, and each one uses the payload captured
 * at construction as a different type. Kind 0 converts two RectF values to FloatRect and passes
 * them to a RectPairFunction. Kind 1 composes the remote key pad, and kind 2 handles the outcome
 * of a play request sent to a device. Other kinds compose the main tab strip from the activity's
 * live state. Every path runs inside one try block, so checked exceptions escape through
 * sneakyThrow.
 */
package app.dispatch6;

import android.graphics.RectF;
import android.os.HandlerThread;

import androidx.viewpager2.widget.ViewPager2;

import com.dalvevan.lg.remote.presentation.shell.MainActivity;

import app.remote3.RemoteController;
import kotlin.Unit;
import app.device.DeviceCommand;
import app.device.DeviceStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import geometry.FloatRect;
import graphics.RectConversions;
import app.compose.functions.LogHelper;
import http.HttpResponse;
import http.HttpResponseBody;
import app.remote.ui3.KeyGrid;
import app.remote.control.RemoteKeyHandler;
import lambdas.FunctionBase;
import app.ui4.Logger2;
import mapping.ChannelMapper;
import app.chart.TabSelectionHandler;
import state.FlagSink;
import state.MutableLiveData;
import tabs.TabType;
import app.ui.pager.MainTabsKt;
import text.StringUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

public final class DispatchFunction implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match the kind: a RectPairFunction for 0, a RemoteKeyHandler for 1, a
     * device id String for 2 and a MainActivity otherwise; a mismatch fails with
     * ClassCastException.
     */
    public final Object payload;

    public DispatchFunction(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        try {
            boolean printLog;
            switch (this.kind) {
                case 0:
                    RectF oldRect = (RectF) p1;
                    RectF newRect = (RectF) p2;
                    FloatRect oldRectF = RectConversions.toFloatRect(oldRect);
                    FloatRect newRectF = RectConversions.toFloatRect(newRect);
                    return ((RectPairFunction) this.payload).apply(oldRectF, newRectF);
                case 1:
                    androidx.compose.runtime.Composer changed = (androidx.compose.runtime.Composer) p1;
                    int paramInt1 = ((Integer) p2).intValue();
                    int paramInt2 = paramInt1 & 1;
                    if (changed.shouldExecute((paramInt1 & 3) != 2, paramInt2)) {
                        KeyGrid.KeyPad((RemoteKeyHandler) this.payload, null, changed, 0);
                    } else {
                        changed.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                case 2:
                    HttpResponse paramHttpResponse = (HttpResponse) p1;
                    IOException e = (IOException) p2;
                    HandlerThread thread = RemoteController.workThread;
                    String devId = (String) this.payload;
                    Unit unit;

                    // A null response means the request failed with e. A socket timeout is only
                    // logged, while any other IOException, such as a refused connection, also
                    // marks the device disconnected.
                    if (paramHttpResponse == null) {
                        if (!(e instanceof SocketTimeoutException)) {
                            RemoteController.dispatchEvent(devId, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                        }
                        Logger2.instance.getClass();
                        Logger2.logError("HttpsRemoteController", "sendPlay failed!", e);
                        unit = Unit.INSTANCE;
                    } else {
                        printLog = paramHttpResponse.isSuccessful();
                        int paramInt4 = paramHttpResponse.code;
                        // On success the response is closed before logging, and only its status
                        // code is reported.
                        if (printLog) {
                            paramHttpResponse.close();
                            LogHelper.logValue("sendPlay success! response=", paramInt4, Logger2.instance,
                                    "HttpsRemoteController");
                            unit = Unit.INSTANCE;
                        } else {
                            boolean printLog2;
                            // Among failures only a 403 is inspected: the body is read before the
                            // close below, and the device is marked disconnected only when the
                            // body mentions unauthorized. Other codes, such as 500, are closed
                            // without further action.
                            if (paramInt4 == 403) {
                                HttpResponseBody responseBody = paramHttpResponse.body;
                                if (responseBody != null) {
                                    String errorBody = responseBody.string();
                                    printLog2 = errorBody != null ? StringUtils.contains(errorBody, "unauthorized", true) : false;
                                } else {
                                    printLog2 = false;
                                }
                                if (printLog2) {
                                    RemoteController.dispatchEvent(devId, DeviceCommand.EventType.DEVICE_STATUS, DeviceStatus.DISCONNECTED, null);
                                }
                            }
                            paramHttpResponse.close();
                            unit = Unit.INSTANCE;
                        }
                    }
                    return unit;
                default:
                    androidx.compose.runtime.Composer changed2 = (androidx.compose.runtime.Composer) p1;
                    int changedFlags = ((Integer) p2).intValue();
                    int activityFlags = MainActivity.flags;
                    if (changed2.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                        MainActivity activity = (MainActivity) this.payload;
                        List list = (List) ((MutableLiveData) activity.tabItems).getValue();
                        FlagSink currentTab = (FlagSink) activity.selectedTab;
                        int tab = currentTab.getIntValue();
                        // These unboxing reads require tabsEnabled and castModeEnabled to hold
                        // non-null values; tab is the selected index, used both for rendering and
                        // for the cast lookup.
                        boolean p = ((Boolean) ((MutableLiveData) activity.tabsEnabled).getValue()).booleanValue();
                        boolean castingTab = false;
                        // castingTab becomes true only when cast mode is on and a config exists at
                        // the selected index with type CAST; a missing config leaves it false.
                        if (((Boolean) ((MutableLiveData) activity.castModeEnabled).getValue()).booleanValue()) {
                            MainActivity.TabConfig tabConfig = (MainActivity.TabConfig) ChannelMapper.getOrNull(currentTab.getIntValue(), (List) activity.tabConfigs);
                            if ((tabConfig != null ? tabConfig.type : null) == TabType.CAST) {
                                castingTab = true;
                            }
                        }
                        ViewPager2 pager = activity.getBinding().getViewPager();
                        // The selection handler is rebuilt on first composition or when a
                        // different activity instance is passed, so it targets the activity seen
                        // in this composition.
                        boolean changedPager = changed2.changedInstance(activity);
                        Object l = changed2.rememberedValue();
                        if (changedPager || l == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            l = new TabSelectionHandler(activity);
                            changed2.updateRememberedValue(l);
                        }
                        MainTabsKt.renderTabsWithPager(list, tab, p, pager, (Function1) (FunctionBase) l, castingTab, changed2, 0);
                    } else {
                        changed2.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable error) {
            // Any throwable, checked or not, is rethrown as it is; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions (e.g. from reading the response body) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the throwable is thrown without
        // wrapping and the compiler does not demand a throws clause for checked types.
        throw (T) thrown;
    }
}
