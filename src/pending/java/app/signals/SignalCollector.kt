/*
 * Gathers signals for an ad request from a set of configured sources into one SignalBundle and
 * wraps the outcome in an o0Ooo000_2 result. fetchAdRequestSignals puts an overall time limit on
 * collectSignals. collectSignals drops sources whose id is listed in a flag, copies in results
 * that pu sources already hold, then runs each remaining source through runSignalSource, either in
 * the calling coroutine or on backgroundScope under a shared Job. runSignalSource applies the
 * source's own time limit and hands the result to finishSignal. finishSignal writes successes into
 * the bundle and throws df3 only when a REQUIRED source fails, which collectSignals turns into an
 * m01 result after cancelling background work.
 */
package app.signals

import dramerex.au
import dramerex.b01
import dramerex.bu
import dramerex.df3
import dramerex.ex0
import dramerex.gh3
import dramerex.hs3
import dramerex.i01
import dramerex.i21
import dramerex.j01
import dramerex.kk1
import dramerex.lg3
import dramerex.m01
import dramerex.o000O0Oo_2
import dramerex.o0O0o0o_2
import dramerex.o0Ooo000_2
import dramerex.o0Ooo00_2
import dramerex.pu
import dramerex.q01
import dramerex.qf3
import dramerex.r01
import dramerex.s11
import dramerex.sh3
import dramerex.w01
import dramerex.wz0
import dramerex.xs3
import dramerex.y11
import dramerex.yr

import java.util.concurrent.CancellationException

import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withTimeout

import request.AdRequest

/**
 * Each collection builds its own Job and SignalBundle, so separate calls share only the
 * constructor values.
 */
