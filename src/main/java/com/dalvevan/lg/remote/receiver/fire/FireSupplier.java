/*
 * A no-argument function whose result depends on the kind index given to the constructor. Index 0
 * returns FireReceiverController.INSTANCE.createHandler(). Index 1 calls
 * CastFacade.castMediaAndDisconnect(true) and returns Unit. Index 2 builds a BannerSession, and
 * any other index builds a NativeAdManager.
 */
package com.dalvevan.lg.remote.receiver.fire;

import app.ads3.BannerSession;
import app.cast2.CastFacade;
import ads.init.NativeAdManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class FireSupplier implements Function0 {
    public final int kind;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FireReceiverController.INSTANCE.createHandler();
            case 1:
                CastFacade.INSTANCE.getClass();
                CastFacade.INSTANCE.castMediaAndDisconnect(true);
                return Unit.INSTANCE;
            case 2:
                return new BannerSession("YOUR_BANNER_AD_UNIT_ID");
            // Every index other than 0, 1 and 2, including negatives, ends up here.
            default:
                return new NativeAdManager("YOUR_NATIVE_AD_UNIT_ID");
        }
    }

    public FireSupplier(int index) {
        this.kind = index;
    }
}
