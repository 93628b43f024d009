/*
 * A Runnable whose type code, 0 to 13 plus a default, selects one job on the held value: syncing
 * app locales, showing the soft keyboard, counter and countdown bookkeeping, an audio-encoder
 * drain loop, a guarded metrics log, or a call into a class-specific method. The value is cast per
 * case, so each type must be paired with an object of the expected class. The event counter is
 * decremented without locking, while the countdown is updated under its own lock.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.AppLocalesStorageHelper;

import app.adapter.WeakIterator;
import app.adapter.WeakList;
import app.ads.ui.LocaleManager;
import app.callbacks.ListActionFunction;
import app.capture.AudioSession;
import app.dispatch2.CaptureEventType;
import app.dispatch2.ErrorCode;
import app.locale.AppLocaleList;
import app.logging.Logger2;
import app.sync.Countdown;
import app.video.events.EventCounter;
import app.work.WorkQueue;
import collection.EmptyCollection;

import com.chartboost.sdk.impl.d;
import com.chartboost.sdk.impl.xl;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import org.chromium.net.impl.OooOO0_2;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoFileRenderer;

public final class MultiTaskRunnable implements Runnable
{

    public MultiTaskRunnable(int type, Object value)
    {
        this.type = type;
        this.value = value;
    }

    @Override
    public final void run()
    {
        // Holds the locale service found in case 1; it stays null when no live manager has a
        // context.
        Object obj1 = null;
        switch (type)
        {
        case 0:
            Segment.process((Segment) value);
            return;
        case 1:
            {
                // On API 33+, hands the locales stored by the app to the system once
                // and then enables the metadata holder service.
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 33)
                {
                    Context context;
                    ComponentName componentname = new ComponentName(context = (Context) value,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // State 1 is COMPONENT_ENABLED_STATE_ENABLED; because the service is enabled
                    // at the end of this block, the block runs only until the first pass
                    // completes.
                    if (context.getPackageManager().getComponentEnabledSetting(componentname) != 1)
                    {
                        AppLocaleList localelist;
                        if (sdk >= 33)
                        {
                            // Walks the weakly held managers, skipping cleared references, and
                            // takes the locale service from the first one whose context is
                            // non-null.
                            WeakList<WeakReference<LocaleManager>> managers = LocaleManager.activeManagers;
                            WeakIterator iterator = managers.new EntryIterator();
                            while (iterator.hasNext())
                            {
                                LocaleManager manager = (LocaleManager) ((WeakReference) iterator.next()).get();
                                if (manager == null)
                                {
                                    continue;
                                }
                                Context managerContext = manager.getContext();
                                if (managerContext != null)
                                {
                                    obj1 = managerContext.getSystemService("locale");
                                    break;
                                }
                            }
                            if (obj1 != null)
                            {
                                // When no service is found the list is empty, which leads to
                                // restoring the stored locales below.
                                localelist = AppLocaleList.wrap(LocaleManager.SystemLocales.fromSystem(obj1));
                            }
                            else
                            {
                                localelist = AppLocaleList.EMPTY;
                            }
                        }
                        else
                        {
                            localelist = LocaleManager.storedLocales;
                            if (localelist == null)
                            {
                                localelist = AppLocaleList.EMPTY;
                            }
                        }
                        // The stored tags are read and applied only when the system reports no app
                        // locales, so existing system settings are not overwritten.
                        if (localelist.impl.localeList.isEmpty())
                        {
                            String s = AppLocalesStorageHelper.readLocales(context);
                            Object systemService = context.getSystemService("locale");
                            if (systemService != null)
                            {
                                LocaleManager.SystemLocales.apply(systemService, LocaleManager.LocaleTags.parse(s));
                            }
                        }
                        // New state 1 enables the component, and flag 1 is DONT_KILL_APP, so the
                        // app keeps running.
                        context.getPackageManager().setComponentEnabledSetting(componentname, 1, 1);
                    }
                }
                // Set on every path, including API levels below 33 where nothing else happens.
                LocaleManager.localesApplied = true;
                return;
            }
        case 2:
            ((Toolbar) value).OooOOO();
            return;
        case 3:
            ((androidx.mediarouter.media.OooOOOO_2.OooO0OO_2) value).OooOOO = -1;
            return;
        case 4:
            {
                View view = (View) value;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            }
        case 5:
            {
                EventCounter counter = (EventCounter) value;
                // Each run lowers the count by one: from 1 it reaches 0 and closes the listener,
                // and from 0 it goes to -1 and throws with message "-1".
                int i = counter.count - 1;
                counter.count = i;
                if (i <= 0)
                {
                    if (i < 0)
                    {
                        throw new IllegalStateException(String.valueOf(counter.count));
                    }
                    counter.listener.close();
                }
                return;
            }
        case 6:
            {
                EmptyCollection emptycollection = EmptyCollection.INSTANCE;
                ((ListActionFunction) value).invoke(emptycollection);
                return;
            }
        case 7:
            d.a((d) value);
            return;
        case 8:
            xl.n((xl) value);
            return;
        case 9:
            {
                Countdown countdown = (Countdown) value;
                Object lock = countdown.lock;
                synchronized (lock)
                {
                    // Once the countdown is finished, further runs change nothing.
                    if (!countdown.finished)
                    {
                        // The decrement happens inside the lock: remaining 2 becomes 1 and keeps
                        // waiting, 1 becomes 0 and calls finish, and 0 becomes -1 and records an
                        // IllegalStateException as the failure instead of finishing.
                        long remaining = countdown.remaining -= 1L;
                        if (remaining <= 0L)
                        {
                            if (remaining < 0L)
                            {
                                IllegalStateException exception = new IllegalStateException();
                                // This is the same lock as the outer block, so the reentrant
                                // synchronized does not block.
                                synchronized (countdown.lock)
                                {
                                    countdown.failure = exception;
                                }
                            }
                            else
                            {
                                countdown.finish();
                            }
                        }
                    }
                }
                return;
            }
        case 10:
            ((WorkQueue.Job) value).execute();
            return;
        case 11:
            {
                AudioSession session = (AudioSession) value;
                try
                {
                    // One BufferInfo is reused across passes; each dequeue overwrites its size and
                    // timestamp.
                    MediaCodec.BufferInfo bufferinfo = new MediaCodec.BufferInfo();
                    // Drains encoded audio until the session flag is set.
                    while (!session.started)
                    {
                        MediaCodec mediacodec = session.audioEncoder;
                        int index;
                        if (mediacodec != null)
                        {
                            // Waits up to 100 microseconds; a negative index, such as one returned
                            // on timeout, skips to the next pass of the loop.
                            index = mediacodec.dequeueOutputBuffer(bufferinfo, 100L);
                        }
                        else
                        {
                            // A null encoder yields -1, so the loop keeps polling until started is
                            // set.
                            index = -1;
                        }
                        if (index >= 0)
                        {
                            // Reads the encoder field again instead of reusing mediacodec; a null
                            // field gives a null buffer, and then nothing is sent.
                            MediaCodec encoder = session.audioEncoder;
                            ByteBuffer outputBuffer;
                            if (encoder != null)
                            {
                                outputBuffer = encoder.getOutputBuffer(index);
                            }
                            else
                            {
                                outputBuffer = null;
                            }
                            String s1 = "dequeueOutputBuffer Index: " + index + " Time: "
                                    + bufferinfo.presentationTimeUs + " size: " + bufferinfo.size;
                            Logger2.log("AudioStream", s1);
                            if (outputBuffer != null)
                            {
                                // The callback gets the buffer before it is released back to the
                                // codec; release uses render false because nothing is drawn to a
                                // surface.
                                session.dataCallback.onAudioData(outputBuffer, bufferinfo);
                                MediaCodec releaseEncoder = session.audioEncoder;
                                if (releaseEncoder != null)
                                {
                                    releaseEncoder.releaseOutputBuffer(index, false);
                                }
                            }
                        }
                    }
                }
                catch (Exception exception)
                {
                    // Any exception ends the loop and reports IDLE with a SEND error code before
                    // the stack trace is printed.
                    session.notifyState(CaptureEventType.IDLE, ErrorCode.SEND);
                    exception.printStackTrace();
                }
                return;
            }
        case 12:
            {
                OooOO0_2.OooO0O0_2 metricsTask = (OooOO0_2.OooO0O0_2) value;
                try
                {
                    OooOO0_2 request = metricsTask.this$0;
                    // Passes OooOo00 and the result of OooO00o to OooOo0.OooO0Oo on the owning
                    // request.
                    request.OooOo0.OooO0Oo(request.OooOo00, metricsTask.OooO00o());
                }
                catch (RuntimeException exception)
                {
                    // A RuntimeException is logged at info level and not rethrown, so the run ends
                    // normally.
                    Log.i("OooOO0", "Error while trying to log CronetTrafficInfo: ", exception);
                }
                return;
            }
        case 13:
            SurfaceTextureHelper.OooO0oO((SurfaceTextureHelper) value);
            return;
        default:
            // Every type above 13 goes to VideoFileRenderer.
            VideoFileRenderer.OooO0Oo((VideoFileRenderer) value);
            return;
        }
    }

    public final int type;
    public final Object value;
}
