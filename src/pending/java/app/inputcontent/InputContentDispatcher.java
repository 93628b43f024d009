/*
 * One class implements many unrelated callback interfaces, and its behavior comes from a type code
 * and a single target object fixed at construction. Each callback casts target to the type it
 * needs, so an instance only works through the interface whose target it was built with. invoke
 * and run_2 also branch on type. handleCommitContent turns content committed by an input method
 * into a clip and passes it to ContentCommitter, picking a builder by SDK level.
 */
package app.inputcontent;

import app.ads.banner.PrecisionType;
import app.db.DbOperation;
import app.dispatch4.PrimitiveMapper;
import app.player.PendingCallback;

import dramerex.o0Oo0o0O_2;

import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import channel.ChannelHolder;

import com.google.android.exoplayer2.OooOo0_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.inmobi.media.V1;

import contentinfo.ContentCommitter;
import contentinfo.ContentInfo;

import firebase.messaging.internal.MessagingIntents;

import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.Iterator;

import jobs.Executable;

import listeners.ListenerRegistry;

import loading.LoadingState;

import math.power.LaunchRequest;
import math.power.PowerMath;
import math.power.ScalarFunction;

import mirror.MirrorDeviceLauncher;

import org.chromium.net.impl.OooO0oo_2;
import org.chromium.net.impl.OooOO0_2;
import org.chromium.net.impl.OooO_2;

public final class InputContentDispatcher implements MediaCodecUtil.OooO0o0_2, ListenerRegistry.Listener, ScalarFunction, Executable.Job, inputcompat.ContentListenerRegistry.Listener, OnCompleteListener, OnSuccessListener, OooOO0_2.OooO00o_2 {
    /**
     * Only invoke and run_2 read this value; the other callbacks ignore it.
     */
    public final int type;
    /**
     * Each callback casts this to its own expected type, so a mismatched target throws
     * ClassCastException when that callback fires.
     */
    public final Object target;

    public InputContentDispatcher(DbOperation.Callback bridge, PendingCallback callback) {
        // Type 2 routes invoke to the database-operation branch, with the callback as its target.
        this.type = 2;
        this.target = callback;
    }

