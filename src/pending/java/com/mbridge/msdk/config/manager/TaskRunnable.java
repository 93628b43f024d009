/*
 * Holds one deferred call, selected by kind, plus up to three captured objects. The run method
 * switches on kind and casts the objects to the types that branch needs. The typed constructor
 * fixes kind at 2 for the BiConsumer case, while the general constructor leaves it to the caller
 * to match kind with the argument types. The last branch passes an intent to an IntentProcessor
 * and completes the given TaskCompletionSource afterwards.
 */
package com.mbridge.msdk.config.manager;

import android.content.Context;
import android.content.Intent;

import com.google.android.exoplayer2.source.OooO_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.internal.OooO0O0_2;

import media.Timeline;
import messaging.IntentProcessor;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public TaskRunnable(BiConsumer biConsumer, String name, OooO0O0_2 value) {
        this.kind = 2;
        this.first = biConsumer;
        this.second = name;
        this.third = value;
    }

    /**
     * Parameters arrive in the order first, third, kind, second, so the second parameter lands in
     * the third field. A call site that swaps them would fail the casts in run.
     */
    public TaskRunnable(Object first, Object third, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.third = third;
        this.second = second;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        // The kind picks which captured call is run with the stored arguments.
        switch (this.kind) {
            case 0:
                a.OooO0O0((a) first, (Context) third, (String) second);
                return;
            case 1:
                // The entry in first supplies the two values passed on, while the OooO_2 receiver
                // sits in third and the Timeline in second.
                OooO_2.OooO00o_2 entry = (OooO_2.OooO00o_2) first;
                ((OooO_2) third).OooOOOO(entry.OooO00o, entry.OooO0O0, (Timeline) second);
                return;
            case 2:
                ((BiConsumer) first).accept((String) second, (OooO0O0_2) third);
                return;
            // Any kind outside 0 to 2 lands here. Here third must be the Intent, second the
            // TaskCompletionSource and first the IntentProcessor.
            default:
                Intent intent = (Intent) third;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) second;
                int counter = IntentProcessor.counter;
                IntentProcessor processor = (IntentProcessor) first;
                try {
                    processor.processIntent(intent);
                    return;
                } finally {
                    // The task is completed even when handling the intent fails.
                    taskCompletionSource.OooO0O0((Object) null);
                }
        }
    }
}
