/*
 * Builds a two-element array holding a SourceFormatter's value and a new CountValue starting at 0,
 * then returns what o0000O0_2.OooO0O0 makes of it.
 */
package app.dispatch6;

import dramerex.o0000O0_2;

import kotlin.jvm.functions.Function2;
import saving.SaveScope;
import app.dispatch4.StorageProvider;

public final class ListFunction implements Function2 {
    @Override
    public final Object invoke(Object p1, Object p2) {
        SaveScope scope = (SaveScope) p1;
        Object[] saved = new Object[2];
        saved[0] = ((SourceFormatter) p2).value;
        StorageProvider baseSaver = Interpolator.baseSaver;
        saved[1] = new CountValue(0);
        return o0000O0_2.OooO0O0(saved);
    }
}
