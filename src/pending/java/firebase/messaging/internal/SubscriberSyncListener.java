/*
 * Sync-event listener that repeats AutoInitTask's steps for the FirebaseMessaging instance reached
 * through subscriber.this$0. It stops unless subscriber.OooO00o() and OooO0oo(OooO0Oo()) both
 * return true. Then, under the instance lock, it calls OooO0oO(0L) if OooOO0o is false.
 */
package firebase.messaging.internal;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.OooO00o_2;

import events.SyncEvent;
import events.SyncEventListener;

public final class SubscriberSyncListener implements SyncEventListener {
    public final FirebaseMessaging.OooO00o_2 subscriber;

    public SubscriberSyncListener(FirebaseMessaging.OooO00o_2 subscriber) {
        this.subscriber = subscriber;
    }

    @Override // events.SyncEventListener
    public final void onSyncEvent(SyncEvent event) {
        FirebaseMessaging.OooO00o_2 autoInit = this.subscriber;
        if (!autoInit.OooO00o()) {
            return;
        }
        OooO00o_2 tokenStore = FirebaseMessaging.OooOOO;
        FirebaseMessaging firebaseMessaging = autoInit.this$0;
        if (!firebaseMessaging.OooO0oo(firebaseMessaging.OooO0Oo())) {
            return;
        }
        synchronized (firebaseMessaging) {
            if (!firebaseMessaging.OooOO0o) {
                firebaseMessaging.OooO0oO(0L);
            }
        }
    }
}
