/*
 * Adapts either a two-argument function or a codec score provider into a Comparator, with the kind
 * chosen at construction deciding which one.
 */
package app.cast.browse;

import app.dispatch6.MiscFunction;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import java.util.Comparator;

public final class MediaCodecComparator implements Comparator {

    public final int kind;
    public final Object target;

    public MediaCodecComparator(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((Number) ((MiscFunction) this.target).invoke(obj, obj2)).intValue();
            default:
                // Higher scores sort first
                MediaCodecUtil.ScoreProvider scoreProvider = (MediaCodecUtil.ScoreProvider) this.target;
                // If the first item scores 5 and the second scores 3, the result is 3 - 5 = -2, so
                // the higher-scoring item sorts ahead.
                return scoreProvider.getScore(obj2) - scoreProvider.getScore(obj);
        }
    }
}
