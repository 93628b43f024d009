/*
 * Creates one of three objects on demand, chosen by the index passed at construction: a packet
 * sender, an mDNS controller or a banner ad holder.
 */
package com.dalvevan.lg.remote.receiver.fire;

import com.dalvevan.android_tv.AndroidTVRemoteController;

import ads.banner.check.BannerAdHolder;

import kotlin.jvm.functions.Function0;

public final class FireControllerSupplier implements Function0 {
   /**
    * 0 and 1 select the first two. Every other value falls through to the banner holder.
    */
   public final int caseIndex;

   public FireControllerSupplier(int caseIndex) {
      this.caseIndex = caseIndex;
   }

   @Override
   public final Object invoke() {
      switch(this.caseIndex) {
      case 0:
         return FireReceiverController.createPacketSender();
      case 1:
         return AndroidTVRemoteController.createMDnsController();
      default:
         return new BannerAdHolder("ca-app-pub-0000000000000000/0000000000");
      }
   }
}
