package app.functions

import app.ui.UiFunctions

/**
 * Each pair must convert in both directions with matching layouts, or restored values come back
 * wrong.
 */
object CodecRegistry {
    val boundsCodec =
        SpecPair(
            serialize = CommonConverter(0),
            deserialize = UiFunctions(2),
        )
    val sessionCodec =
        SpecPair(
            serialize = ForwardConverter(0),
            deserialize = BackwardConverter(0),
        )
    val eventCodec =
        SpecPair(
            serialize = UiFunctions(1),
            deserialize = ReverseMapper(0),
        )
    val deviceCodec =
        SpecPair(
            serialize = MixedConverter(0),
            deserialize = InverseMapper(0),
        )
    /**
     * Serialize unpacks a PackedVector into a FloatPair, and deserialize packs it back with the
     * same high and low bit layout.
     */
    val configCodec =
        SpecPair(
            serialize = SessionMapper(0),
            deserialize = SsdpDeviceHandler(0),
        )
    /**
     * Deserialize packs a FloatPair into a PackedScalar, with width in the high bits.
     */
    val listCodec =
        SpecPair(
            serialize = EncodeMapper(0),
            deserialize = ListMapper(0),
        )
    val stateCodec =
        SpecPair(
            serialize = VectorEncoder(0),
            deserialize = VectorDecoder(0),
        )
    val sizeCodec =
        SpecPair(
            serialize = ValueEncoder(0),
            deserialize = CommonConverter(1),
        )
    val pairCodec =
        SpecPair(
            serialize = ForwardConverter(1),
            deserialize = BackwardConverter(1),
        )
}
