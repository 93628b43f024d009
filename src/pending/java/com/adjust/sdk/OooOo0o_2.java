/*
 * Runs one of two flag updates as a Runnable. Tag 0 passes the flag to a static ActivityHandler
 * method. Any other tag sets a flag on the player that owns an audio sink and sends event code 23
 * with a FlagEvent built from the flag.
 */
package com.adjust.sdk;

import mediautil.PlayerUtil;
import tasks.FlagEvent;

/**
 * Runs one of several tasks that each take a single flag.
 */
public final class OooOo0o_2 implements Runnable {
    public final int responsePath;
    public final boolean remoteFlagsProvider;
    public final Object channelCount;

    public OooOo0o_2(int responsePath, Object channelCount, boolean remoteFlagsProvider) {
        this.responsePath = responsePath;
        this.channelCount = channelCount;
        this.remoteFlagsProvider = remoteFlagsProvider;
    }

    @Override
    public final void run() {
        switch (responsePath){
            case 0: {
                ActivityHandler.OoooO0(remoteFlagsProvider, (ActivityHandler) channelCount);
                break;
            }
            default: {
                final androidx.media3.exoplayer.audio.OooO00o_2 audioSink =
                        (androidx.media3.exoplayer.audio.OooO00o_2) channelCount;

                int ii = PlayerUtil.sdkLevel;
                //noinspection ConstantConditions
                androidx.media3.exoplayer.OooO0o0_2 player = audioSink.OooO0O0.this$0;
                // The event is sent only when the value changes. For example, if the player's flag
                // is false and two such tasks carry true, the first sets the flag and sends event
                // 23, and the second does nothing.
                if (player.Ooooo00 != remoteFlagsProvider) {
                    player.Ooooo00 = remoteFlagsProvider;
                    player.OooOO0o.OooO0o0(23,
                            new FlagEvent(remoteFlagsProvider, 0)
                    );
                }
                break;
            }
        }
    }
}
