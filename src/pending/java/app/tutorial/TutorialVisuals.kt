/*
 * Holds one brand's tutorial colours, brushes and drawable ids, with value equality, a hash that
 * folds in the fixed mirror drawable, and a readable string form.
 */
package app.tutorial

import dramerex.HashCombiner
import dramerex.LogMessageFormatter
import dramerex.StringFormatter
import com.dalvevan.lg.remote.R
import graphics.Brush
import graphics.ColorDefaults

class TutorialVisuals(
    val buttonPrimary: Long,
    val buttonBrush: Brush,
    val borderBrush: Brush,
    val remote: Int,
    val channel: Int,
    val rate: Int,
) {
    /**
     * buttonPrimary is compared with ColorDefaults.sameColor, and the other five fields with ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TutorialVisuals) {
                if (ColorDefaults.sameColor(buttonPrimary, other.buttonPrimary) && buttonBrush == other.buttonBrush &&
                    borderBrush == other.borderBrush && remote == other.remote && channel == other.channel &&
                    rate == other.rate
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    // The mirror image is fixed, so its resource id takes part in the hash as a constant.
    override fun hashCode(): Int {
        // Each step adds the next field's hash to the running total and multiplies by 31. From
        // remote on, HashCombiner.combine does the folding, and rate is added last.
        val primaryHash = buttonPrimary.hashCode() * 31
        val buttonBrushHash = (buttonBrush.hashCode() + primaryHash) * 31
        val borderBrushHash = (borderBrush.hashCode() + buttonBrushHash) * 31
        val remoteHash = HashCombiner.combine(remote, borderBrushHash, 31)
        val mirrorHash = HashCombiner.combine(
            R.drawable.pic_tutorial_mirror,
            HashCombiner.combine(channel, remoteHash, 31),
            31
        )
        return rate.hashCode() + mirrorHash
    }

    /**
     * The text lists every field in declaration order and inserts a constant mirror entry between
     * channel and rate.
     */
    override fun toString(): String {
        val builder = StringFormatter.begin(
            "TutorialVisuals(buttonPrimary=",
            ColorDefaults.toColorString(buttonPrimary),
            ", buttonBrush="
        ).append(buttonBrush).append(", borderBrush=").append(borderBrush).append(", remote=")
            .append(remote).append(", channel=").append(channel).append(", mirror=2131231978, rate=")
        return LogMessageFormatter.finish(rate, ")", builder)
    }
}
