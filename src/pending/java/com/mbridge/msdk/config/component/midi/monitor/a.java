/*
 * Watches a player from a private handler thread for two things: whether the first frame shows up
 * in time, and whether a local file grows while buffering. a(int) starts the first-frame timer,
 * which g() cancels when the frame appears; otherwise the timeout check e() reports an error.
 * a(String,int,int) starts buffering checks that b() repeats every second until the file length
 * changes or the time runs out. Results reach the single a_2 listener. i() stops both checks and
 * shuts down the thread, after which no new work is scheduled.
 */
package com.mbridge.msdk.config.component.midi.monitor;

import app.hls.TaskRunner;

import app.compat.KeyTypeDispatcher;

import dramerex.o0o00Oo_2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvevan.lg.remote.receiver.roku.ActionRunnable;
import com.mbridge.msdk.foundation.tools.q0;

import java.io.File;

public class a {
    /**
     * m is true while first-frame monitoring is active, and n marks that the frame has been seen.
     * Both are volatile because the handler thread and the caller's thread both read and write
     * them.
     */
    private volatile boolean m;
    private volatile boolean n;

    private Handler a;
    private HandlerThread b;

    /**
     * o is true while buffering monitoring is active, and l holds the last file length seen, for
     * change detection.
     */
    private volatile boolean o;
    private Runnable d;
    private String f;
    private a_2 e;

    private volatile long l;

    /**
     * g is the first-frame timeout and i its start time; h is the buffering timeout, j its start
     * time, and k the progress value reported back on success.
     */
    private long g;
    private long i;
    private Runnable c;
    private int k;
    private long j;
    private long h;

    public a() {
        c();
        d();
    }

    /**
     * Static entry points that run the private first-frame timeout check and the buffering check
     * from outside the class.
     */
    public static void OooO00o(a monitor) {
        monitor.e();
    }

    public static void OooO0O0(a monitor) {
        monitor.b();
    }

    /**
     * If the thread cannot be created, the handler falls back to the main looper, so the checks
     * still run but on the UI thread.
     */
    private void c() {
        try {
            b = new HandlerThread(
                    "MidiPlayerMonitorThread");
            b.start();
            this.a = new Handler(b.getLooper());
        } catch (Throwable e) {
            q0.b("MidiPlayerMonitor",
                    "init handler failed: " + e.getMessage());
            this.a = new Handler(Looper.getMainLooper());
        }
    }

    private void d() {
        this.c = new TaskRunner(13,
                this); // 首帧渲染超时检测任务
        this.d = new ActionRunnable(18,
                this);    // 缓冲检测任务
    }

    public interface a_2 {
        void a(String error);

        void a(String url, int bufferProgress);

        void b(String error);

        void onBufferingEnd();

        void onBufferingStart();
    }

    /**
     * 检查首帧是否超时
     */
    private void e() {
        // The timer can fire after g() or k() has run, so both flags are checked again before an
        // error is reported.
        if (m && !n) {
            b(o0o00Oo_2.OooO0Oo(g, "ms", new StringBuilder("Video first frame render timeout : ")));
            k();
        }
    }

    /**
     * 执行缓冲检查任务
     */
    private void b() {
        // Stops any late repost once j() has cleared o or i() has cleared the path.
        if (!o || TextUtils.isEmpty(f)) {
            return;
        }

        try {
            File file = new File(f.replace("file://", ""));

            if (file.exists()) {
                a(file);
            } else if (a()) {
                h();
            } else {
                a("resource buffer exception file is not found");
            }
        } catch (Throwable e) {
            a(KeyTypeDispatcher.appendThrowable(e, new StringBuilder("resource buffer exception")));
        }
    }

    /**
     * 通知缓冲完成
     */
    private void f() {
        if (e != null) {
            e.onBufferingEnd();
        }
    }

    /**
     * 安排下一次缓冲检查
     */
    private void h() {
        if (a != null && d != null) {
            a.postDelayed(d, 1000);
        }
    }

    /**
     * 设置监测回调
     */
    public void a(a_2 listener) {
        this.e = listener;
    }

