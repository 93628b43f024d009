/*
 * Captures a map entry and a manager so that each call forwards both, together with its argument
 * cast to String, to IAPManagerGP.lookupEntry.
 */
package remote.market.google.iap;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EntryLookupFunction implements Function1 {
    public final Map.Entry entry;
    public final IAPManagerGP manager;

    public EntryLookupFunction(Map.Entry entry, IAPManagerGP manager) {
        this.manager = manager;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-String argument throws ClassCastException before the lookup runs.
        return IAPManagerGP.lookupEntry(this.manager, this.entry, (String) obj);
    }
}
