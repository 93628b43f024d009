@file:JvmName("EasingPresets")

package app.functions

// Float value assigned to each codec.
@JvmField
val PRESETS = mapOf(
    CodecRegistry.sessionCodec to 1.0F,
    CodecRegistry.sizeCodec to 1.0F,
    CodecRegistry.stateCodec to 1.0F,
    CodecRegistry.boundsCodec to 0.01F,
    CodecRegistry.pairCodec to 0.5F,
    CodecRegistry.configCodec to 0.5F,
    CodecRegistry.listCodec to 0.5F,
    CodecRegistry.eventCodec to 0.1F,
    CodecRegistry.deviceCodec to 0.1F
)
