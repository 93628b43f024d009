/*
 * Helper functions that create snapshot-backed MutableState objects and cache them in a composer's
 * slots. Each cached value is read with composer.OooOo and compared against the marker
 * OooO00o_2.OooO00o_3.OooO00o. It is written back with composer.OooOOoo only when that marker
 * comes back, or when composer.OooOoO reports a changed input. OooO0O0 chains three such cached
 * values, then hands the source state, context and producer to Oooo0o0_2.OooO0o0. The other
 * functions wrap single states or derived calculations.
 */
package androidx.compose.runtime;

import OooooOo.OooOooO_2;
import OooooOo.Oooo000_2;
import OooooOo.Oooo0o0_2;
import androidx.compose.runtime.MutableState;
import OooooOo.o0000OOO_2;
import OooooOo.o0000OO_2;
import OooooOo.o0000Oo0_2;
import OooooOo.o0000OoO_2;
import OooooOo.o0000Oo_2;
import OooooOo.o00O0O_2;

import app.compose.OooOOO0_2;

import kotlin.jvm.functions.Function2;

import oO00o0Oo.Oooo0o_2;
import oO00o0Oo.OoooOOO_2;

public final class OooOO0o_2 {
    public static final Oooo0o_2 OooO(final kotlin.jvm.functions.Function0 block) {
        return new Oooo0o_2<>(new o0000OoO_2(block, null));
    }

    /**
     * Uses the state's current value as the initial key and passes the default context directly,
     * with both flag arguments zero.
     */
    public static final MutableState OooO00o(OoooOOO_2 state, OooO00o_2 composer) {
        return OooO0O0(state, state.getValue(), oO00Oo.OooO0oo_2.Oooo0O0, composer, 0, 0);
    }

    public static final MutableState OooO0O0(final OoooOOO_2 state, final Object key, oO00Oo.OooO0oO_2 coroutineContext, final OooO00o_2 composer, final int n, int n2) {
        // Bit 0x2 of n2 marks the context as omitted, so it falls back to
        // oO00Oo.OooO0oo_2.Oooo0O0; with n2 = 2 any context that was passed in is replaced.
        if ((n2 & 0x2) != 0) {
            coroutineContext = oO00Oo.OooO0oo_2.Oooo0O0;
        }
        // The non-short-circuit | makes composer.OooOoO run for both inputs on every call, so the
        // second check is not skipped when the first already reports a change.
        final boolean changed = composer.OooOoO(coroutineContext) | composer.OooOoO(state);
        Object rememberedValue;
        final Object o = rememberedValue = composer.OooOo();
        if (changed || (rememberedValue = o) == OooO00o_2.OooO00o_3.OooO00o) {
            rememberedValue = new o0000Oo_2(coroutineContext, state, null);
            composer.OooOOoo(rememberedValue);
        }
        final Function2 collectBlock = (Function2) rememberedValue;
        Object rememberedValue2;
        final Object o2 = rememberedValue2 = composer.OooOo();
        // Built only on the first pass, from key, so later calls keep the same state object even
        // if a different key is passed.
        if (o2 == OooO00o_2.OooO00o_3.OooO00o) {
            rememberedValue2 = OooO0oO(key);
            composer.OooOOoo(rememberedValue2);
        }
        final MutableState mutableState = (MutableState) rememberedValue2;
        final boolean changed2 = composer.OooOoO(collectBlock);
        Object o3;
        final Object o4 = o3 = composer.OooOo();
        // Rebuilt when composer.OooOoO reports collectBlock as changed, which keeps the producer
        // tied to the current block and the shared state.
        if (changed2 || (o3 = o4) == OooO00o_2.OooO00o_3.OooO00o) {
            o3 = new o0000Oo0_2(collectBlock, mutableState, null);
            composer.OooOOoo(o3);
        }
        Oooo0o0_2.OooO0o0(state, coroutineContext, (Function2) o3, composer);
        return mutableState;
    }

    // Returns the vector stored in the holder, creating and storing an empty one on first use.
    public static final Oooooo.OooO0O0_2<Oooo000_2> OooO0OO() {
        final OooOOO0_2 holder = o0000OOO_2.OooO0O0;
        Oooooo.OooO0O0_2 vector;
        if ((vector = (Oooooo.OooO0O0_2) holder.get()) == null) {
            vector = new Oooooo.OooO0O0_2<>(new Oooo000_2[0]);
            holder.OooO00o(vector);
        }
        return vector;
    }

    public static final OooOooO_2 OooO0Oo(final o0000OO_2 policy, final kotlin.jvm.functions.Function0 calculation) {
        final OooOOO0_2 holder = o0000OOO_2.OooO00o;
        return new OooOooO_2<>(policy, calculation);
    }

    public static final <T> MutableState<T> OooO0o(final T value, final o0000OO_2<T> policy) {
        return new ParcelableSnapshotMutableState<>(value, policy);
    }

    public static final OooOooO_2 OooO0o0(final kotlin.jvm.functions.Function0 calculation) {
        // A null policy is passed through to OooOooO_2 as is.
        return OooO0Oo((o0000OO_2) null, calculation);
    }

    public static MutableState OooO0oO(final Object value) {
        return new ParcelableSnapshotMutableState<>(value, o00O0O_2.OooO0OO);
    }

    public static final MutableState OooO0oo(final Object value, final OooO00o_2 composer) {
        Object rememberedValue;
        final Object rememberedValue2 = rememberedValue = composer.OooOo();
        if (rememberedValue2 == OooO00o_2.OooO00o_3.OooO00o) {
            rememberedValue = OooO0oO(value);
            composer.OooOOoo(rememberedValue);
        }
        final MutableState mutableState = (MutableState) rememberedValue;
        // Writing on every call keeps the state at the latest argument, while the same object is
        // returned across calls.
        mutableState.setValue(value);
        return mutableState;
    }
}
