/*
 * Assembles a w2 impression from a da dependency bundle through five function-valued fields. Field
 * a, which a() also returns, calls the companion's a(owner, …). That method runs the owner's b, c,
 * d and e factories and hands their results, together with the dependency, to w2. Each of the
 * other fields forwards to a companion builder that copies selected da getters into a constructor.
 * The assembly goes through the owner's fields rather than calling the builders directly.
 */
package com.chartboost.sdk.impl

import android.view.ViewGroup

/**
 * Builds the parts of an impression from its [da] dependencies.
 */
class ba : aa {
    /**
     * Passes this instance as the owner, so each part comes from this object's own b, c, d and e
     * fields at the moment the lambda runs.
     */
    @JvmField
    val a: (da, ViewGroup?) -> w2 = { impressionDependency, group -> Companion.a(this, impressionDependency, group) }

    @JvmField
    val b: (da) -> x9 = { Companion.a(it) }

    @JvmField
    val c: (da) -> fa = { Companion.c(it) }

    @JvmField
    val d: (da) -> y9 = { Companion.b(it) }

    @JvmField
    val e: (da, ViewGroup?) -> pa = { impressionDependency, group -> Companion.a(impressionDependency, group) }

    /**
     * Returns field a, the factory that assembles the complete impression.
     */
    override fun a() = a

    companion object {
        @JvmStatic
        fun b(impressionDependency: da): z9 =
          z9(
            impressionDependency.b(),
            impressionDependency.a(),
            impressionDependency.g(),
            impressionDependency.c(),
          )

        @JvmStatic
        fun c(impressionDependency: da): ea =
          ea(
            impressionDependency.b(),
            impressionDependency.n(),
            impressionDependency.a(),
            impressionDependency.c(),
            impressionDependency.j(),
            impressionDependency.d(),
            impressionDependency.h(),
            impressionDependency.p(),
            impressionDependency.i()
          )

        // Combines the outputs of the owner's factories into one impression.
        @JvmStatic
        fun a(
          owner: ba,
          impressionDependency: da,
          group: ViewGroup?
        ): w2 {
            // The parts are built in the order config, model, tracker, presenter. Only the
            // presenter receives the ViewGroup, which may be null.
            val configProvider =
              owner.b(impressionDependency)
            val impressionalModel =
              owner.c(impressionDependency)
            val tracker =
              owner.d(impressionDependency)
            val presenter = owner.e(
              impressionDependency,
              group
            )

          // The dependency itself is passed along with the four built parts.
          return w2(
            impressionDependency,
            configProvider,
            impressionalModel,
            tracker,
            presenter,
          )
        }

        @JvmStatic
        fun a(impressionDependency: da): v9 =
          v9(
            impressionDependency.b(),
            impressionDependency.q(),
            impressionDependency.m(),
            impressionDependency.e(),
            impressionDependency.f(),
            impressionDependency.o(),
            impressionDependency.k(),
            impressionDependency.p(),
            impressionDependency.c(),
          )

        @JvmStatic
        fun a(
          impressionDependency: da,
          group: ViewGroup?
        ): na = na(
            impressionDependency.d(),
            impressionDependency.r(),
            impressionDependency.h(),
            group,
          impressionDependency.c(),
          impressionDependency.j(),
          impressionDependency.k(),
          )
    }
}
