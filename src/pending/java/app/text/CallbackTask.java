/*
 * Runnable that picks one of two actions by its kind code and casts its untyped target to match.
 * Kind 0 drains every entry of the target's OooO0OO map: it calls OooO00o(4) on each value,
 * removes that value, then logs that the overlays are empty. Any other kind reads the zzic held in
 * the target's OooO00o field and passes it a Long setting.
 */
package app.text;

import android.util.Log;

import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzw;
import com.google.android.play.core.hsdp.service.OooO0OO_2;
import com.google.android.play.core.hsdp.service.OooO0oo_2;

import java.util.Iterator;

public final class CallbackTask implements Runnable {
    /**
     * Selects the branch in run; the target must be of the type that branch casts to, or run
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Iterator iterator = ((OooO0OO_2) this.target).OooO0OO.values().iterator();
                while (iterator.hasNext()) {
                    ((OooO0oo_2) iterator.next()).OooO00o(4);
                    // Removal goes through the iterator, so the map is emptied during the same
                    // walk.
                    iterator.remove();
                }
                Log.d("HsdpClientImpl", "HSDP overlays: empty");
                break;
            // Every kind other than 0 lands here, so the target must then be a zzw.
            default:
                zzic measurementService = ((zzw) this.target).OooO00o;
                zzic.OooO(measurementService.Ooooo00);
                measurementService.Ooooo00.OooOO0O((Long) zzfy.OooOooO.OooO00o(null));
                break;
        }
    }
}
