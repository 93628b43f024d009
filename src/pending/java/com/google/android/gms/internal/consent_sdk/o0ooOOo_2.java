/*
 * Implements the oo0o0Oo_2 operations for one message type, built from a field schema and a
 * default instance. The flag computed in the constructor, whether the default instance is a zzqk,
 * decides whether each operation also consults the zzb extension data or only the zzc state every
 * zzqm carries. OooO0OO creates new instances from the default instance. OooO0o and OooO0o0 derive
 * a size and a hash. OooO0oo compares two messages.
 */
package com.google.android.gms.internal.consent_sdk;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class o0ooOOo_2 implements oo0o0Oo_2 {
   public final Oooo00o_2 OooO0O0;
   public final boolean OooO0OO;
   public final zzrq OooO00o;

   public o0ooOOo_2(Oooo00o_2 fieldSchema, zzrq defaultInstance) {
      Ooooo0o_2 defaults = OooooO0_2.OooO00o;
      this.OooO0O0 = fieldSchema;
      // Computed once, so later calls test a boolean instead of repeating the instanceof check on
      // each message.
      this.OooO0OO = defaultInstance instanceof zzqk;
      this.OooO00o = defaultInstance;
   }

   @Override
   public final void OooO00o(Object message) {
      this.OooO0O0.getClass();
      zzsq state = ((zzqm)message).zzc;
      // The zzsq flag is cleared only when it is set; calling this again finds it false and
      // changes nothing.
      if (state.OooO0Oo) {
         state.OooO0Oo = false;
      }

      Ooooo0o_2 defaults = OooooO0_2.OooO00o;
      ((zzqk)message).zzb.OooO0OO();
   }

   @Override
   public final void OooO0O0(Object target, Object source) {
      o0O0O00_2.OooOOOo(target, source);
      if (this.OooO0OO) {
         Ooooo0o_2 defaults = OooooO0_2.OooO00o;
         if (!((zzqk)source).zzb.OooO00o.isEmpty()) {
            zzqk extendable = (zzqk)target;
            throw null;
         }
      }
   }

   @Override
   public final Object OooO0OO() {
      zzrq prototype = this.OooO00o;
      if (prototype instanceof zzqm) {
         // A zzqm prototype produces the new instance through OooO0o0(4); any other prototype goes
         // through its OooOo0o builder.
         return (zzqm)((zzqm)prototype).OooO0o0(4);
      }
      return prototype.OooOo0o().OooO0Oo();
   }

   @Override
   public final boolean OooO0Oo(Object message) {
      ((zzqk)message).zzb.OooO0o0();
      return true;
   }

   @Override
   public final int OooO0o(zzqm message) {
      zzsq state = message.zzc;
      int size = state.OooO0OO;
      // A stored size of -1 means not yet computed; it is replaced by 0 and cached in the state,
      // so later calls return 0 directly.
      if (size == -1) {
         state.OooO0OO = 0;
         size = 0;
      }

      if (this.OooO0OO) {
         o00000_2 fieldMap = ((zzqk)message).zzb.OooO00o;
         if (fieldMap.Oooo0OO > 0) {
            OooooOO_2.OooO0oO(fieldMap.OooO0Oo(0));
            throw null;
         }

         Iterator iterator = fieldMap.OooO0O0().iterator();
         if (iterator.hasNext()) {
            OooooOO_2.OooO0oO((Map.Entry)iterator.next());
            throw null;
         }
      }

      return size;
   }

   @Override
   public final int OooO0o0(zzqm message) {
      message.zzc.getClass();
      if (this.OooO0OO) {
         // Example: with the flag set, the result is the extension map's hashCode plus 26870523;
         // without it the constant 506991 is returned, so every non-extendable message hashes the
         // same.
         return ((zzqk)message).zzb.OooO00o.hashCode() + 26870523;
      }
      return 506991;
   }

   @Override
   public final void OooO0oO(Object message, OoooOoO_2 writer) throws IOException {
      Iterator iterator = ((zzqk)message).zzb.OooO0O0();
      if (iterator.hasNext()) {
         ((zzqe)((Map.Entry)iterator.next()).getKey()).OooO0OO();
         throw null;
      }
      ((zzqm)message).zzc.getClass();
   }

   @Override
   public final boolean OooO0oo(zzqm first, zzqm second) {
      // Unequal zzc state decides the result early; the extension data is compared only when the
      // flag is set.
      if (!first.zzc.equals(second.zzc)) {
         return false;
      }
      if (this.OooO0OO) {
         return ((zzqk)first).zzb.equals(((zzqk)second).zzb);
      }
      return true;
   }
}