    /**
     * 首帧已渲染
     */
    public void g() {
        if (m && !n) {
            n = true;
            // The render time is still logged and cleanup still runs when it is later than g,
            // because the timeout check may not have run yet.
            long cost = System.currentTimeMillis() - i;
            q0.c("MidiPlayerMonitor",
                    "first frame rendered, cost: " + cost + "ms");
            if (a != null && c != null) {
                a.removeCallbacks(c);
            }
            if (cost > g) {
                q0.d("MidiPlayerMonitor",
                        "first frame rendered after timeout, cost: " + cost
                                + "ms");
            }
            k();
        }
    }

    /**
     * 释放监测资源
     */
    public void i() {
        // Both checks are cancelled before the handler is nulled, so their own removeCallbacks
        // calls still reach it.
        k();
        j();
        e = null;
        f = null;

        if (a != null) {
            a.removeCallbacksAndMessages(null);
            a = null;
        }

        if (b != null) {
            try {
                b.quitSafely();
            } catch (Throwable e) {
                q0.b("MidiPlayerMonitor",
                        "release monitor thread failed: " + e.getMessage());
            } finally {
                b = null;
            }
        }
    }

    /**
     * 取消缓冲监测
     */
    public void j() {
        o = false;
        if (a != null && d != null) {
            a.removeCallbacks(d);
        }
    }

    /**
     * 取消首帧监测
     */
    public void k() {
        m = false;
        if (a != null && c != null) {
            a.removeCallbacks(c);
        }
    }

    /**
     * 开始首帧监测
     *
     * @param timeoutTime 超时时间
     */
    public void a(int timeoutTime) {
        k();
        // A timeout of zero or less falls back to 3000 ms. Example: a(0) posts the timeout check
        // to run 3000 ms later.
        this.g = timeoutTime > 0 ? timeoutTime : 3000;
        this.i = System.currentTimeMillis();
        this.m = true;
        this.n = false;

        if (a != null) {
            a.postDelayed(c,
                    g);
        } else {
            // After i() the handler is null, so the timer cannot start and the caller gets an
            // error at once.
            b("playerHandler is null");
        }
    }

    public boolean a(String filePath, int progress,
                     int bufferTime) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Cancels any earlier buffering session, so a new path replaces the old one.
        j();
        this.f = filePath;
        this.h = bufferTime > 0 ? bufferTime : 5000;
        this.j = System.currentTimeMillis();
        this.k = Math.max(progress, 0);
        File file = new File(filePath.replace("file://", ""));
        // Records the starting length so that the first check, posted with no delay, usually sees
        // no change and schedules a recheck.
        this.l = file.exists() ? file.length() : 0;
        this.o = true;
        if (e != null) {
            e.onBufferingStart();
        }
        if (a != null) {
            // With no handler, buffering still starts and true is returned, but no check ever
            // runs.
            a.post(d);
        }
        return true;
    }

    private void b(String error) {
        if (e != null) {
            e.a(error);
        }
    }

    private void a(File file) {
        boolean fileChanged;
        long currentLength = file.length();
        // An empty file counts as unchanged. Example: l=0 and the length is now 4096, so the file
        // changed; 4096 against 4096 did not.
        fileChanged = currentLength > 0 && currentLength != l;
        l = currentLength;

        if (fileChanged) {
            f();
            // Reports the progress passed when buffering started, not one measured from the file.
            a(f,
                    k); // 通知 progress
            j();
        } else if (a()) {
            h();
        } else {
            a("resource buffer time out");
        }
    }

    // 缓冲等待是否仍在超时时间内
    private boolean a() {
        // Example: with h=5000, a check 4000 ms after the start schedules another, and one at 5000
        // ms reports a timeout.
        return System.currentTimeMillis() - j < h;
    }

    private void a(String error) {
        // Buffering is cancelled before the listener is called, so the listener can safely start a
        // new session.
        j();
        if (e != null) {
            e.b(
                    error);
        }
    }

    private void a(String url, int bufferProgress) {
        if (e != null) {
            e.a(url, bufferProgress);
        }
    }
}
