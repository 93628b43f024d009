package com.dalvevan.lg.remote.receiver.fire;

import android.os.Handler;

import app.cast.browse.MiniPlayPlayTask;

import app.device.HubDevice;

import app.ui4.MainThread;

import com.dalvevan.lg.remote.presentation.cast.MiniPlayView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import remote.common.media.MediaItem;

/**
 * The two constructors share these fields. In case 0, view and item hold a HubDevice and a callback.
 * In case 1 they hold a MiniPlayView and a MediaItem.
 */
public final class FireMiniPlayViewSupplier implements Function0 {
   public final boolean autoPlay;
   public final int caseIndex;
   public final Object item;
   public final Object view;

   public FireMiniPlayViewSupplier(boolean autoPlay, HubDevice device, Function1 callback) {
      this.caseIndex = 0;
      this.autoPlay = autoPlay;
      this.view = device;
      this.item = callback;
   }

   /**
    * The argument order differs from the other constructor. Both store the boolean in autoPlay.
    */
   public FireMiniPlayViewSupplier(MiniPlayView view, MediaItem item, boolean autoPlay) {
      this.caseIndex = 1;
      this.view = view;
      this.item = item;
      this.autoPlay = autoPlay;
   }

   @Override
   public final Object invoke() {
      Object first = this.view;
      boolean play = this.autoPlay;
      Object second = this.item;
      switch(this.caseIndex) {
      case 0:
         // These casts rely on the case 0 constructor having stored a HubDevice and a Function1.
         return FireReceiverController.dispatchReceiverOnlineCheck(play, (HubDevice) first, (Function1) second);
      default:
         int defaultOffset = MiniPlayView.DEFAULT_OFFSET;
         Handler handler = MainThread.mainHandler;
         MediaItem mediaItem = (MediaItem) second;
         MiniPlayView playView = (MiniPlayView) first;
         MiniPlayPlayTask task = new MiniPlayPlayTask(playView, mediaItem, play);
         // Playback is posted to the main thread 200 ms later instead of running inline. invoke
         // returns Unit at once.
         MainThread.mainHandler.postDelayed(task, 200L);
         return Unit.INSTANCE;
      }
   }
}
