/*
 * Provider that builds a fresh o0000O00_2 on each call. It pulls a zze, a zzao, a zzaq and a zzcr
 * from its four injected providers, in that order, and passes them to the constructor.
 */
package com.google.android.gms.internal.consent_sdk;

public final class zzac implements zzth {
   public final zztg Oooo0O0;
   public final zzap Oooo0OO;
   public final zztg Oooo0o0;
   public final zztg Oooo0o;

   public zzac(zztg infoProvider, zzap actionProvider, zztg storageProvider, zztg formProvider) {
      this.Oooo0O0 = infoProvider;
      this.Oooo0OO = actionProvider;
      this.Oooo0o0 = storageProvider;
      this.Oooo0o = formProvider;
   }

   @Override
   public final o0000O00_2 OooO0O0() {
      zze info = (zze)this.Oooo0O0.OooO0O0();
      // This provider is typed as zzap, so its result needs no cast, unlike the other three.
      zzao actionHandler = this.Oooo0OO.OooO0O0();
      zzaq storage = (zzaq)this.Oooo0o0.OooO0O0();
      zzcr form = (zzcr)this.Oooo0o.OooO0O0();
      return new o0000O00_2(info, actionHandler, storage, form);
   }
}
