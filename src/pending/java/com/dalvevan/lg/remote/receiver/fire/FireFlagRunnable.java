/*
 * Delivers a boolean to one of two targets, and each constructor fixes the index to match its
 * target type. That makes the cast in run line up with the stored object. A LaunchRequest target
 * (index 0) goes to FireReceiverMirrorProvider.onBufferStateReceived. An AudioEventDispatcher
 * target (index 1, reached through default) updates a flag on the player behind its listener and
 * posts an event only when the value changes.
 */
package com.dalvevan.lg.remote.receiver.fire;

import events.FlagEvent;
import app.mirror.LaunchRequest;
import playback.AudioEventDispatcher;
import util.SizeUtil;

public final class FireFlagRunnable implements Runnable
{
    public final int index;
    public final boolean flag;
    public final Object target;
    
    public FireFlagRunnable(final AudioEventDispatcher target, final boolean flag) {
        this.index = 1;
        this.target = target;
        this.flag = flag;
    }
    
    public FireFlagRunnable(final LaunchRequest target, final boolean flag) {
        this.index = 0;
        this.flag = flag;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final boolean flag = this.flag;
        final Object target = this.target;
        switch (this.index) {
            default: {
                final AudioEventDispatcher dispatcher = (AudioEventDispatcher)target;
                dispatcher.getClass();
                final int initialValue = SizeUtil.initialValue;
                final com.google.android.exoplayer2.OooOO0_2 player = dispatcher.listener.this$0;
                // The comparison suppresses repeats. Setting true and then true again stores the
                // value once and sends a single FlagEvent with code 23.
                if (player.OoooOOO != flag) {
                    player.OoooOOO = flag;
                    final FlagEvent event = new FlagEvent(flag, 1);
                    player.OooOO0O.OooO0o0(23, event);
                }
                return;
            }
            case 0: {
                FireReceiverMirrorProvider.onBufferStateReceived((LaunchRequest)target, flag);
                return;
            }
        }
    }
}
