/*
 * Passes a LinkedHashMap to its base constructor and returns the inherited field a, unchanged,
 * from get().
 */
package dramerex;

import java.util.LinkedHashMap;

public final class o0O0OooO extends e implements o00oo000_2 {
    public o0O0OooO(LinkedHashMap linkedHashMap) {
        super(linkedHashMap);
    }

    @Override // dramerex.o00oo000_2
    public final Object get() {
        return this.a;
    }
}
