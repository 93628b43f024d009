/*
 * A Kotlin suspend lambda whose only parameter is its continuation. When run, it wraps the
 * NativeAdLoader2 in a new pm1 and passes that to the px2's a method, then completes with Unit
 * without suspending. create copies both captured fields into a fresh instance bound to a new
 * continuation, and invoke chains create and invokeSuspend.
 */
package ads.nativead;

import dramerex.pm1;
import dramerex.px2;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import ads.banner.check.NativeAdLoader2;

public final class AdLoadCoroutine extends SuspendLambda implements Function1 {
    public final px2 adRequest;
    public final NativeAdLoader2 adConfig;

    public AdLoadCoroutine(px2 ad, NativeAdLoader2 adConfig,
                           Continuation con) {
        // Arity 1 tells the Kotlin runtime that this lambda takes exactly one argument, the
        // continuation.
        super(1, con);
        this.adRequest = ad;
        this.adConfig = adConfig;
    }


    @Override
    public final Continuation create(Continuation completion) {
        return new AdLoadCoroutine(this.adRequest, this.adConfig, completion);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((AdLoadCoroutine) this.create((Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value is a failed Result, this rethrows its exception, so the listener is
        // never registered after a failure.
        ResultKt.throwOnFailure(obj);

        pm1 listen = new pm1(adConfig);
        this.adRequest.a(listen);

        return Unit.INSTANCE;
    }
}
