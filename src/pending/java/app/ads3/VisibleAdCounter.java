/*
 * When run, counts one more sighting of a key in the owner's AdCountMap at the given time, also
 * recording when counting began and when each key was first counted; the map holds at most 100
 * distinct keys.
 */
package app.ads3;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzd;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;

import java.util.Objects;

import remote.pairing.AdCountMap;

public final class VisibleAdCounter implements Runnable {
    public final String adKey;
    public final long time;
    public final zzd owner;

    public VisibleAdCounter(zzd zzd, String str, long j) {
        this.adKey = str;
        this.time = j;
        Objects.requireNonNull(zzd);
        this.owner = zzd;
    }

    @Override
    public final void run() {
        zzd zzd = this.owner;
        zzd.OooO0oO();
        String str = this.adKey;
        Preconditions.OooO0o0(str);
        AdCountMap adCountMap = zzd.Oooo0o0;
        boolean isEmpty = adCountMap.isEmpty();
        long j = this.time;
        // The first visible ad records the start time.
        if (isEmpty) {
            zzd.Oooo0o = j;
        }
        Integer num = (Integer) adCountMap.get(str);
        // A key already held is incremented even at the cap, so a count of 2 becomes 3.
        if (num != null) {
            adCountMap.put(str, Integer.valueOf(num.intValue() + 1));
        } else if (adCountMap.count >= 100) {
            zzgu zzgu = zzd.Oooo0O0.Oooo0oo;
            zzic.OooOO0o(zzgu);
            zzgu.OoooO0.OooO00o("Too many ads visible");
        } else {
            adCountMap.put(str, 1);
            // The first-seen time is stored only together with a count of 1, so later increments
            // leave it unchanged.
            zzd.Oooo0OO.put(str, Long.valueOf(j));
        }
    }
}
