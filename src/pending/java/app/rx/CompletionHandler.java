/*
 * Media-player completion listener that passes the finished player to one of two static handlers.
 * Mode 0 calls e1.a with the target cast to e1, and every other mode calls tp.a with the target
 * cast to tp.
 */
package app.rx;

import android.media.MediaPlayer;

import com.chartboost.sdk.impl.e1;
import com.inmobi.media.tp;

public final class CompletionHandler implements MediaPlayer.OnCompletionListener {

    public final int mode;

    public final Object target;

    public CompletionHandler(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.mode) {
            case 0:
                e1.a((e1) this.target, mediaPlayer);
                break;
            default:
                tp.a((tp) this.target, mediaPlayer);
                break;
        }
    }
}
