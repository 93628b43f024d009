package app.parse;

import com.inmobi.media.ub;

/**
 * Deferred task that hands a stored ub and two Strings, in the same order, to ub.a when kind is 0,
 * or to ub.d for every other kind.
 */
public final class UbStringsRunnable implements Runnable {
    public final ub target;
    public final String first;
    // Selects which ub method run() calls.
    public final int kind;
    public final String second;

    public UbStringsRunnable(ub target, String first, String second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // This two-String ub.a overload differs from the single-String one used by
                // UbStringRunnable.
                ub.a(this.target, this.first, this.second);
                return;
            default:
                ub.d(this.target, this.first, this.second);
                return;
        }
    }
}
