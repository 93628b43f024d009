package dramerex;

import oO00OOoo.OooOoo0_2;
import oO00Oo.OooO0Oo_2;
import oO00OoO.OooOO0_2;

public interface DefaultCallbacks extends Callbacks {
    @Override // dramerex.Callbacks
    default Object onRequestDefault(OooO0Oo_2 continuation) {
        return OooOoo0_2.OooO00o;
    }

    @Override // dramerex.Callbacks
    default OooOoo0_2 onEventDefault(OooOO0_2 suspendLambda) {
        return OooOoo0_2.OooO00o;
    }

    @Override // dramerex.Callbacks
    default OooOoo0_2 onInitDefault(OooOO0_2 suspendLambda) {
        return OooOoo0_2.OooO00o;
    }
}
