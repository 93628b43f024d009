/*
 * Extends Y1 with an int e0, which f0 copies into field c of the L1 returned by super.f0(); B is
 * overridden to do nothing.
 */
package sg.bigo.ads.A;

import android.app.Activity;

import sg.bigo.ads.j.L1;
import sg.bigo.ads.j.Y1;

public final class a extends Y1 {

    public int e0;

    /**
     * With this constructor, e0 keeps Java's default value of 0.
     */
    public a(Activity activity) {
        super(activity);
    }

    public a(Activity activity, int i) {
        super(activity);
        this.e0 = i;
    }

    @Override
    public final L1 f0() {
        L1 result = super.f0();
        result.c = this.e0;
        return result;
    }

    @Override
    public final void B() {
    }
}