class SignalCollector(
    val signalSourceConfigs: Set<sh3>,
    val uiScope: CoroutineScope,
    val backgroundScope: CoroutineScope,
    val flags: ex0,
    val baseRequest: AdRequest,
    val internalAdRequestEventEmitter: o000O0Oo_2
) {
    /**
     * Runs collectSignals under the time limit from flags.H0(), inside a block opened by hs3.a and
     * closed by use. An expired limit becomes a result rather than an exception, and the emitter's
     * j() runs only when collection finishes in time. Any throwable that escapes is reported to
     * the sampler and rethrown in mapped form.
     */
    suspend fun fetchAdRequestSignals(): o0Ooo000_2 =
        hs3.a(s11.CUI_NAME_ADREQUEST_SIGNALS, emptyList(), true).use { sampler ->
            try {
                val result: o0Ooo000_2 =
                    try {
                        val timeout = flags.H0()
                        val signals = withTimeout(timeout) { collectSignals() }
                        internalAdRequestEventEmitter.j()
                        signals
                    } catch (e: TimeoutCancellationException) {
                        // An expired overall limit yields r01 built from the exception and 1,
                        // which then meets the same i01 check below as a normal result.
                        r01(e, 1)
                    }
                // Failed results of type i01 are passed to xs3.a with false before being returned.
                if (result is i01) {
                    xs3.a(result, false)
                }
                result
            } catch (t: Throwable) {
                // Every throwable goes to sampler.b, but only those that are neither o0Ooo00_2 nor
                // a cancellation also go to sampler.a.
                sampler.b(t)
                if (t !is o0Ooo00_2 && t !is TimeoutCancellationException && t !is CancellationException) {
                    sampler.a(t)
                }
                // TimeoutCancellationException extends CancellationException, so its branch must
                // stay above the CancellationException one, or timeouts would be wrapped in wz0
                // instead of i21. o0Ooo00_2 and w01 are rethrown as they are; anything else is
                // wrapped in b01.
                throw when (t) {
                    is o0Ooo00_2 -> {
                        t
                    }
                    is TimeoutCancellationException -> {
                        i21(t)
                    }
                    is CancellationException -> {
                        wz0(t)
                    }
                    is w01 -> {
                        t
                    }
                    else -> {
                        b01(t)
                    }
                }
            }
        }

    /**
     * Returns q01 with the filled bundle when every source finishes, m01 with INTERNAL_ERROR when
     * a required source fails, and j01 for any other Exception. signalJob is cancelled on every
     * failure path so background sources stop.
     */
    suspend fun collectSignals(): o0Ooo000_2 {
        internalAdRequestEventEmitter.a(baseRequest)
        // Parent of every background async below, so one cancel stops all of them without
        // cancelling backgroundScope's own job.
        val signalJob = Job()
        // Shared output for all sources, including those running concurrently on backgroundScope.
        val bytesMessageBox = SignalBundle()
        // Comma-separated numeric signal ids; entries that don't parse or map to no id are ignored.
        val signalIdsToSkip: Set<y11> =
            (flags.a("gad:signal_ids_to_skip", "", yr.o) as String)
                .split(",")
                .toSet()
                .mapNotNull { signalId ->
                    try {
                        // With a flag value of "4,4,x", "x" fails toInt and is dropped, and the
                        // two 4s collapse into a single y11 in the final set.
                        y11.a(signalId.toInt())
                    } catch (e: Exception) {
                        null
                    }
                }
                .toSet()
        // pu sources are checked for a stored result first; every other source goes straight to
        // remainingSources.
        val (asyncSources, remainingSources) =
            signalSourceConfigs
                .toList()
                .filter { signalSource -> signalSource.b().f() !in signalIdsToSkip }
                .partition { it is pu }
        val syncSources = remainingSources.toMutableList()
        try {
            // Sources that may already hold a result; those without one are collected like the rest.
            asyncSources.forEach { source ->
                val asyncSource = source as pu
                val asyncSourceResult = asyncSource.f.v()
                if (asyncSourceResult == null) {
                    syncSources.add(asyncSource)
                } else {
                    hs3.a(s11.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyList(), true).use { asyncSourceSample ->
                        try {
                            // Sets the t field on hs3.a().e() to a gh3 built from the source's id
                            // and 6, before the stored result writes into the bundle.
                            hs3.a()
                                .e()
                                .t = gh3(asyncSource.f.f(), 6)
                            asyncSourceResult.a(bytesMessageBox)
                        } catch (t: Throwable) {
                            // Same reporting and mapping as in fetchAdRequestSignals.
                            asyncSourceSample.b(t)
                            if (t !is o0Ooo00_2 && t !is TimeoutCancellationException && t !is CancellationException) {
                                asyncSourceSample.a(t)
                            }
                            throw when (t) {
                                is o0Ooo00_2 -> {
                                    t
                                }
                                is TimeoutCancellationException -> {
                                    i21(t)
                                }
                                is CancellationException -> {
                                    wz0(t)
                                }
                                is w01 -> {
                                    t
                                }
                                else -> {
                                    b01(t)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Nothing has been started under signalJob yet, so a failure here ends collection
            // before any source runs.
            signalJob.cancel()
            return j01(e)
        }
        // Sources whose b is qf3.ASYNC run concurrently on backgroundScope; the rest run one after
        // another in this coroutine.
        val (backgroundSources, blockingSources) = syncSources.partition { it.b == qf3.ASYNC }
        val deferredResults =
            backgroundSources.map { backgroundSource ->
                backgroundScope.async(signalJob) { runSignalSource(backgroundSource, bytesMessageBox) }
            }
        try {
            blockingSources.forEach { syncSource ->
                runSignalSource(syncSource, bytesMessageBox)
            }
            // Blocking sources run first while background ones already proceed. awaitAll then
            // rethrows the first background failure, such as a df3 from a required source.
            deferredResults.awaitAll()
        } catch (e: df3) {
            signalJob.cancel()
            // df3 comes from finishSignal when a REQUIRED source fails; its a value is passed on
            // together with INTERNAL_ERROR.
            return m01(e.a, kk1.INTERNAL_ERROR)
        } catch (e: Exception) {
            signalJob.cancel()
            return j01(e)
        }
        return q01(bytesMessageBox)
    }

    /**
     * Runs one source under its own time limit and passes the success or caught Exception, as a
     * result, to finishSignal. Cancellation of the calling coroutine, or a throwable that is not
     * an Exception, skips finishSignal.
     */
    suspend fun runSignalSource(
        signalSource: sh3,
        bytesMessageBox: SignalBundle
    ) {
        val signalSourceResult: o0Ooo000_2 =
            try {
                val timeout = signalSource.d
                val t =
                    if (au.a == bu.INTEGRATION_TEST) {
                        val integrationTestSignalTimeoutMillis =
                            flags.a(
                                "gads:integration_signal_timeout:ms",
                                Duration.ZERO,
                                yr.j,
                            ) as Duration

                        if (integrationTestSignalTimeoutMillis > Duration.ZERO) {
                            maxOf(
                                timeout,
                                flags.a(
                                    "gads:integration_signal_timeout:ms",
                                    Duration.ZERO,
                                    yr.j,
                                ) as Duration
                            )
                        } else {
                            timeout
                        }
                    } else {
                        timeout
                    }
                withTimeout(t) {
                    signalSource.e()
                }
            } catch (e: TimeoutCancellationException) {
                // Rethrows if the calling coroutine itself was cancelled, for example by the
                // overall limit in fetchAdRequestSignals, so only this source's own timeout
                // becomes a j01 result.
                currentCoroutineContext().ensureActive()
                j01(e)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it reaches collectSignals and stops the rest of
                // collection. This catch must stay above the generic Exception one.
                throw e
            } catch (e: Exception) {
                // Any other failure, like this source's own timeout above, becomes a result
                // instead of propagating; finishSignal alone decides whether it aborts collection.
                j01(e)
            }
        finishSignal(signalSource, bytesMessageBox, signalSourceResult)
    }

    /**
     * Writes a q01 result into the bundle and turns an i01 failure of a REQUIRED source into df3.
     * Failures of other sources are dropped, and results of any other type are ignored.
     */
    private fun finishSignal(
        signalSource: sh3,
        bytesMessageBox: SignalBundle,
        signalSourceResult: o0Ooo000_2
    ) {
        when (signalSourceResult) {
            is q01 -> {
                hs3.a(
                    s11.CUI_NAME_SIGNAL_UPDATE_SIGNALS,
                    emptyList(),
                    true
                ).use { finishEventSample ->
                    try {
                        hs3.a()
                            .e()
                            .t = gh3(signalSource.b().f(), 6)
                        (signalSourceResult.b as o0O0o0o_2).a(bytesMessageBox)
                    } catch (t: Throwable) {
                        // Same reporting and mapping as in fetchAdRequestSignals, here marked with
                        // the id from signalSource.b().f().
                        finishEventSample.b(t)
                        if (t !is o0Ooo00_2 && t !is TimeoutCancellationException && t !is CancellationException) {
                            finishEventSample.a(t)
                        }
                        throw when (t) {
                            is o0Ooo00_2 -> {
                                t
                            }
                            is TimeoutCancellationException -> {
                                i21(t)
                            }
                            is CancellationException -> {
                                wz0(t)
                            }
                            is w01 -> {
                                t
                            }
                            else -> {
                                b01(t)
                            }
                        }
                    }
                }
            }
            is i01 -> {
                if (signalSource.a == lg3.REQUIRED) {
                    throw df3(
                        "Required signal with id ${signalSource.b().f().name} failed: $signalSourceResult"
                    )
                }
            }
        }
    }
}
