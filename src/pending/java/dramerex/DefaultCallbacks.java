/*
 * Gives each of the three Callbacks methods a default body that returns kotlin Unit at once, so
 * implementers override only the hooks they need.
 */
package dramerex;

import kotlin.Unit;
import oO00Oo.OooO0Oo_2;
import oO00OoO.OooOO0_2;

public interface DefaultCallbacks extends Callbacks {
    @Override // dramerex.Callbacks
    default Object onRequestDefault(OooO0Oo_2 continuation) {
        return kotlin.Unit.INSTANCE;
    }

    @Override // dramerex.Callbacks
    default Unit onEventDefault(OooOO0_2 suspendLambda) {
        return kotlin.Unit.INSTANCE;
    }

    @Override // dramerex.Callbacks
    default Unit onInitDefault(OooOO0_2 suspendLambda) {
        return kotlin.Unit.INSTANCE;
    }
}
