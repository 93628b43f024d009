package com.inmobi.media

import android.content.Context
import com.inmobi.media.core.config.models.SignalsConfig

/** Runs the synapse signal collection of [Ll] for the given context, source and config. */
suspend fun signalsCollectorCoroutine(
    ctx: Context,
    collector: vl,
    config: SignalsConfig.SynapseCollectorConfig,
): Any? = Ll.a(
    ctx,
    collector,
    config,
)
