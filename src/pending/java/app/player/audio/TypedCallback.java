/*
 * Wraps one target object behind many callback interfaces, covering codec scoring, seek position
 * mapping, cleanup, listener dispatch, native WebRTC calls and a network upload step. Each method
 * casts target to its own type, so an instance serves only the interface it was built for. invoke
 * and run also branch on kind.
 */
package app.player.audio;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import com.google.android.exoplayer2.OooOo0_2;

import java.io.IOException;
import java.nio.channels.Channels;

import util.CastLoadRunnable;
import util.ListenerSet;

import tasks.ActionLambda;

import extractor.SeekHelper;
import extractor.StatusPoller;

import session.DelayedLoadRunnable;

import cronet.compat.CloseableResource;

import listeners.EventListenerSet;

import scheduling.CleanupTask;

import sync.SyncGuard;

import analytics.AnalyticsListener;

import org.webrtc.DataChannel;
import org.webrtc.NativeLifecycleLock;
import org.webrtc.RtpSender;

/**
* Multi-purpose callback: {@code kind} selects which behaviour runs against the held {@code target}. */
public final class TypedCallback
implements ListenerSet.Event, MediaCodecUtil.OooO0o0_2, SeekHelper.PositionConverter, SyncGuard.CriticalSection, EventListenerSet.Event, org.chromium.net.impl.OooOO0O_2.OooO00o_2, NativeLifecycleLock.NativeCallable, NativeLifecycleLock.NativeDisposer
{
    public final int kind;
    public final Object target;

    /**
     * context is ignored; only kind and target are kept.
     */
    public TypedCallback(int kind, Object context, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    public TypedCallback(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Maps a time in microseconds to a sample index. At a sampleRate of 44100, a timeUs of 500000
     * gives 500000 * 44100 / 1000000 = 22050, which is then bounded by 0 and sampleCount - 1.
     * Integer division truncates partial samples.
     */
    @Override
    public long getIndexForPosition(long timeUs)
    {
        StatusPoller poller = (StatusPoller) this.target;
        return CastLoadRunnable.constrainValue(timeUs * poller.sampleRate / 1000000L, 0, poller.sampleCount - 1);
    }

    // Scores 1 when the codec handles the format's MIME type (or its alternative) and supports the format.
    @Override
    public int OooO0O0(Object obj)
    {
        androidx.media3.exoplayer.mediacodec.OooO0Oo_2 codecInfo = (androidx.media3.exoplayer.mediacodec.OooO0Oo_2) obj;
        codecInfo.getClass();
        androidx.media3.common.OooO00o_2 format = (androidx.media3.common.OooO00o_2) this.target;
        String mimeType = format.OooOOO0;
        String codecMimeType = codecInfo.OooO0O0;
        // equals is called on the codec MIME type, so a null format MIME type simply fails that
        // match.
        return ((codecMimeType.equals(mimeType) || codecMimeType.equals(MediaCodecUtil.OooO0O0(format))) && codecInfo.OooO0OO(format, false)) ? 1 : 0;
    }

    @Override
    public Object call()
    {
        return DataChannel.OooO00o((DataChannel) this.target);
    }

    @Override
    public void dispose(long pointer)
    {
        RtpSender.OooO00o((RtpSender) this.target, pointer);
    }

    @Override
    public Object execute()
    {
        ((CleanupTask) this.target).store.cleanUp();
        return null;
    }

    @Override
    public void invoke(Object listenerObject)
    {
        // Kind 0 reports a player error, and kind 4 reports the same loading flag through both the
        // older and the newer loading callbacks. Other kinds only null-check the listener.
        switch (this.kind) {
        case 0:
            ((PlaybackEventListener) listenerObject).onPlayerError((PlaybackException) this.target);
            return;
        case 4:
            OooOo0_2.OooO0OO_2 listener = (OooOo0_2.OooO0OO_2) listenerObject;
            DelayedLoadRunnable state = (DelayedLoadRunnable) this.target;
            listener.onLoadingChanged(state.isLoading);
            listener.onIsLoadingChanged(state.isLoading);
            return;
        default:
            ((AnalyticsListener) listenerObject).getClass();
            return;
        }
    }

    @Override
    public void run()
    throws IOException
    {
        // Kind 8 drives an upload step on the request; every other kind closes target as a
        // CloseableResource.
        switch (this.kind) {
        case 8:
            org.chromium.net.impl.OooO_2 request = (org.chromium.net.impl.OooO_2) this.target;
            request.getClass();
            org.chromium.net.impl.OooOO0_2.OooO0OO_2 sink = (org.chromium.net.impl.OooOO0_2.OooO0OO_2) request;
            // Opens the output channel only once. The field is set to 10 before connecting and to
            // 12 after. If connect or getOutputStream throws, OooOO0O stays null, so the next run
            // retries the open.
            if (sink.OooOO0O == null) {
                sink.this$0.OooOO0o = 10;
                sink.OooO.setDoOutput(true);
                sink.OooO.connect();
                sink.this$0.OooOO0o = 12;
                sink.OooOO0O = Channels.newChannel(sink.OooOO0o = sink.OooO.getOutputStream());
            }
            // Resets OooO00o to 0 before each read is scheduled under the name readFromProvider.
            request.OooO00o.set(0);
            request.OooO0O0(new ActionLambda(request), "readFromProvider");
            return;
        default:
            ((CloseableResource) this.target).close();
            return;
        }
    }
}
