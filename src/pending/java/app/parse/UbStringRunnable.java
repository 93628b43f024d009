package app.parse;

import com.inmobi.media.ub;

/**
 * Deferred task that hands a stored ub and one String to ub.a when kind is 0, or to ub.c for every
 * other kind.
 */
public final class UbStringRunnable implements Runnable {
    public final ub target;
    // Selects which ub method run() calls.
    public final int kind;
    public final String text;

    public UbStringRunnable(ub target, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ub.a(this.target, this.text);
                return;
            default:
                ub.c(this.target, this.text);
                return;
        }
    }
}
