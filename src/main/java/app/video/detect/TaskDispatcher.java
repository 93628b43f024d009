/*
 * Bundles what detection work runs on: a result listener, a cached thread pool, a handler thread
 * named TaskDispatchThread, and a concurrent list of WebVideoItem entries.
 */
package app.video.detect;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import app.callback3.ResultListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import webvideo.WebVideoItem;

public final class TaskDispatcher {

    public final ResultListener config;
    /**
     * The constructor does not set this, so it stays null until it is assigned.
     */
    public Handler handler;
    public final HandlerThread handlerThread;
    public final ExecutorService executor;
    /**
     * Copy-on-write lets one thread iterate the list while others add or remove items, without a
     * ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<WebVideoItem> listeners;
    public String tag;

    public TaskDispatcher(Context context, ResultListener config) {
        this.config = config;
        this.executor = Executors.newCachedThreadPool();
        this.handlerThread = new HandlerThread("TaskDispatchThread");
        this.listeners = new CopyOnWriteArrayList<>();
        this.tag = "";
    }
}
