package app.ads

import dramerex.u83
import app.unit.PackedSize
import com.google.android.gms.ads.mediation.MediationRewardedAd

class RewardedAdBinder(
    val kind: Int,
    val captured: Any?,
) : (Any?) -> Any {
    // kind 0 maps the lower half of a packed size, any other kind stores the mediation ad
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val packed = (p1 as PackedSize).packedValue
                // Masking then toInt makes low halves above 0x7fffffff negative.
                val height = (packed and 0xffffffffL).toInt()
                @Suppress("UNCHECKED_CAST")
                val newHeight = (captured as (Int) -> Int).invoke(height)
                // keep the upper 32 bits, replace the lower 32 bits
                PackedSize(((packed shr 32).toInt().toLong() shl 32) or (newHeight.toLong() and 0xffffffffL))
            }
            else -> {
                // Both casts run before the store, so a wrong type leaves f unchanged.
                val mediationAd = p1 as MediationRewardedAd
                val sink = captured as u83
                // Replaces any earlier ad.
                sink.f = mediationAd
                Unit
            }
        }
}
