/*
 * Lazily supplies one of five objects, picked by the index given at construction, so one class can
 * back several lazy values. Cases 2 to 4 build a new object on each call. Case 1 also stores its
 * provider in PairingHolder.provider as a side effect.
 */
package com.dalvevan.lg.remote.receiver.fire;

import java.util.Timer;

import kotlinx.serialization.internal.OoooOoO_2;
import kotlinx.serialization.internal.o0000O00_2;

import ads.banner.check.BannerAdHolder;

import app.cast2.CastFacade;
import app.cast2.MediaPlayerCastProvider;

import cast.stats.CastStatsContext;

import kotlin.jvm.functions.Function0;

import remote.pairing.PairingHolder;

import serialmodel.DeclarationMode;

public final class FireServiceSupplier implements Function0 {
   public final int caseIndex;

   public FireServiceSupplier(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         return FireReceiverController.createHandler();
      case 1:
         CastStatsContext statsContext = (CastStatsContext) CastFacade.castProvider.getValue();
         // The assignment expression yields the new provider, so the caller and PairingHolder get
         // the same instance.
         return PairingHolder.provider = new MediaPlayerCastProvider(statsContext);
      case 2:
         return new Timer();
      case 3:
         return new BannerAdHolder("ca-app-pub-0000000000000000/0000000000");
      default:
         return new OoooOoO_2<>(o0000O00_2.INSTANCE, DeclarationMode.Standard.INSTANCE);
      }
   }
}