    public InputContentDispatcher(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override 
    public void invoke(Object obj) {
        // Type 2 applies the operation to the stored callback; any other type treats obj as a
        // loading listener and target as a loading state.
        switch (this.type) {
            case 2:
                ((DbOperation) obj).apply((PendingCallback) this.target);
                return;
            default:
                OooOo0_2.OooO0OO_2 listener = (OooOo0_2.OooO0OO_2) obj;
                LoadingState loadingState = (LoadingState) this.target;
                // Both listener methods receive the same isLoading value, in this order.
                listener.onLoadingChanged(loadingState.isLoading);
                listener.onIsLoadingChanged(loadingState.isLoading);
                return;
        }
    }

    @Override 
    public Object execute() {
        // Each track from the launcher's sources is dispatched with argument 1 in iteration order;
        // there is no result, so null is returned.
        MirrorDeviceLauncher mirrorDeviceLauncher = (MirrorDeviceLauncher) this.target;
        Iterable tracks = mirrorDeviceLauncher.sources.getTracks();
        Iterator it = tracks.iterator();
        while (it.hasNext()) {
            mirrorDeviceLauncher.dispatcher.dispatch((PrecisionType) it.next(), 1);
        }
        return null;
    }

    @Override 
    public double applyGain(double d) {
        float[] fArr = PowerMath.table;
        return PowerMath.power((LaunchRequest) this.target, d);
    }

    @Override
    public int OooO0O0(Object obj) {
        androidx.media3.exoplayer.mediacodec.OooO0Oo_2 info = (androidx.media3.exoplayer.mediacodec.OooO0Oo_2) obj;
        boolean z;
        androidx.media3.common.OooO00o_2 input = (androidx.media3.common.OooO00o_2) this.target;
        String str = info.OooO0O0;
        // A codec matches on name when its name equals the format's own field or the name
        // MediaCodecUtil derives from the format.
        if (!str.equals(input.OooOOO0) && !str.equals(MediaCodecUtil.OooO0O0(input))) {
            z = false;
        } else {
            z = true;
        }
        // The score is 1 only when the name matches and info.OooO0OO(input, false) also returns
        // true; otherwise it is 0.
        if (!z || !info.OooO0OO(input, false)) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onSuccess(Object obj) {
        V1.a((PrimitiveMapper) this.target, obj);
    }

    @Override
    public void onComplete(Task task) {
        // Any completed task, successful or failed, triggers handling of the stored intent; the
        // task itself is never inspected.
        MessagingIntents.handleIntent((Intent) this.target);
    }

    @Override
    public void run_2() throws IOException {
        // Type 9 runs the upload step, and any other type closes the stored ChannelHolder.
        switch (this.type) {
            case 9:
                OooO0oo_2 uploadTask = (OooO0oo_2) this.target;
                uploadTask.getClass();
                OooO_2.OooO0OO_2 pipeChannel = (OooO_2.OooO0OO_2) uploadTask;
                WritableByteChannel writableByteChannel = pipeChannel.OooOO0O;
                // The connection opens once: state 10 is recorded, output is enabled, the
                // connection connects, and state 12 is recorded. The output stream is then wrapped
                // in a channel that is cached for later calls.
                if (writableByteChannel == null) {
                    pipeChannel.this$0.OooOO0o = 10;
                    pipeChannel.OooO.setDoOutput(true);
                    pipeChannel.OooO.connect();
                    pipeChannel.this$0.OooOO0o = 12;
                    pipeChannel.OooOO0o = pipeChannel.OooO.getOutputStream();
                    writableByteChannel = Channels.newChannel(pipeChannel.OooOO0o);
                    pipeChannel.OooOO0O = writableByteChannel;
                }
                // OooO00o is reset to 0 before the readFromProvider step is scheduled.
                uploadTask.OooO00o.set(0);
                uploadTask.OooO0O0(new o0Oo0o0O_2(uploadTask), "readFromProvider");
                return;
            default:
                ((ChannelHolder) this.target).close();
                return;
        }
    }

    public boolean handleCommitContent(DeviceItemFactory deviceItemFactory, int i, Bundle bundle) {
        // On API 25 and above, flag bit 1 requires a permission request first. If it fails, false
        // is returned, so the wrapper falls back to super.commitContent.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                deviceItemFactory.impl.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) deviceItemFactory.impl.unwrap();
            // The extras are copied, not modified, so the caller's bundle stays unchanged; a null
            // bundle is replaced by a new empty one.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        // The clip holds the content description and one item for the content URI.
        ClipData clipData = new ClipData(deviceItemFactory.impl.getDescription(), new ClipData.Item(deviceItemFactory.impl.getContentUri()));
        // API 31 and above use the platform builder; older levels use the legacy builder with the
        // same clip, source 2, link URI and extras.
        if (Build.VERSION.SDK_INT >= 31) {
            ContentInfo.ApiBuilder apiBuilder = new ContentInfo.ApiBuilder(clipData, 2);
            apiBuilder.setLinkUri(deviceItemFactory.impl.getLinkUri());
            apiBuilder.setExtras(bundle);
            // Success means commit returned null; any non-null return gives false, and the wrapper
            // then falls back.
            return ContentCommitter.commit((app.crypto.bridge.ProfileListenerRegistry) this.target, apiBuilder.build()) == null;
        }
        ContentInfo.LegacyBuilder legacyBuilder = new ContentInfo.LegacyBuilder();
        legacyBuilder.clip = clipData;
        legacyBuilder.source = 2;
        legacyBuilder.setLinkUri(deviceItemFactory.impl.getLinkUri());
        legacyBuilder.setExtras(bundle);
        return ContentCommitter.commit((app.crypto.bridge.ProfileListenerRegistry) this.target, legacyBuilder.build()) == null;
    }
}
