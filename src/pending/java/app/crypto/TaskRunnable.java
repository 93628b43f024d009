/*
 * Runs one of seventeen deferred actions, chosen by the integer type given at construction,
 * against a single stored target that is cast to the type that action expects. Most cases hand the
 * target to a method on a library class. The longer cases open a remote TLS connection and start
 * its reader, remove a device, show the soft keyboard for a view, and tear down an audio capture
 * session. A type paired with a target of the wrong class fails with an exception when run.
 */
package app.crypto;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.adjust.sdk.ActivityHandler;
import com.chartboost.sdk.impl.el;
import com.inmobi.media.Pm;
import com.inmobi.media.ib;
import com.inmobi.media.kb;
import com.mbridge.msdk.config.component.info.provider.subprovider.b;
import com.mbridge.msdk.config.component.midi.monitor.a;
import com.vungle.ads.internal.load.i;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;

import sg.bigo.ads.h1.d;

import app.devicecontrol.DeviceControl;
import app.capture.AudioSession;
import touchpad.TouchPadView;
import taldazo.DeviceEntry;
import device.Brand;
import packet.PacketBuilder;
import remote.ConnectionListener;
import remote.RemoteConnection;
import text.StringUtils;
import compat.ContextHelper;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        OutputStream stream = null;
        Object target = this.target;
        // Codes 0 to 15 select a case; any other value, including negatives, falls to the default,
        // which treats the target as d.
        switch (type) {
            case 0:
                ((IndicationNode) target).show(false);
                return;
            case 1:
                ((androidx.mediarouter.media.OooOo0o_2.OooO0o0_2)target).OooO0O0();
                return;
            case 2:
                ActivityHandler.OoooO00((ActivityHandler)target);
                return;
            case 3:
                b.OooO00o((b)target);
                return;
            case 4:
                a.OooO0O0((a)target);
                return;
            case 5:
                ((androidx.media3.exoplayer.source.OooOO0O_2)target).OooOOO0();
                return;
            case 6:
                {
                    RemoteConnection connection = (RemoteConnection)target;
                    try {
                        // openSocket may return null; both stream fields then stay null, and the
                        // writes below are skipped by their null checks.
                        SSLSocket socket = connection.openSocket();
                        connection.socket = socket;
                        connection.inputStream = socket != null ? socket.getInputStream() : null;
                        Socket socket1 = connection.socket;
                        connection.outputStream = socket1 != null ? socket1.getOutputStream() : stream;
                        (connection.readerThread = new Thread(connection.readerRunnable)).start();
                        // Android TV devices get a packet carrying the client name right after connecting
                        if (connection.device.brand == Brand.ANDROID_TV) {
                            PacketBuilder value = (PacketBuilder)connection.packetBuilder.getValue();
                            String s = connection.getClientName();
                            value.getClass();
                            // The packet buffer is one static buffer guarded by a static lock. If
                            // this thread already holds the lock, a packet is half built, so the
                            // lock is released and a RuntimeException is thrown. The outer catch
                            // treats it as a non-I/O failure: it prints it and disconnects.
                            ReentrantLock lock = PacketBuilder.lock;
                            if (lock.isHeldByCurrentThread()) {
                                lock.unlock();
                                throw new RuntimeException("Thread " + Thread.currentThread().toString() + " already building packet");
                            }
                            lock.lock();
                            ByteBuffer buffer = PacketBuilder.buffer;
                            ((Buffer)buffer).clear();
                            buffer.put((byte)1);
                            buffer.put((byte)0);
                            buffer.putShort(Integer.valueOf(0).shortValue());
                            ByteBuffer buffer5 = PacketBuilder.buffer;
                            buffer5.putInt(1);
                            buffer5.putInt(1);
                            buffer5.put((byte)32);
                            buffer5.put((byte)3);
                            buffer5.put((byte)0);
                            buffer5.put((byte)0);
                            byte[] bytes = s.toString().getBytes();
                            buffer5.put((byte)0);
                            buffer5.putInt(bytes.length);
                            buffer5.put(bytes);
                            byte[] bs = PacketBuilder.Output.build();
                            // Write and flush failures are only printed, so a connection whose
                            // name packet fails to send still reports onConnected.
                            try {
                                OutputStream stream1 = connection.outputStream;
                                if (stream1 != null) {
                                    stream1.write(bs);
                                }
                                OutputStream stream2 = connection.outputStream;
                                if (stream2 != null) {
                                    stream2.flush();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        ConnectionListener listener = connection.listener;
                        if (listener != null) {
                            listener.onConnected();
                        }
                    } catch (Exception e) {
                        if (!(e instanceof GeneralSecurityException) && !(e instanceof SSLException)) {
                            if (e instanceof IOException) {
                                String message = e.getMessage();
                                if (message != null && StringUtils.contains(message, "SSL handshake", false)) {
                                    connection.onSslError();
                                } else {
                                    connection.disconnect(true);
                                }
                            } else {
                                e.printStackTrace();
                                connection.disconnect(true);
                            }
                        } else {
                            connection.onSslError();
                        }
                    }
                    return;
                }
            case 7:
                ((TouchPadView)target).longPressed = false;
                return;
            case 8:
                el.a((el)target);
                return;
            case 9:
                {
                    Handler handler = DeviceControl.handler;
                    // Only the device held by the entry is passed on, not the entry itself.
                    DeviceControl.removeDevice(((DeviceEntry)target).device);
                    return;
                }
            case 10:
                {
                    View view = (View)target;
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, so the keyboard is requested as
                    // an implicit show rather than a forced one.
                    ContextHelper.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
            case 11:
                {
                    AudioSession session = (AudioSession)target;
                    try {
                        session.started = true;
                        // The recorder is stopped before release, and the field is nulled
                        // afterwards. Running this a second time therefore finds null and leaves
                        // the recorder alone.
                        AudioRecord record = session.audioRecord;
                        if (record != null) {
                            record.stop();
                        }
                        AudioRecord record1 = session.audioRecord;
                        if (record1 != null) {
                            record1.release();
                        }
                        session.audioRecord = null;
                        // The encoder is handled only when usesEncoder is set, and it gets the
                        // same stop, release and null sequence.
                        if (session.usesEncoder) {
                            MediaCodec codec = session.audioEncoder;
                            if (codec != null) {
                                codec.stop();
                            }
                            MediaCodec codec1 = session.audioEncoder;
                            if (codec1 != null) {
                                codec1.release();
                            }
                            session.audioEncoder = null;
                        }
                    } catch (Exception e) {
                    }
                    return;
                }
            case 12:
                Pm.c((Pm)target);
                return;
            case 13:
                ib.a((ib)target);
                return;
            case 14:
                kb.a((kb)target);
                return;
            case 15:
                i.i((i)target);
                return;
            // Reached for type 16 and above and for negative codes.
            default:
                ((d)target).c();
                return;
        }
    }
}
