/*
 * Runnable that, once the messaging instance's OooO0oO.OooO00o() and OooO0oo(OooO0Oo()) checks
 * both pass, calls OooO0oO(0L) under the instance's lock unless the OooOO0o flag is set.
 */
package firebase.messaging.internal;

import com.google.firebase.messaging.FirebaseMessaging;

public final class AutoInitTask implements Runnable {
    public final FirebaseMessaging messaging;

    public AutoInitTask(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        if (firebaseMessaging.OooO0oO.OooO00o()) {
            if (!firebaseMessaging.OooO0oo(firebaseMessaging.OooO0Oo())) {
                return;
            }
            // Testing OooOO0o and calling OooO0oO in one block locked on the instance means no
            // other code locking the same instance can run between the test and the call.
            synchronized (firebaseMessaging) {
                if (!firebaseMessaging.OooOO0o) {
                    firebaseMessaging.OooO0oO(0L);
                }
            }
        }
    }
}
